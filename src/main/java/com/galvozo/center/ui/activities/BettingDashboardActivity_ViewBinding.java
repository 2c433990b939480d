/*
 * Looks up each view of the bet screen in the given root, assigns it to the activity's fields, and
 * attaches debounced click listeners that call the activity's handlers. The constructor must run
 * after the layout is set, because each required lookup throws when an id is absent or has the
 * wrong type. unbind nulls the fields, detaches the three listeners and may run only once.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

/**
 * Binds the single ank / jodi / patti bet screen: bid list, digit label, date, game type, digit
 * and point inputs, and its three click targets.
 */
public class BettingDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null check is what makes a second unbind throw.
   */
  private BettingDashboardActivity target;

  /**
   * Kept only so that unbind can remove the listener from the same view object.
   */
  private View viewSubmitBid;

  private View viewSelectGameType;

  private View viewAddBidding;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public BettingDashboardActivity_ViewBinding(BettingDashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BettingDashboardActivity_ViewBinding(final BettingDashboardActivity target, View source) {
    this.target = target;

    View view;
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tvDigitName = Utils.findRequiredViewAsType(source, R.id.tv_digits_name, "field 'tvDigitName'", TextView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    // Submit and game type are both fields and click targets, so each is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
    target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    viewSubmitBid = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onSubmitBidClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_game_type, "field 'btnSelectGameType' and method 'onSelectGameTypeClick'");
    target.btnSelectGameType = Utils.castView(view, R.id.btn_select_game_type, "field 'btnSelectGameType'", CardView.class);
    viewSelectGameType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectGameTypeClick();
      }
    });
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    // Cast to AppCompatAutoCompleteTextView, so the view at et_digits must be that type or a
    // subclass of it.
    target.etDigits = Utils.findRequiredViewAsType(source, R.id.et_digits, "field 'etDigits'", AppCompatAutoCompleteTextView.class);
    // The add button is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
    viewAddBidding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBiddingClick();
      }
    });
  }

  @Override
  public void unbind() {
    BettingDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBiddings = null;
    target.tvDigitName = null;
    target.tv_no_betting = null;
    target.tvGameType = null;
    target.tvBettingDate = null;
    target.btnSubmitBid = null;
    target.btnSelectGameType = null;
    target.etPoints = null;
    target.etDigits = null;

    // Each stored view loses its listener here; without this, a tap after unbind would call a
    // handler on an activity whose bound fields are null.
    viewSubmitBid.setOnClickListener(null);
    viewSubmitBid = null;
    viewSelectGameType.setOnClickListener(null);
    viewSelectGameType = null;
    viewAddBidding.setOnClickListener(null);
    viewAddBidding = null;
  }
}
