/*
 * Connects the bidding history screen's list and its "no bidding history found" text to the
 * activity's fields, and clears them again on unbind.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class BiddingHistoryActivity_ViewBinding implements Unbinder {
  private BiddingHistoryActivity target;

  public BiddingHistoryActivity_ViewBinding(BiddingHistoryActivity target) {
    // The one-argument form searches the window's decor view, so it finds the views only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public BiddingHistoryActivity_ViewBinding(BiddingHistoryActivity target, View source) {
    this.target = target;

    target.rvBiddingHistory = Utils.findRequiredViewAsType(source, R.id.rv_bidding_history, "field 'rvBiddingHistory'", RecyclerView.class);
    target.tvNoBiddingHistoryFound = Utils.findRequiredViewAsType(source, R.id.tv_no_bidding_history_found, "field 'tvNoBiddingHistoryFound'", TextView.class);
  }

  @Override
  public void unbind() {
    BiddingHistoryActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing fields on an
    // activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBiddingHistory = null;
    target.tvNoBiddingHistoryFound = null;
  }
}
