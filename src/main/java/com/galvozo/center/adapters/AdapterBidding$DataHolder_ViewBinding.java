/*
 * Binds the digit, points and game-type TextViews and the delete ImageView of a bidding row holder
 * by id, and nulls all four on unbind, which may run only once.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterBidding$DataHolder_ViewBinding implements Unbinder {
  private AdapterBidding.DataHolder target;

  @UiThread
  public AdapterBidding$DataHolder_ViewBinding(AdapterBidding.DataHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row layout or the found view is not of the given class,
    // naming the field.
    target.tvBiddingaDigit = Utils.findRequiredViewAsType(source, R.id.tv_bidding_digit, "field 'tvBiddingaDigit'", TextView.class);
    target.tvBiddingPoints = Utils.findRequiredViewAsType(source, R.id.tv_bidding_points, "field 'tvBiddingPoints'", TextView.class);
    target.tvBiddingGameType = Utils.findRequiredViewAsType(source, R.id.tv_bidding_game_type, "field 'tvBiddingGameType'", TextView.class);
    target.btnDeleteBidding = Utils.findRequiredViewAsType(source, R.id.iv_delete_bidding, "field 'btnDeleteBidding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBidding.DataHolder target = this.target;
    // A repeat unbind lands here, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBiddingaDigit = null;
    target.tvBiddingPoints = null;
    target.tvBiddingGameType = null;
    target.btnDeleteBidding = null;
  }
}
