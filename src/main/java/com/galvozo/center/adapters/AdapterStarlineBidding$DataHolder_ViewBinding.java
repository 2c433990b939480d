/*
 * Connects the digit, points and delete views of one starline bidding row to an
 * AdapterStarlineBidding.DataHolder, then releases them. Each view is looked up by id in the row
 * and must be present with the stated type. unbind clears the holder's fields and throws if this
 * binding was already unbound.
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

public class AdapterStarlineBidding$DataHolder_ViewBinding implements Unbinder {
  private AdapterStarlineBidding.DataHolder target;

  @UiThread
  public AdapterStarlineBidding$DataHolder_ViewBinding(AdapterStarlineBidding.DataHolder target,
      View source) {
    this.target = target;

    target.tvBiddingaDigit = Utils.findRequiredViewAsType(source, R.id.tv_bidding_digit, "field 'tvBiddingaDigit'", TextView.class);
    target.tvBiddingPoints = Utils.findRequiredViewAsType(source, R.id.tv_bidding_points, "field 'tvBiddingPoints'", TextView.class);
    // The delete icon is typed as ImageView, matching the holder's field.
    target.btnDeleteBidding = Utils.findRequiredViewAsType(source, R.id.iv_delete_bidding, "field 'btnDeleteBidding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterStarlineBidding.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBiddingaDigit = null;
    target.tvBiddingPoints = null;
    target.btnDeleteBidding = null;
  }
}
