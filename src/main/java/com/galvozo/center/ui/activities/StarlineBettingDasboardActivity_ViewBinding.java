/*
 * Connects the activity's seven @BindView fields to their views by id and attaches click listeners
 * that call onSubmitBidClick and onAddBiddingClick. Each lookup throws if its id is missing or the
 * view has the wrong type. unbind reverses this by nulling the fields and removing both listeners,
 * and calling it a second time throws.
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

public class StarlineBettingDasboardActivity_ViewBinding implements Unbinder {
  private StarlineBettingDasboardActivity target;

  /**
   * Kept so that unbind can remove the submit button's listener.
   */
  private View view7f0a007b;

  /**
   * Kept so that unbind can remove the add-bid button's listener.
   */
  private View view7f0a0084;

  public StarlineBettingDasboardActivity_ViewBinding(StarlineBettingDasboardActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StarlineBettingDasboardActivity_ViewBinding(StarlineBettingDasboardActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.etDigits = Utils.findRequiredViewAsType(source, R.id.et_digits, "field 'etDigits'", AppCompatAutoCompleteTextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    target.tvDigitName = Utils.findRequiredViewAsType(source, R.id.tv_digits_name, "field 'tvDigitName'", TextView.class);
    // The submit button is both a bound field and a click target, so the lookup message names
    // both.
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
    target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    view7f0a007b = view;
    // ButterKnife's debouncing listener ignores a second tap that comes in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitBidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
    view7f0a0084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddBiddingClick();
      }
    });
  }

  @Override
  public void unbind() {
    StarlineBettingDasboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above and throws.
    this.target = null;

    target.tvBettingDate = null;
    target.etDigits = null;
    target.etPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;
    target.tvDigitName = null;
    target.btnSubmitBid = null;

    view7f0a007b.setOnClickListener(null);
    view7f0a007b = null;
    view7f0a0084.setOnClickListener(null);
    view7f0a0084 = null;
  }
}
