/*
 * ButterKnife binding that fills GroupJodiActivity's view fields from a root view and routes the
 * submit and add-bid buttons to onSubmitBidClick and onAddBiddingClick. The constructor looks up
 * each required view and fails with the quoted field or method name when one is missing or has the
 * wrong type. unbind may run once: it nulls every field it set and detaches both listeners.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class GroupJodiActivity_ViewBinding implements Unbinder {
  private GroupJodiActivity target;

  private View view7f0a007b;

  private View view7f0a0084;

  @UiThread
  public GroupJodiActivity_ViewBinding(GroupJodiActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupJodiActivity_ViewBinding(final GroupJodiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not the stated class; the
    // quoted text names the field in the error.
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.etJodiDigit = Utils.findRequiredViewAsType(source, R.id.et_jodi_digit, "field 'etJodiDigit'", AppCompatAutoCompleteTextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    // The submit button is both a field and a click target, so one lookup feeds castView and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
    target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    view7f0a007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
    view7f0a0084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBiddingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the member so that its fields can still be nulled
    // below.
    GroupJodiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBettingDate = null;
    target.etJodiDigit = null;
    target.etPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;
    target.btnSubmitBid = null;

    // Detaching the listeners releases their captured reference to the activity.
    view7f0a007b.setOnClickListener(null);
    view7f0a007b = null;
    view7f0a0084.setOnClickListener(null);
    view7f0a0084 = null;
  }
}
