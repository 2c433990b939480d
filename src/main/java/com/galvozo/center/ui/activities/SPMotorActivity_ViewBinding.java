/*
 * Connects SPMotorActivity's date, game-type, digit and point fields, the bid list and the no-bet
 * label to views found by id. It sends clicks on submit, add and game-type buttons to the activity
 * through debouncing listeners. Only the submit button is also stored in a field. unbind nulls the
 * fields and removes all three listeners.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class SPMotorActivity_ViewBinding implements Unbinder {
  private SPMotorActivity target;

  /**
   * Kept only so unbind can remove each button's listener.
   */
  private View viewSubmitBid;

  private View viewAddBidding;

  private View viewSelectGameType;

  /**
   * Searches from the window's decor view, so every id below must be in the activity's content
   * view.
   */
  public SPMotorActivity_ViewBinding(SPMotorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SPMotorActivity_ViewBinding(final SPMotorActivity target, View source) {
    this.target = target;

    View view;
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    // Here etDigits only has to be an EditText, and findRequiredViewAsType throws if the view is
    // missing or of another type.
    target.etDigits = Utils.findRequiredViewAsType(source, R.id.et_digits, "field 'etDigits'", EditText.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    // The same view is cast to Button for the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
    target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    viewSubmitBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
    viewAddBidding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBiddingClick();
      }
    });
    // btn_select_game_type is only a click target here and is not stored in a field, so its view
    // type is not checked.
    view = Utils.findRequiredView(source, R.id.btn_select_game_type, "method 'onSelectGameTypeClick'");
    viewSelectGameType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectGameTypeClick();
      }
    });
  }

  @Override
  public void unbind() {
    SPMotorActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBettingDate = null;
    target.tvGameType = null;
    target.etDigits = null;
    target.etPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;
    target.btnSubmitBid = null;

    // Listeners are removed after the fields are nulled, so a later click cannot reach the unbound
    // activity.
    viewSubmitBid.setOnClickListener(null);
    viewSubmitBid = null;
    viewAddBidding.setOnClickListener(null);
    viewAddBidding = null;
    viewSelectGameType.setOnClickListener(null);
    viewSelectGameType = null;
  }
}
