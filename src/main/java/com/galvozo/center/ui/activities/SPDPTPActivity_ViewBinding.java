/*
 * Connects SPDPTPActivity's input, list and label fields to views found by id and sends clicks on
 * three buttons to the activity's handlers. Two buttons are both stored in fields and wired for
 * clicks, while btn_add_bidding is wired only for clicks. Each click goes through a
 * DebouncingOnClickListener, which drops repeat clicks that arrive in quick succession. unbind
 * nulls every field and removes the three listeners.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class SPDPTPActivity_ViewBinding implements Unbinder {
  private SPDPTPActivity target;

  /**
   * The three View fields hold the clicked views so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewSelectGameType;

  private View viewSubmitBid;

  private View viewAddBidding;

  /**
   * Uses the window's decor view as the root, so every id below must be in the activity's content
   * view.
   */
  public SPDPTPActivity_ViewBinding(SPDPTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SPDPTPActivity_ViewBinding(final SPDPTPActivity target, View source) {
    this.target = target;

    View view;
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.cbSinglePatti = Utils.findRequiredViewAsType(source, R.id.cb_single_patti, "field 'cbSinglePatti'", CheckBox.class);
    target.cbDoublePatti = Utils.findRequiredViewAsType(source, R.id.cb_double_patti, "field 'cbDoublePatti'", CheckBox.class);
    target.cbTriplePatti = Utils.findRequiredViewAsType(source, R.id.cb_triple_patti, "field 'cbTriplePatti'", CheckBox.class);
    // etDigits must be an AppCompatAutoCompleteTextView in this layout, and findRequiredViewAsType
    // throws if it is a different type.
    target.etDigits = Utils.findRequiredViewAsType(source, R.id.et_digits, "field 'etDigits'", AppCompatAutoCompleteTextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    // The view is found once and then used twice: castView checks that it is a CardView for the
    // field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_select_game_type, "field 'btnSelectGameType' and method 'onSelectGameTypeClick'");
    target.btnSelectGameType = Utils.castView(view, R.id.btn_select_game_type, "field 'btnSelectGameType'", CardView.class);
    viewSelectGameType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectGameTypeClick();
      }
    });
    // btnSubmitBid must be a Button, or castView throws.
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
    target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    viewSubmitBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBidClick();
      }
    });
    // Only the click handler is bound here, because the activity has no field for this button.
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
    SPDPTPActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBettingDate = null;
    target.tvGameType = null;
    target.cbSinglePatti = null;
    target.cbDoublePatti = null;
    target.cbTriplePatti = null;
    target.etDigits = null;
    target.etPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;
    target.btnSelectGameType = null;
    target.btnSubmitBid = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    viewSelectGameType.setOnClickListener(null);
    viewSelectGameType = null;
    viewSubmitBid.setOnClickListener(null);
    viewSubmitBid = null;
    viewAddBidding.setOnClickListener(null);
    viewAddBidding = null;
  }
}
