/*
 * Binds the form's four text fields and the add button to the activity. It routes debounced clicks
 * on the add and cancel buttons to the activity's handlers, and keeps both buttons so unbind can
 * detach their listeners.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AddBankDetailsActivity_ViewBinding implements Unbinder {
  private AddBankDetailsActivity target;

  private View addBankView;

  private View cancelView;

  public AddBankDetailsActivity_ViewBinding(AddBankDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankDetailsActivity_ViewBinding(final AddBankDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or has the wrong view type.
    target.etAccountNo = Utils.findRequiredViewAsType(source, R.id.et_account_no, "field 'etAccountNo'", EditText.class);
    target.etIfscCode = Utils.findRequiredViewAsType(source, R.id.et_ifsc_code, "field 'etIfscCode'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etAccountHolderName = Utils.findRequiredViewAsType(source, R.id.et_account_holder_name, "field 'etAccountHolderName'", EditText.class);
    // The add button serves both as the btnAddBank field, whose label getUserDetails changes, and
    // as the click source for onAddBankClick.
    view = Utils.findRequiredView(source, R.id.btn_add_bank, "field 'btnAddBank' and method 'onAddBankClick'");
    target.btnAddBank = Utils.castView(view, R.id.btn_add_bank, "field 'btnAddBank'", Button.class);
    addBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBankClick();
      }
    });
    // The cancel button is bound only for its click; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddBankDetailsActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountNo = null;
    target.etIfscCode = null;
    target.etBankName = null;
    target.etAccountHolderName = null;
    target.btnAddBank = null;

    // Clearing the listeners stops taps from reaching an activity whose fields are already null.
    addBankView.setOnClickListener(null);
    addBankView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
