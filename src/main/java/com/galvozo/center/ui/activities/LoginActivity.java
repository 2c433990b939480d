/*
 * Drives the sign-in screen: it fills the username from stored preferences, sends credentials to
 * the backend and, on success, saves a session and opens the dashboard. If the backend reports a
 * login from an unrecognised device, the user details are held in fields until the user confirms,
 * and then a device-update call creates the session. Side flows run through dialogs built on
 * demand: helpline call or WhatsApp, forgot username, and a forgot-password flow that requests an
 * OTP, checks it locally and posts the new password. Every network call goes through the shared
 * Volley queue and shows a progress dialog until its response or error arrives. An SMS receiver is
 * registered in onStart and unregistered in onStop, and consented SMS text is parsed for a
 * four-digit OTP.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.firebase.iid.FirebaseInstanceId;
import com.galvozo.center.App;
import com.galvozo.center.BuildConfig;
import com.galvozo.center.R;
import com.galvozo.center.receiver.SmsBroadcastReceiver;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseAppCompactActivity {

    /**
     * Log tag for request errors, taken from the simple class name.
     */
    private String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.ll_helpline_number)
    LinearLayout llHelplineNumber;
    @BindView(R.id.tv_helpline_number)
    TextView tvHelplineNumber;
    @BindView(R.id.tv_login_privacy_policy)
    TextView tvLoginPrivacyPolicy;

    /**
     * Filled asynchronously by the Firebase instance-ID listener; it stays null until that
     * callback fires, so a login sent earlier carries no token.
     */
    String firebaseToken;
    private EditText etPhoneNo;
    /**
     * Label of the forgot-password dialog that doubles as a state flag: its text is the
     * request-OTP string, a countdown, or the resend-OTP string, and the click handler branches on
     * it.
     */
    TextView tvRequestOtp;
    private EditText etOtp;
    /**
     * OTP returned by the forgot-password call. The submit handler compares the typed OTP with it,
     * so it must be set before a submit can pass.
     */
    private String verificationOtp;
    /**
     * Each dialog is rebuilt on every open and kept in a field so its button lambdas can dismiss
     * the current instance.
     */
    private AlertDialog callOrWhatsAppDialog, forgotUsernameDialog, forgotPasswordDialog, loginErrorDialog, newDeviceDialog;
    /**
     * Login-response details held between callLoginApi and updateDeviceId. They are only set when
     * the action is not "login", and they become the session once the device update succeeds.
     */
    private String userId, userMobileNo, username, referenceId, accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        // The token arrives on a later callback, not in onCreate, so a quick login can still send
        // none.
        FirebaseInstanceId.getInstance().getInstanceId().
                addOnSuccessListener(instanceIdResult -> firebaseToken = instanceIdResult.getToken());

        tvAppVersion.setText(String.format("%s%s", getString(R.string.app_version), BuildConfig.VERSION_NAME));

        // Takes the ten characters at indexes 3 to 12 of the stored number; for a 13-character
        // value like "ABC1234567890" the field shows "1234567890". A stored value shorter than 13
        // characters makes substring throw.
        if (mPrefManager.getUserPhoneNo() != null) {
            etUserName.setText(mPrefManager.getUserPhoneNo().substring(3, 13));
        }
        // ORs in the underline flag so the privacy-policy link keeps its existing paint flags.
        tvLoginPrivacyPolicy.setPaintFlags(tvLoginPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.ll_helpline_number)
    void onHelplineNumberClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialog = getLayoutInflater().inflate(R.layout.dialog_call_or_whatsapp, null);

        builder.setView(dialog);

        // Non-cancelable, so the dialog only closes through its own close, call or WhatsApp
        // buttons.
        callOrWhatsAppDialog = builder.create();
        callOrWhatsAppDialog.setCancelable(false);
        Objects.requireNonNull(callOrWhatsAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        callOrWhatsAppDialog.show();

        ImageView btnClose = dialog.findViewById(R.id.btn_close_call_or_whatsapp);
        btnClose.setOnClickListener(view -> callOrWhatsAppDialog.dismiss());
        RelativeLayout btnCall = dialog.findViewById(R.id.btn_call);
        btnCall.setOnClickListener(view -> {
            Intent call = new Intent(Intent.ACTION_VIEW);
            // Builds a tel: URI from the stored call number; ACTION_VIEW opens the dialer rather
            // than placing the call.
            call.setData(Uri.parse("tel:" + mPrefManager.getCallNumber()));
            startActivity(call);
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnWhatsApp = dialog.findViewById(R.id.btn_whatsapp);
        btnWhatsApp.setOnClickListener(view -> {
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });
    }

    /**
     * Hands the stored WhatsApp URL to whatever app handles ACTION_VIEW for it.
     */
    private void openWhatsApp(String link) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(sendIntent);
    }

    @OnClick(R.id.tv_forgot_username)
    void onForgotUsernameClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialog = getLayoutInflater().inflate(R.layout.dialog_forgot_username, null);
        builder.setView(dialog);

        forgotUsernameDialog = builder.create();
        forgotUsernameDialog.setCancelable(false);
        Objects.requireNonNull(forgotUsernameDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        forgotUsernameDialog.show();

        ImageView btnClose = dialog.findViewById(R.id.btn_close_forgot_username);
        btnClose.setOnClickListener(view -> forgotUsernameDialog.dismiss());

        EditText etForgotPhoneNo = dialog.findViewById(R.id.et_phone_no);

        Button btnSubmit = dialog.findViewById(R.id.btn_submit_forgot_username);
        btnSubmit.setOnClickListener(view -> {
            // Only a minimum length is checked: "12345" is rejected, while eleven or more
            // characters are sent unchanged.
            if (etForgotPhoneNo.getText().toString().length() < 10) {
                etForgotPhoneNo.setError(getString(R.string.invalid_mobile_no));
            } else {
                forgotUserName(etForgotPhoneNo.getText().toString());
            }
        });
    }

    /**
     * Asks the backend to send the username for a mobile number. Code 200 shows a fixed toast, any
     * other code shows the server's "msg", and both close the dialog. A JSON or network error
     * leaves the dialog open.
     */
    private void forgotUserName(String mobileNo) {
        showProgressDialog();
        RequestQueue requestQueue = App.getRequestQueue();

        // The number is URI-encoded before being appended as the query value.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("forget_username.php?mobile=" + Uri.encode(mobileNo)), null,
                response -> {
                    dismissProgressDialog();
                    try {
                        int statusCode = response.getInt("code");
                        if (statusCode == 200) {
                            Toast.makeText(mActivity, "Username Has Sent To Your Mobile No.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                        // Reached for every parsed code, so the dialog closes on failure codes as
                        // well; a missing field jumps to the catch and skips this line.
                        forgotUsernameDialog.dismiss();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissProgressDialog();
                    Log.e(TAG, error.toString());
                });

        requestQueue.add(request);
        // Gives the request a 15-second initial timeout with Volley's default retry count and
        // backoff multiplier; every request in this class uses the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @OnClick(R.id.tv_forgot_password)
    void onForgotPasswordClick() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialog = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        builder.setView(dialog);

        forgotPasswordDialog = builder.create();
        forgotPasswordDialog.setCancelable(false);
        Objects.requireNonNull(forgotPasswordDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        forgotPasswordDialog.show();

        ImageView btnClose = dialog.findViewById(R.id.btn_close_forgot_password);
        btnClose.setOnClickListener(view -> forgotPasswordDialog.dismiss());

        // Kept in fields because forgotPassword's response callback and the countdown timer update
        // these views after this method returns.
        etPhoneNo = dialog.findViewById(R.id.et_phone_no);
        tvRequestOtp = dialog.findViewById(R.id.tv_request_otp);
        etOtp = dialog.findViewById(R.id.et_otp);
        EditText etNewPassword = dialog.findViewById(R.id.et_new_password);
        EditText etConfirmNewPassword = dialog.findViewById(R.id.et_confirm_new_password);
        Button btnSubmit = dialog.findViewById(R.id.btn_submit_forgot_password);

        // While the countdown runs the label reads "Seconds Remaining : N", which matches neither
        // string, so clicks do nothing until the timer finishes.
        tvRequestOtp.setOnClickListener(view -> {
            if (tvRequestOtp.getText().toString().equals(getString(R.string.request_otp))) {
                if (etPhoneNo.getText().toString().length() < 10) {
                    etPhoneNo.setError(getString(R.string.invalid_mobile_no));
                } else {
                    forgotPassword(etPhoneNo.getText().toString());
                }
            }
            // Checked after the first branch in the same click; because forgotPassword only
            // changes the label once its response arrives, the first click does not also trigger a
            // resend.
            if (tvRequestOtp.getText().toString().equals(getString(R.string.resend_otp))) {
                resendOtp(etPhoneNo.getText().toString());
            }
        });

        // Validation order: phone length, OTP match, non-empty new password, then matching
        // confirmation. Only the first failure gets an error mark.
        btnSubmit.setOnClickListener(view -> {
            if (etPhoneNo.getText().toString().length() < 10) {
                etPhoneNo.setError(getString(R.string.invalid_mobile_no));
            } else {
                // If no OTP has been received, verificationOtp is null and equals returns false,
                // so the submit fails with an invalid-OTP error.
                if (etOtp.getText().toString().equals(verificationOtp)) {
                    // Only emptiness is checked; any non-empty password goes on to the
                    // confirmation check.
                    if (!etNewPassword.getText().toString().equals("")) {
                        if (etConfirmNewPassword.getText().toString().equals(etNewPassword.getText().toString())) {
                            updatePassword(etPhoneNo.getText().toString(), etConfirmNewPassword.getText().toString());
                        } else {
                            etConfirmNewPassword.setError(getString(R.string.password_not_matching));
                        }
                    } else {
                        etNewPassword.setError(getString(R.string.invalid_password));
                    }
                } else {
                    etOtp.setError(getString(R.string.invalid_otp));
                }
            }
        });

    }

    /**
     * Requests an OTP for the number. On code 200 it locks the number, stores the OTP and starts a
     * 30-second countdown on the label. Any other code shows the server message and closes the
     * dialog.
     */
    private void forgotPassword(String mobileNo) {
        showProgressDialog();
        RequestQueue requestQueue = App.getRequestQueue();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("forget_password.php?mobile=" + Uri.encode(mobileNo)), null,
                response -> {
                    dismissProgressDialog();
                    try {
                        int statusCode = response.getInt("code");
                        if (statusCode == 200) {
                            // Locks the number, so the later password update goes to the same
                            // number the OTP was sent to.
                            etPhoneNo.setEnabled(false);
                            // Stored for the local comparison in the submit handler; the OTP is
                            // not sent back to the server later.
                            verificationOtp = response.getString("otp");
                            App.showToast(getString(R.string.otp_sent), Toast.LENGTH_SHORT);

                            // Counts down 30 seconds before the OTP can be resent
                            new CountDownTimer(30000, 1000) {
                                // Integer division floors the value: 29500 ms left shows 29.
                                public void onTick(long millisUntilFinished) {
                                    tvRequestOtp.setText(String.format("Seconds Remaining : %d", millisUntilFinished / 1000));
                                }

                                // Switching the label to the resend string is what lets the click
                                // handler call resendOtp.
                                public void onFinish() {
                                    tvRequestOtp.setText(getString(R.string.resend_otp));
                                }
                            }.start();

                        } else {
                            Toast.makeText(mActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                            // On a failure code the dialog closes and the phone field is never
                            // disabled.
                            forgotPasswordDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissProgressDialog();
                    Log.e(TAG, error.toString());
                });

        requestQueue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Asks the backend to resend the OTP. The response only hides the progress dialog, so
     * verificationOtp keeps the value from forgotPassword, and the label keeps the resend text
     * with no new countdown.
     */
    private void resendOtp(String mobileNo) {
        showProgressDialog();
        RequestQueue requestQueue = App.getRequestQueue();

        // concat only adds the fixed path; the encoded number and "&type=resend" are joined with
        // +.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("send_otp.php?mobile=") + Uri.encode(mobileNo) + "&type=resend", null,
                response -> dismissProgressDialog(),
                error -> {
                    dismissProgressDialog();
                    Log.d(TAG, error.toString());
                });

        requestQueue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Posts the number and new password as a JSON body. Any parsed response shows its "msg" and
     * closes the dialog, whatever its status.
     */
    private void updatePassword(String mobileNo, String password) {
        showProgressDialog();
        RequestQueue requestQueue = App.getRequestQueue();

        // put only throws for invalid keys or values such as NaN, so the catch is not expected to
        // run for these strings.
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", mobileNo);
            params.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("update_password.php"), params,
                response -> {
                    dismissProgressDialog();
                    try {
                        Toast.makeText(mActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                        // The dialog closes only after "msg" is read; a response without it leaves
                        // the dialog open and is still logged.
                        forgotPasswordDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("Update Password", response.toString());
                },
                error -> {
                    dismissProgressDialog();
                    Log.e(TAG, error.toString());
                });

        requestQueue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @OnClick(R.id.tv_login_privacy_policy)
    void onPrivacyPolicyClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.WEB_VIEW_PROD_BASE_URL.concat("privacy-policy.php")));
        startActivity(intent);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        // Validation runs before the connectivity check, so empty fields are flagged even when
        // offline.
        if (validateData()) {
            if (CommonUtils.isConnected()) {
                callLoginApi();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
        }
    }

    @OnClick(R.id.tv_sign_up)
    public void onSignUpClick() {
        startActivityOnTop(SignUpActivity.class, true);
    }

    /**
     * Returns false at the first empty field, so only one error is marked per click, username
     * before password; whitespace-only input passes.
     */
    private boolean validateData() {
        if (Objects.requireNonNull(etUserName.getText()).toString().equals("")) {
            etUserName.setError(getString(R.string.invalid_username));
            return false;
        }

        if (Objects.requireNonNull(etPassword.getText()).toString().equals("")) {
            etPassword.setError(getString(R.string.invalid_password));
            return false;
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // App details are fetched only when both numbers are missing from preferences, so a single
        // stored value stops later fetches.
        if (mPrefManager.getCallNumber() == null && mPrefManager.getWhatsAppNumber() == null) {
            if (CommonUtils.isConnected()) {
                getAppDetails();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
        }
        // Visibility is decided from preferences at this moment. On a first run the fetch above is
        // still in flight, so the row stays hidden until a later onResume finds the stored number.
        if (mPrefManager.getWhatsAppNumber() == null) {
            llHelplineNumber.setVisibility(View.GONE);
        } else {
            llHelplineNumber.setVisibility(View.VISIBLE);
            tvHelplineNumber.setText(mPrefManager.getWhatsAppNumber());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case AppConstants.REQ_USER_CONSENT:
                // A cancelled consent prompt or a missing intent leaves the OTP field unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    getOtpFromMessage(message);
                }
                break;
        }
    }

    /**
     * Fills the forgot-password OTP field from an SMS body; etOtp is only assigned once that
     * dialog has been opened.
     */
    private void getOtpFromMessage(String message) {
        // The empty alternative matches at any position, so the pattern finds the first run of
        // four digits anywhere: "code 48213 now" yields "4821".
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = pattern.matcher(message);
        // With no four-digit run the field is left as typed.
        if (matcher.find()) {
            etOtp.setText(matcher.group(0));
        }
    }

    /**
     * Creates a new receiver on each call. A successful retrieval launches the consent intent it
     * delivers, and its result returns through onActivityResult with REQ_USER_CONSENT.
     */
    private void registerBroadcastReceiver() {

        smsBroadcastReceiver = new SmsBroadcastReceiver();

        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, AppConstants.REQ_USER_CONSENT);
            }

            @Override
            public void onFailure() {
            }
        };

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Each registration is undone in onStop, so a receiver is only active between onStart and
        // onStop.
        registerReceiver(smsBroadcastReceiver, intentFilter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the receiver registered in onStart.
        unregisterReceiver(smsBroadcastReceiver);
    }

    /**
     * Fetches helpline and display settings and stores each field in preferences. A missing key
     * throws and skips the stores after it, so only the fields before that key are saved.
     */
    private void getAppDetails() {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("app_details.php"), null,
                response -> {
                    dismissProgressDialog();
                    try {
                        mPrefManager.putCallNumber(response.getString("call"));
                        mPrefManager.putWhatsAppNumber(response.getString("show_number"));
                        mPrefManager.putWhatsAppLink(response.getString("whatsapp_link"));
                        mPrefManager.putLorenNotice(response.getString("notice"));
                        mPrefManager.putIcon(response.getString("icon"));
                        mPrefManager.putRedirectScreen(response.getString("redirect_after_login"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissProgressDialog();
                    Log.e(TAG, error.toString());
                });

        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Sends credentials with the device ID, Firebase token and device description. Status 200 with
     * action "login" creates the session at once; any other action on 200 goes to the new-device
     * confirmation; other statuses show an error dialog.
     */
    private void callLoginApi() {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();

        JSONObject request = new JSONObject();
        try {
            request.put("username", Objects.requireNonNull(etUserName.getText()).toString());
            request.put("password", Objects.requireNonNull(etPassword.getText()).toString());
            // ANDROID_ID identifies the device to the backend; the same value is sent again in
            // updateDeviceId.
            request.put("device_id", Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            // With a null token, JSONObject.put removes the key, so the body then has no
            // device_token.
            request.put("device_token", firebaseToken);
            // Produces text such as "Brand : X, Phone : Y, Android : Z, Processor : HW", with the
            // hardware name upper-cased.
            request.put("device_info", "Brand : " + Build.BRAND +
                    ", Phone : " + Build.MODEL +
                    ", Android : " + Build.VERSION.RELEASE +
                    ", Processor : " + Build.HARDWARE.toUpperCase());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest loginRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("login.php"), request,
                response -> {
                    dismissProgressDialog();
                    try {
                        // The login endpoint reports its result under "status"; the
                        // forgot-username and forgot-password endpoints use "code".
                        int status_code = response.getInt("status");
                        if (status_code == 200) {
                            if (response.getString("action").equals("login")) {
                                mPrefManager.CreateSession(response.getString("id"),
                                        response.getString("mobile"),
                                        response.getString("name"),
                                        response.getString("refer_id"),
                                        response.getString("api_access_token"));
                                startActivityOnTop(DashboardActivity.class, true);
                            } else {
                                // Held in fields instead of being saved, so no session exists
                                // until the user confirms the new device and updateDeviceId
                                // succeeds.
                                userId = response.getString("id");
                                userMobileNo = response.getString("mobile");
                                username = response.getString("name");
                                referenceId = response.getString("refer_id");
                                accessToken = response.getString("api_access_token");

                                showNewDeviceLoggedIn();
                            }
                        } else {
                            // optString falls back to the generic message when the server sends no
                            // "msg".
                            showLoginError(response.optString("msg", getString(R.string.something_went_wrong)));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissProgressDialog();
                    Log.d(TAG, error.toString());
                });

        queue.add(loginRequest);
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Shows the server message in a non-cancelable dialog that only its close button dismisses.
     */
    private void showLoginError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialog = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_error, null);
        builder.setView(dialog);

        loginErrorDialog = builder.create();
        loginErrorDialog.setCancelable(false);
        Objects.requireNonNull(loginErrorDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        loginErrorDialog.show();

        TextView tvMessage = dialog.findViewById(R.id.tv_login_error_message);
        tvMessage.setText(message);

        Button btnClose = dialog.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(view -> loginErrorDialog.dismiss());
    }

    /**
     * Close dismisses without logging in and leaves the held fields unused; continue dismisses,
     * then calls updateDeviceId with those fields.
     */
    private void showNewDeviceLoggedIn() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialog = LayoutInflater.from(mActivity).inflate(R.layout.dialog_new_device_logged_in, null);
        builder.setView(dialog);

        newDeviceDialog = builder.create();
        newDeviceDialog.setCancelable(false);
        Objects.requireNonNull(newDeviceDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        newDeviceDialog.show();

        ImageView btnClose = dialog.findViewById(R.id.btn_close_new_device_logged_in);
        btnClose.setOnClickListener(view -> newDeviceDialog.dismiss());

        Button btnContinue = dialog.findViewById(R.id.btn_continue_login);
        btnContinue.setOnClickListener(view -> {
            newDeviceDialog.dismiss();
            updateDeviceId();
        });
    }

    /**
     * Registers this device for the user held from the login response, using that response's
     * access token. Status 200 creates the session from the held fields and opens the dashboard;
     * any other status shows the server message.
     */
    public void updateDeviceId() {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();

        JSONObject request = new JSONObject();
        try {
            request.put("user_id", userId);
            request.put("device_id", Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            request.put("device_token", firebaseToken);
            // The token from the login response authorises the device change before any session is
            // stored.
            request.put("api_access_token", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest updateDeviceIdRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("device_id_update.php"), request,
                response -> {
                    dismissProgressDialog();
                    try {
                        int status_code = response.getInt("status");
                        if (status_code == 200) {

                            mPrefManager.CreateSession(userId, userMobileNo, username, referenceId, accessToken);
                            startActivityOnTop(DashboardActivity.class, true);

                        } else {
                            Toast.makeText(mActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissProgressDialog();
                    Log.d(TAG, error.toString());
                });

        queue.add(updateDeviceIdRequest);
        updateDeviceIdRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
