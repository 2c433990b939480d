/*
 * Wires the two digit panel screen's views to its activity on construction and releases them in
 * unbind. The one-argument form searches from the decor view, so setContentView must already have
 * run. The three click sources are also kept here so unbind can remove their listeners after it
 * has nulled the activity's fields. A second unbind throws.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

/**
 * Binds the two digit panel screen: date, game type, digit and point inputs, bid list, and the
 * submit, add and game-type click targets.
 */
public class TwoDigitPanelActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as cleared.
   */
  private TwoDigitPanelActivity target;

  private View viewSubmitBid;

  private View viewAddBidding;

  private View viewSelectGameType;

  public TwoDigitPanelActivity_ViewBinding(TwoDigitPanelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TwoDigitPanelActivity_ViewBinding(final TwoDigitPanelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view is another
    // type.
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    // Submit is kept as a field and also clicked, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
    target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    viewSubmitBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBidClick();
      }
    });
    target.etDigits = Utils.findRequiredViewAsType(source, R.id.et_digits, "field 'etDigits'", AppCompatAutoCompleteTextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    // The field is bound under its name tv_no_betting as it stands in the activity.
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    // The add button and the game type row are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
    viewAddBidding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBiddingClick();
      }
    });
    // The game type row is a layout used only as a click area, so nothing on the activity stores
    // it.
    view = Utils.findRequiredView(source, R.id.ll_select_game_type, "method 'onSelectGameTypeClick'");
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
    TwoDigitPanelActivity target = this.target;
    // Stops a repeated unbind before it reaches the already-cleared kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBettingDate = null;
    target.tvGameType = null;
    target.btnSubmitBid = null;
    target.etDigits = null;
    target.etPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;

    // Removing listeners drops their hold on the activity through the anonymous classes.
    viewSubmitBid.setOnClickListener(null);
    viewSubmitBid = null;
    viewAddBidding.setOnClickListener(null);
    viewAddBidding = null;
    viewSelectGameType.setOnClickListener(null);
    viewSelectGameType = null;
  }
}
