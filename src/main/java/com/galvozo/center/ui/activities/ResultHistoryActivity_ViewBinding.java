/*
 * Connects ResultHistoryActivity's four view fields to views found by id and sends clicks on
 * btn_select_result_date to onSelectResultDate. The one-argument constructor uses the activity
 * window's decor view as the search root. unbind nulls the fields and removes the click listener.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class ResultHistoryActivity_ViewBinding implements Unbinder {
  private ResultHistoryActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewSelectResultDate;

  public ResultHistoryActivity_ViewBinding(ResultHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultHistoryActivity_ViewBinding(final ResultHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not the
    // given type, and the quoted text names the field in that error.
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
    target.rvResultHistory = Utils.findRequiredViewAsType(source, R.id.rv_result_history, "field 'rvResultHistory'", RecyclerView.class);
    target.tv_selected_history_topic = Utils.findRequiredViewAsType(source, R.id.tv_selected_history_topic, "field 'tv_selected_history_topic'", TextView.class);
    target.tvNoResultHistoryFound = Utils.findRequiredViewAsType(source, R.id.tv_no_result_history_found, "field 'tvNoResultHistoryFound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_result_date, "method 'onSelectResultDate'");
    viewSelectResultDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectResultDate();
      }
    });
  }

  @Override
  public void unbind() {
    ResultHistoryActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedDate = null;
    target.rvResultHistory = null;
    target.tv_selected_history_topic = null;
    target.tvNoResultHistoryFound = null;

    viewSelectResultDate.setOnClickListener(null);
    viewSelectResultDate = null;
  }
}
