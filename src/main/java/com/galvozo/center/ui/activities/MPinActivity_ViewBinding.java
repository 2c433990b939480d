/*
 * Connects MPinActivity's eight view fields and its forgot-MPIN, helpline and logout click
 * handlers to the layout, and detaches them in unbind. Views are found by id under the given
 * source and cast to each field's type. Clicked views are kept in fields so their listeners can be
 * removed; unbind may run only once.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class MPinActivity_ViewBinding implements Unbinder {

  private MPinActivity target;

  private View view7f0a0339;

  private View view7f0a034a;

  private View view7f0a035d;

  /**
   * Searches the window's decor view, so it must run after setContentView, as MPinActivity's
   * onCreate does before calling ButterKnife.bind.
   */
  public MPinActivity_ViewBinding(MPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MPinActivity_ViewBinding(final MPinActivity target, View source) {
    this.target = target;

    View view;
    target.tvMPinMsg = Utils.findRequiredViewAsType(source, R.id.tv_mpin_msg, "field 'tvMPinMsg'", TextView.class);
    target.etMPinOne = Utils.findRequiredViewAsType(source, R.id.et_mpin_one, "field 'etMPinOne'", EditText.class);
    target.etMPinTwo = Utils.findRequiredViewAsType(source, R.id.et_mpin_two, "field 'etMPinTwo'", EditText.class);
    target.etMPinThree = Utils.findRequiredViewAsType(source, R.id.et_mpin_three, "field 'etMPinThree'", EditText.class);
    target.etMPinFour = Utils.findRequiredViewAsType(source, R.id.et_mpin_four, "field 'etMPinFour'", EditText.class);
    // The forgot-MPIN text is both a field, which getUserMPin hides when no MPIN is set, and a
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_forgot_mpin, "field 'tvForgotMpin' and method 'onForgotMPinClick'");
    target.tvForgotMpin = Utils.castView(view, R.id.tv_forgot_mpin, "field 'tvForgotMpin'", TextView.class);
    view7f0a0339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotMPinClick();
      }
    });
    target.llHelplineNumber = Utils.findRequiredViewAsType(source, R.id.ll_helpline_number, "field 'llHelplineNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_helpline_number, "field 'tvHelplineNumber' and method 'onHelplineNumberClick'");
    target.tvHelplineNumber = Utils.castView(view, R.id.tv_helpline_number, "field 'tvHelplineNumber'", TextView.class);
    view7f0a034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelplineNumberClick();
      }
    });
    // Logout is only wired to a method; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogoutUserClick'");
    view7f0a035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutUserClick();
      }
    });
  }

  @Override
  public void unbind() {
    MPinActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMPinMsg = null;
    target.etMPinOne = null;
    target.etMPinTwo = null;
    target.etMPinThree = null;
    target.etMPinFour = null;
    target.tvForgotMpin = null;
    target.llHelplineNumber = null;
    target.tvHelplineNumber = null;

    // Detaching the listeners drops each view's captured reference to the activity.
    view7f0a0339.setOnClickListener(null);
    view7f0a0339 = null;
    view7f0a034a.setOnClickListener(null);
    view7f0a034a = null;
    view7f0a035d.setOnClickListener(null);
    view7f0a035d = null;
  }
}
