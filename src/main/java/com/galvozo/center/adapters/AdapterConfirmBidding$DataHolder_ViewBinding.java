/*
 * Binds the three text views of an AdapterConfirmBidding.DataHolder to their ids in a row view,
 * and clears them in unbind(), which may run only once.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterConfirmBidding$DataHolder_ViewBinding implements Unbinder {
  private AdapterConfirmBidding.DataHolder target;

  public AdapterConfirmBidding$DataHolder_ViewBinding(AdapterConfirmBidding.DataHolder target,
      View source) {
    this.target = target;

    // Each view must exist under its id as a TextView; otherwise construction throws
    // IllegalStateException naming the quoted field.
    target.tvBiddingaDigit = Utils.findRequiredViewAsType(source, R.id.tv_bidding_digit, "field 'tvBiddingaDigit'", TextView.class);
    target.tvBiddingPoints = Utils.findRequiredViewAsType(source, R.id.tv_bidding_points, "field 'tvBiddingPoints'", TextView.class);
    target.tvBiddingGameType = Utils.findRequiredViewAsType(source, R.id.tv_bidding_game_type, "field 'tvBiddingGameType'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterConfirmBidding.DataHolder target = this.target;
    // A null target means unbind() already ran. It is nulled before the fields so a repeat call is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBiddingaDigit = null;
    target.tvBiddingPoints = null;
    target.tvBiddingGameType = null;
  }
}
