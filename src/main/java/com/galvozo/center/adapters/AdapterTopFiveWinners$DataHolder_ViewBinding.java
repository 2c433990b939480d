/*
 * Binds the fields of an AdapterTopFiveWinners.DataHolder to the views of one winner row: the
 * name, amount, days, game name and digit texts, plus the LinearLayout that carries the row
 * background. A missing or mistyped view stops construction with an error naming the field. unbind
 * nulls all six fields once and throws on any repeat.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterTopFiveWinners$DataHolder_ViewBinding implements Unbinder {
  private AdapterTopFiveWinners.DataHolder target;

  @UiThread
  public AdapterTopFiveWinners$DataHolder_ViewBinding(AdapterTopFiveWinners.DataHolder target,
      View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The holder field tvWinningAmount is filled from the view with id tv_deposit_amount, so the
    // layout must define that id.
    target.tvWinningAmount = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount, "field 'tvWinningAmount'", TextView.class);
    target.tvOpenDays = Utils.findRequiredViewAsType(source, R.id.tv_open_days, "field 'tvOpenDays'", TextView.class);
    // The row container is bound as a LinearLayout because the adapter sets its background per
    // position.
    target.llTopFiveDeposits = Utils.findRequiredViewAsType(source, R.id.ll_top_five_deposits, "field 'llTopFiveDeposits'", LinearLayout.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameDigit = Utils.findRequiredViewAsType(source, R.id.tv_game_digit, "field 'tvGameDigit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterTopFiveWinners.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvWinningAmount = null;
    target.tvOpenDays = null;
    target.llTopFiveDeposits = null;
    target.tvGameName = null;
    target.tvGameDigit = null;
  }
}
