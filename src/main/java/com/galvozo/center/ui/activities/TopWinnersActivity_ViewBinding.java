/*
 * Finds the top winners RecyclerView in the layout and assigns it to the activity's field,
 * clearing it on unbind. The one-argument constructor searches the window's decor view, and a
 * missing or wrongly typed view throws during the lookup.
 */
package com.galvozo.center.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class TopWinnersActivity_ViewBinding implements Unbinder {
  private TopWinnersActivity target;

  public TopWinnersActivity_ViewBinding(TopWinnersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopWinnersActivity_ViewBinding(TopWinnersActivity target, View source) {
    this.target = target;

    target.rvTopFiveWinners = Utils.findRequiredViewAsType(source, R.id.rv_top_five_winners, "field 'rvTopFiveWinners'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopWinnersActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.rvTopFiveWinners = null;
  }
}
