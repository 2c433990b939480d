/*
 * Wires SignUpActivity's input fields and two click actions to views in a layout, and undoes that
 * wiring on unbind. The constructor looks up each required view by id and stores it in the
 * activity's matching field. For the privacy-policy text and the sign-up button it also keeps the
 * view in a private field, so that its debounced click listener can be removed later. unbind works
 * once; a second call throws because target is already null.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view7f090079;

  private View view7f090161;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserMobileNo = Utils.findRequiredViewAsType(source, R.id.et_user_mobile_no, "field 'etUserMobileNo'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    // This view is both a field and a click target, so it is found untyped first, then cast to
    // TextView, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_signup_privacy_policy, "field 'tvSignUpPrivacyPolicy' and method 'onPrivacyPolicyClick'");
    target.tvSignUpPrivacyPolicy = Utils.castView(view, R.id.tv_signup_privacy_policy, "field 'tvSignUpPrivacyPolicy'", TextView.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    target.tvSignupUserMobilNo = Utils.findRequiredViewAsType(source, R.id.tv_signup_user_mobile_no, "field 'tvSignupUserMobilNo'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // The sign-up button has no field; only its listener is bound, so the view is held here just
    // to clear the listener later.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onSignUpClick'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Clearing target before the fields makes any later unbind call fail here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etUserName = null;
    target.etUserMobileNo = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvSignUpPrivacyPolicy = null;
    target.tvSignupUserMobilNo = null;
    target.tvAppVersion = null;

    // Removing the listeners drops the references the views hold, through the anonymous classes,
    // to the activity.
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
