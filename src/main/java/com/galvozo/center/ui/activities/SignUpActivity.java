/*
 * Sign-up form that gathers name, username, mobile number and password, checks them in field
 * order, and passes them on to OTP verification as intent extras. No account request is sent from
 * this screen. Checking stops at the first bad field, which gets an inline error. The screen also
 * shows the app version and an underlined privacy-policy link that opens in an outside viewer.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvozo.center.BuildConfig;
import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;

import java.util.Objects;

public class SignUpActivity extends BaseAppCompactActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_mobile_no)
    EditText etUserMobileNo;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_signup_privacy_policy)
    TextView tvSignUpPrivacyPolicy;
    @BindView(R.id.tv_signup_user_mobile_no)
    TextView tvSignupUserMobilNo;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sign_up);

        ButterKnife.bind(this);

        // The label string and the build's version name are joined with no separator between them.
        tvAppVersion.setText(String.format("%s%s", getString(R.string.app_version), BuildConfig.VERSION_NAME));

        // Or-ing with the current flags adds an underline without dropping any paint flags already
        // set.
        tvSignUpPrivacyPolicy.setPaintFlags(tvSignUpPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.tv_signup_privacy_policy)
    void onPrivacyPolicyClick() {
        // ACTION_VIEW lets the system choose an app for the page, whose path is appended to the
        // web base URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.WEB_VIEW_PROD_BASE_URL.concat("privacy-policy.php")));
        startActivity(intent);
    }

    @OnClick(R.id.btn_sign_up)
    public void onSignUpClick() {
        if (validateData()) {
            Intent intent = new Intent(mActivity, OtpVerificationActivity.class);
            // The keys "name", "username", "mobile" and "password" are the only data handed on;
            // the next screen gets the raw typed text under them.
            intent.putExtra("name", etName.getText().toString());
            intent.putExtra("username", etUserName.getText().toString());
            intent.putExtra("mobile", etUserMobileNo.getText().toString());
            intent.putExtra("password", etPassword.getText().toString());
            startActivityOnTop(intent, false);
        }
    }

    private boolean validateData() {
        // Only a completely empty string fails; a name of just spaces passes.
        if (Objects.requireNonNull(etName.getText()).toString().equals("")) {
            etName.setError(getString(R.string.invalid_name));
            return false;
        }

        if (Objects.requireNonNull(etUserName.getText()).toString().equals("")) {
            etUserName.setError(getString(R.string.invalid_username));
            return false;
        }

        // matches() needs the whole text to fit, so exactly ten digits are required: "1234567890"
        // passes, while "123456789", "+911234567890" and "12345 67890" fail.
        if (!Objects.requireNonNull(etUserMobileNo.getText()).toString().matches("[0-9]{10}")) {
            etUserMobileNo.setError(getString(R.string.invalid_mobile_no));
            return false;
        }

        if (Objects.requireNonNull(etPassword.getText()).toString().equals("")) {
            etPassword.setError(getString(R.string.invalid_password));
            return false;
        }

        // This compares exact strings and runs only after the password has passed the non-empty
        // check, so two empty fields are caught above instead.
        if (!Objects.requireNonNull(etConfirmPassword.getText()).toString().equals(etPassword.getText().toString())) {
            etConfirmPassword.setError(getString(R.string.password_not_matching));
            return false;
        }

        // Reached only when all five checks pass in order.
        return true;
    }
}
