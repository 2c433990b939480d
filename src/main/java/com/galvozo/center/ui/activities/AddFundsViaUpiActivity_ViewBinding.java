/*
 * Binds the add-funds form (amount field, minimum-amount note, the two rows of quick amounts, the
 * add button, the helpline number and the version label) to the activity. It routes debounced
 * clicks on the seven quick amounts, the how-to link, the add button and the helpline number to
 * the activity's handlers, and keeps each clicked view so unbind can detach its listener.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AddFundsViaUpiActivity_ViewBinding implements Unbinder {
  private AddFundsViaUpiActivity target;

  private View addFundsView;

  private View userMobileNoView;

  private View fiveHundredView;

  private View oneThousandView;

  private View twoThousandView;

  private View fiveThousandView;

  private View tenThousandView;

  private View fiftyThousandView;

  private View oneLacView;

  private View howToAddFundsView;

  public AddFundsViaUpiActivity_ViewBinding(AddFundsViaUpiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFundsViaUpiActivity_ViewBinding(final AddFundsViaUpiActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or has the wrong view type.
    // The add button is both the btnAddFunds field, whose visibility upi_details sets, and the
    // click source for onAddFundsClick.
    view = Utils.findRequiredView(source, R.id.btn_add_funds, "field 'btnAddFunds' and method 'onAddFundsClick'");
    target.btnAddFunds = Utils.castView(view, R.id.btn_add_funds, "field 'btnAddFunds'", Button.class);
    addFundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFundsClick();
      }
    });
    // The helpline number is both shown (tvUserMobileNo) and clicked (onUserMobileNoClick).
    view = Utils.findRequiredView(source, R.id.tv_user_mobile_no, "field 'tvUserMobileNo' and method 'onUserMobileNoClick'");
    target.tvUserMobileNo = Utils.castView(view, R.id.tv_user_mobile_no, "field 'tvUserMobileNo'", TextView.class);
    userMobileNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserMobileNoClick();
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.etAddFunds = Utils.findRequiredViewAsType(source, R.id.et_add_funds, "field 'etAddFunds'", EditText.class);
    target.tvMinAmountMessage = Utils.findRequiredViewAsType(source, R.id.tv_min_amount_message, "field 'tvMinAmountMessage'", TextView.class);
    target.llAddFundsSuggestions = Utils.findRequiredViewAsType(source, R.id.ll_add_funds_suggestions, "field 'llAddFundsSuggestions'", LinearLayout.class);
    target.llAddFundsSuggestions_ = Utils.findRequiredViewAsType(source, R.id.ll_add_funds_suggestions_, "field 'llAddFundsSuggestions_'", LinearLayout.class);
    // The quick amounts and the how-to link are bound only for their clicks; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_500, "method 'onFiveHundredClick'");
    fiveHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveHundredClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1000, "method 'onOneThousandClick'");
    oneThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2000, "method 'onTwoThousandClick'");
    twoThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwoThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5000, "method 'onFiveThousandClick'");
    fiveThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10000, "method 'onTenThousandClick'");
    tenThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTenThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_50000, "method 'onFiftyThousandClick'");
    fiftyThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiftyThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1_lac, "method 'onOneLacClicked'");
    oneLacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneLacClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_how_to_add_funds, "method 'onHowToAddFundsClick'");
    howToAddFundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowToAddFundsClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddFundsViaUpiActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddFunds = null;
    target.tvUserMobileNo = null;
    target.tvAppVersion = null;
    target.etAddFunds = null;
    target.tvMinAmountMessage = null;
    target.llAddFundsSuggestions = null;
    target.llAddFundsSuggestions_ = null;

    // Clearing the listeners stops taps from reaching an activity whose fields are already null.
    addFundsView.setOnClickListener(null);
    addFundsView = null;
    userMobileNoView.setOnClickListener(null);
    userMobileNoView = null;
    fiveHundredView.setOnClickListener(null);
    fiveHundredView = null;
    oneThousandView.setOnClickListener(null);
    oneThousandView = null;
    twoThousandView.setOnClickListener(null);
    twoThousandView = null;
    fiveThousandView.setOnClickListener(null);
    fiveThousandView = null;
    tenThousandView.setOnClickListener(null);
    tenThousandView = null;
    fiftyThousandView.setOnClickListener(null);
    fiftyThousandView = null;
    oneLacView.setOnClickListener(null);
    oneLacView = null;
    howToAddFundsView.setOnClickListener(null);
    howToAddFundsView = null;
  }
}
