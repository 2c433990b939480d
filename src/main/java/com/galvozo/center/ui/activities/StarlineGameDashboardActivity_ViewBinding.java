/*
 * Attaches click listeners for the four bet-type buttons to the matching activity methods and
 * detaches them in unbind. No fields are injected, because the activity uses only OnClick methods.
 * Each button is stored so unbind can clear its listener, and all four must be present in the
 * layout or findRequiredView throws.
 */
package com.galvozo.center.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class StarlineGameDashboardActivity_ViewBinding implements Unbinder {
  private StarlineGameDashboardActivity target;

  private View singleAnkView;

  private View singlePattiView;

  private View doublePattiView;

  private View triplePattiView;

  public StarlineGameDashboardActivity_ViewBinding(StarlineGameDashboardActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StarlineGameDashboardActivity_ViewBinding(StarlineGameDashboardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_single_ank, "method 'onSingleAnkClick'");
    singleAnkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSingleAnkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_single_patti, "method 'onSinglePattiClick'");
    singlePattiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinglePattiClick();
      }
    });
    // The double patti button calls onDoublePattiClick; the link goes by view id, not by method
    // name.
    view = Utils.findRequiredView(source, R.id.btn_double_patti, "method 'onDoublePattiClick'");
    doublePattiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoublePattiClick();
      }
    });
    // The triple patti button likewise calls onTriplePattiClick.
    view = Utils.findRequiredView(source, R.id.btn_triple_patti, "method 'onTriplePattiClick'");
    triplePattiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTriplePattiClick();
      }
    });
  }

  @Override
  public void unbind() {
    StarlineGameDashboardActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind fail the check above.
    this.target = null;

    singleAnkView.setOnClickListener(null);
    singleAnkView = null;
    singlePattiView.setOnClickListener(null);
    singlePattiView = null;
    doublePattiView.setOnClickListener(null);
    doublePattiView = null;
    triplePattiView.setOnClickListener(null);
    triplePattiView = null;
  }
}
