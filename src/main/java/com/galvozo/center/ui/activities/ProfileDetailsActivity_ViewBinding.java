/*
 * Binds the profile screen's five detail texts to the activity's fields and routes debounced
 * clicks on the bank-details entry to its handler, keeping that view so unbind can detach the
 * listener.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class ProfileDetailsActivity_ViewBinding implements Unbinder {
  private ProfileDetailsActivity target;

  private View bankDetailsView;

  public ProfileDetailsActivity_ViewBinding(ProfileDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileDetailsActivity_ViewBinding(final ProfileDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or has the wrong view type.
    target.tvProfileUsername = Utils.findRequiredViewAsType(source, R.id.tv_profile_username, "field 'tvProfileUsername'", TextView.class);
    target.tvProfileAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_profile_account_number, "field 'tvProfileAccountNumber'", TextView.class);
    target.tvProfileIfsc = Utils.findRequiredViewAsType(source, R.id.tv_profile_ifsc, "field 'tvProfileIfsc'", TextView.class);
    target.tvProfileBankName = Utils.findRequiredViewAsType(source, R.id.tv_profile_bank_name, "field 'tvProfileBankName'", TextView.class);
    target.tvProfileAccountHolderName = Utils.findRequiredViewAsType(source, R.id.tv_profile_account_holder_name, "field 'tvProfileAccountHolderName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_profile_bank_details, "method 'onBankDetailsClick'");
    bankDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankDetailsClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProfileUsername = null;
    target.tvProfileAccountNumber = null;
    target.tvProfileIfsc = null;
    target.tvProfileBankName = null;
    target.tvProfileAccountHolderName = null;

    bankDetailsView.setOnClickListener(null);
    bankDetailsView = null;
  }
}
