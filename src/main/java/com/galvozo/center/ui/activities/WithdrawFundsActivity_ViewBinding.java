/*
 * Binds the amount field to the activity and routes debounced clicks on the withdraw button to
 * onWithdrawRequestClick, keeping the button so unbind can detach its listener.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class WithdrawFundsActivity_ViewBinding implements Unbinder {
  private WithdrawFundsActivity target;

  private View withdrawRequestView;

  public WithdrawFundsActivity_ViewBinding(WithdrawFundsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawFundsActivity_ViewBinding(final WithdrawFundsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or has the wrong view type.
    target.etWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_amount, "field 'etWithdrawAmount'", EditText.class);
    // The withdraw button is bound only for its click; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_request, "method 'onWithdrawRequestClick'");
    withdrawRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawRequestClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawFundsActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWithdrawAmount = null;

    // Clearing the listener stops taps from reaching an activity whose fields are already null.
    withdrawRequestView.setOnClickListener(null);
    withdrawRequestView = null;
  }
}
