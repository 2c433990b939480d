/*
 * Connects the jackpot games activity to its layout. It fills the recycler view and swipe refresh
 * fields and routes clicks on the history link to tvJackpotViewHistory, which must be non-private
 * and in this package for the call to compile. unbind clears both fields and the click handler,
 * and it throws if called a second time.
 */
package com.galvozo.center.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class KuberJackpotActivity_ViewBinding implements Unbinder {
  private KuberJackpotActivity target;

  /**
   * The history link has no field on the activity, so its view is kept here only so unbind can
   * remove the listener.
   */
  private View tvJackpotViewHistoryView;

  public KuberJackpotActivity_ViewBinding(KuberJackpotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KuberJackpotActivity_ViewBinding(final KuberJackpotActivity target, View source) {
    this.target = target;

    View view;
    target.rvJackpotGames = Utils.findRequiredViewAsType(source, R.id.rv_jackpot_games, "field 'rvJackpotGames'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jackpot_view_history, "method 'tvJackpotViewHistory'");
    tvJackpotViewHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvJackpotViewHistory();
      }
    });
  }

  @Override
  public void unbind() {
    KuberJackpotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJackpotGames = null;
    target.swipeRefreshLayout = null;

    tvJackpotViewHistoryView.setOnClickListener(null);
    tvJackpotViewHistoryView = null;
  }
}
