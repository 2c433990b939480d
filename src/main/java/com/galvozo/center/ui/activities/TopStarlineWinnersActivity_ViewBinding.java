/*
 * Finds the top starline winners RecyclerView in the layout and assigns it to the activity's
 * field, clearing it again on unbind. The one-argument constructor searches the window's decor
 * view. A missing view, or a view of another type, makes findRequiredViewAsType throw.
 */
package com.galvozo.center.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class TopStarlineWinnersActivity_ViewBinding implements Unbinder {
  private TopStarlineWinnersActivity target;

  public TopStarlineWinnersActivity_ViewBinding(TopStarlineWinnersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopStarlineWinnersActivity_ViewBinding(TopStarlineWinnersActivity target, View source) {
    this.target = target;

    target.rvTopStarlineWinners = Utils.findRequiredViewAsType(source, R.id.rv_top_starline_winners, "field 'rvTopStarlineWinners'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopStarlineWinnersActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.rvTopStarlineWinners = null;
  }
}
