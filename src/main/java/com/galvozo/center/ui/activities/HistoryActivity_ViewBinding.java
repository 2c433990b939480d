/*
 * ButterKnife binding that attaches a debouncing click listener to each of HistoryActivity's six
 * history buttons, each calling its matching handler. The constructor finds the buttons from the
 * root and throws, naming the method, if one is missing. Each button is kept in a field only so
 * that unbind can clear its listener; unbind may run once.
 */
package com.galvozo.center.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View view7f0a0089;

  private View view7f0a00d6;

  private View view7f0a00d8;

  private View view7f0a00b5;

  private View view7f0a00b7;

  private View view7f0a00a9;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted method name appears in the exception when the id is not
    // in the layout.
    view = Utils.findRequiredView(source, R.id.btn_bid_history, "method 'onBidHistoryClick'");
    view7f0a0089 = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so
    // one tap starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBidHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_starline_bid_history, "method 'onStarlineBidHistory'");
    view7f0a00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineBidHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_starline_result_history, "method 'onStarlineResultHistory'");
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineResultHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jackpot_bid_history, "method 'onJackpotBidHistory'");
    view7f0a00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJackpotBidHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jackpot_result_history, "method 'onJackpotResultHistory'");
    view7f0a00b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJackpotResultHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fund_request_history, "method 'onFundRequestHistory'");
    view7f0a00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFundRequestHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a repeated call because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clears all six listeners so the anonymous handlers no longer hold the activity.
    view7f0a0089.setOnClickListener(null);
    view7f0a0089 = null;
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a00b7.setOnClickListener(null);
    view7f0a00b7 = null;
    view7f0a00a9.setOnClickListener(null);
    view7f0a00a9 = null;
  }
}
