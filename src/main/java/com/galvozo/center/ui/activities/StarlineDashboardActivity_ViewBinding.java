/*
 * Wires the starline dashboard's injected fields and its history click handler to views found in
 * the layout, and undoes that in unbind. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. Each required view must exist with the right
 * type, or the lookup throws. unbind may run only once.
 */
package com.galvozo.center.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class StarlineDashboardActivity_ViewBinding implements Unbinder {
  private StarlineDashboardActivity target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View starlineViewHistoryView;

  public StarlineDashboardActivity_ViewBinding(StarlineDashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StarlineDashboardActivity_ViewBinding(StarlineDashboardActivity target, View source) {
    this.target = target;

    target.rvStarlineGames = Utils.findRequiredViewAsType(source, R.id.rv_starline_games, "field 'rvStarlineGames'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_starline_view_history, "method 'tvStarlineViewHistory'");
    starlineViewHistoryView = view;
    // The debouncing listener filters out rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvStarlineViewHistory();
      }
    });
  }

  @Override
  public void unbind() {
    StarlineDashboardActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind fail the check above.
    this.target = null;

    target.rvStarlineGames = null;
    target.swipeRefreshLayout = null;

    starlineViewHistoryView.setOnClickListener(null);
    starlineViewHistoryView = null;
  }
}
