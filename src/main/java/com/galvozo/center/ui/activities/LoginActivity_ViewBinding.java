/*
 * Connects a LoginActivity's view fields and click handlers to the views in its layout, and undoes
 * that on request. The constructor finds each view by id and casts it into the activity's field.
 * Six clickable views each get a listener that forwards to the matching activity method, and each
 * is kept in its own field. unbind may run only once; it clears the activity's view fields and
 * detaches every listener.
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

public class LoginActivity_ViewBinding implements Unbinder {

  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Each view7f... field holds one view that received a click listener, so unbind can remove it
   * later; this one is the privacy-policy text.
   */
  private View view7f0a035c;

  private View view7f0a034a;

  private View view7f0a033b;

  private View view7f0a033a;

  private View view7f0a00ba;

  private View view7f0a038d;

  /**
   * Searches the window's decor view, so it must run after the layout is set or the required views
   * are not found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: fetched once, cast into a field when the activity keeps one,
    // then stored for unbind.
    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_privacy_policy, "field 'tvLoginPrivacyPolicy' and method 'onPrivacyPolicyClick'");
    target.tvLoginPrivacyPolicy = Utils.castView(view, R.id.tv_login_privacy_policy, "field 'tvLoginPrivacyPolicy'", TextView.class);
    view7f0a035c = view;
    // The anonymous listener captures target, so the view holds the activity until unbind removes
    // it; the debouncing base ignores a further click that arrives before the current one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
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
    // Forgot-username, forgot-password, login and sign-up are only wired to methods; the activity
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_forgot_username, "method 'onForgotUsernameClick'");
    view7f0a033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onForgotPasswordClick'");
    view7f0a033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    view7f0a00ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onSignUpClick'");
    view7f0a038d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and fails instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.tvLoginPrivacyPolicy = null;
    target.tvAppVersion = null;
    target.llHelplineNumber = null;
    target.tvHelplineNumber = null;

    // Removing the listeners drops each view's captured reference to the activity.
    view7f0a035c.setOnClickListener(null);
    view7f0a035c = null;
    view7f0a034a.setOnClickListener(null);
    view7f0a034a = null;
    view7f0a033b.setOnClickListener(null);
    view7f0a033b = null;
    view7f0a033a.setOnClickListener(null);
    view7f0a033a = null;
    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
    view7f0a038d.setOnClickListener(null);
    view7f0a038d = null;
  }
}
