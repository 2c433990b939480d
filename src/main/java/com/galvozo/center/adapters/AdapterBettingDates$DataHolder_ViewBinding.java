/*
 * Binds the date, day and status TextViews of a betting-date row holder by id, and nulls them on
 * unbind, which may run only once.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterBettingDates$DataHolder_ViewBinding implements Unbinder {
  private AdapterBettingDates.DataHolder target;

  @UiThread
  public AdapterBettingDates$DataHolder_ViewBinding(AdapterBettingDates.DataHolder target,
      View source) {
    this.target = target;

    // Throws if an id is missing from the row layout or is not a TextView, naming the field in the
    // message.
    target.tvGameDate = Utils.findRequiredViewAsType(source, R.id.tv_game_date, "field 'tvGameDate'", TextView.class);
    target.tvGameDay = Utils.findRequiredViewAsType(source, R.id.tv_game_day, "field 'tvGameDay'", TextView.class);
    target.tvGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'tvGameStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBettingDates.DataHolder target = this.target;
    // Reached on a second unbind, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameDate = null;
    target.tvGameDay = null;
    target.tvGameStatus = null;
  }
}
