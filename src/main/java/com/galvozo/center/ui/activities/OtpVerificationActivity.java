/*
 * Verifies a mobile number before sign-up is completed. onCreate makes a random four-digit code,
 * sends it with the number from the launching intent to the send_otp endpoint, and starts a
 * 30-second countdown in the resend label once the server replies. The user types the code into
 * four single-digit boxes, or the SMS user-consent flow fills them from a received message. Submit
 * compares the boxes with the stored code and, on a match, posts the sign-up fields carried in the
 * same intent. The server's status then picks a success or error dialog, and both lead to the
 * login screen.
 */
package com.galvozo.center.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.galvozo.center.App;
import com.galvozo.center.R;
import com.galvozo.center.receiver.SmsBroadcastReceiver;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;
import com.galvozo.center.utils.PasswordTransformation;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerificationActivity extends BaseAppCompactActivity{

    /**
     * Code sent by SMS and compared on submit; it is set once in onCreate and resending does not
     * change it.
     */
    private String verificationOtp;
    String TAG = OtpVerificationActivity.class.getSimpleName();

    @BindView(R.id.et_otp_one)
    EditText etOtpOne;

    @BindView(R.id.et_otp_two)
    EditText etOtpTwo;

    @BindView(R.id.et_otp_three)
    EditText etOtpThree;

    @BindView(R.id.et_otp_four)
    EditText etOtpFour;

    @BindView(R.id.tv_resend_otp)
    TextView tvResendOtp;

    /**
     * Launching intent, kept so that sending, resending and sign-up can all read the mobile, name,
     * username and password extras.
     */
    private Intent intent;
    private AlertDialog signUpErrorDialog;
    private AlertDialog signUpSuccessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        ButterKnife.bind(OtpVerificationActivity.this);

        intent = getIntent();
        // nextInt(10000) gives 0 to 9999 and %04d left-pads to four digits, so 42 becomes "0042",
        // which matches four filled boxes; Locale.US keeps the digits ASCII so the string
        // comparison with typed digits holds.
        verificationOtp =  String.format(Locale.US, "%04d", new SecureRandom().nextInt(10000));

        // Without a connection the code is never sent and the countdown never starts, but
        // verificationOtp is still set.
        if(CommonUtils.isConnected())
            sendOtp(intent.getStringExtra("mobile"), verificationOtp);
        else
            CommonUtils.showNoInternetDialog(this);

        // Each digit is masked as it is typed.
        etOtpOne.setTransformationMethod(new PasswordTransformation());
        etOtpTwo.setTransformationMethod(new PasswordTransformation());
        etOtpThree.setTransformationMethod(new PasswordTransformation());
        etOtpFour.setTransformationMethod(new PasswordTransformation());


        // Each watcher is given its own box so afterTextChanged can pick which neighbour gets
        // focus.
        etOtpOne.addTextChangedListener(new CustomTextWatcher(etOtpOne));
        etOtpTwo.addTextChangedListener(new CustomTextWatcher(etOtpTwo));
        etOtpThree.addTextChangedListener(new CustomTextWatcher(etOtpThree));
        etOtpFour.addTextChangedListener(new CustomTextWatcher(etOtpFour));

    }


    // Moves focus between the OTP digit boxes as digits are typed or deleted
    public class CustomTextWatcher implements TextWatcher {

        /**
         * Box this watcher is attached to; its id chooses the branch in afterTextChanged.
         */
        private View view;

        private CustomTextWatcher(View view) {
            this.view = view;
        }

        /**
         * A box that reaches one character passes focus forward, and one that becomes empty passes
         * it back, so clearing box three returns to box two. The first box has no earlier box and
         * the fourth has no later one, so each handles only one direction. Text set from code also
         * runs this, which is how an SMS fill walks focus along to the last box.
         */
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            switch (view.getId()) {

                case R.id.et_otp_one:
                    if (text.length() == 1)
                        etOtpTwo.requestFocus();
                    break;

                case R.id.et_otp_two:
                    if (text.length() == 1)
                        etOtpThree.requestFocus();
                    else if(text.length() == 0)
                        etOtpOne.requestFocus();
                    break;

                case R.id.et_otp_three:
                    if (text.length() == 1)
                        etOtpFour.requestFocus();
                    else if (text.length() == 0)
                        etOtpTwo.requestFocus();
                    break;

                case R.id.et_otp_four:
                    if (text.length() == 0)
                        etOtpThree.requestFocus();
                    break;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the consent request started by the receiver listener is handled; refused consent or
        // a missing result leaves the boxes untouched.
        if (requestCode == AppConstants.REQ_USER_CONSENT && resultCode == Activity.RESULT_OK && data != null) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            getOtpFromMessage(message);
        }
    }


    private void getOtpFromMessage(String message) {
        // The empty alternative lets a match start anywhere, so find() returns the first run of
        // four digits in the message; for "Code 4821 expires" the boxes get 4, 8, 2 and 1.
        Pattern otpPattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = otpPattern.matcher(message);
        if (matcher.find()) {
            etOtpOne.setText(Objects.requireNonNull(matcher.group(0)).substring(0, 1));
            etOtpTwo.setText(Objects.requireNonNull(matcher.group(0)).substring(1, 2));
            etOtpThree.setText(Objects.requireNonNull(matcher.group(0)).substring(2, 3));
            etOtpFour.setText(Objects.requireNonNull(matcher.group(0)).substring(3, 4));
        }
    }

    /**
     * A new receiver is made on each start and paired with the unregister in onStop, so the
     * activity listens only while it is visible.
     */
    private void registerBroadcastReceiver() {
        smsBroadcastReceiver = new SmsBroadcastReceiver();
        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                // The intent from the receiver is the consent prompt; its result comes back in
                // onActivityResult under REQ_USER_CONSENT.
                startActivityForResult(intent, AppConstants.REQ_USER_CONSENT);
            }

            @Override
            public void onFailure() {

            }
        };

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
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
        unregisterReceiver(smsBroadcastReceiver);
    }

    private void sendOtp(String mobile,String otp) {

        // The progress dialog is dismissed in both the response and the error callback.
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        String url = AppConstants.PROD_BASE_URL.concat("send_otp.php?") + "mobile=" + mobile + "&otp=" +otp;

        JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                response -> {
                    dismissProgressDialog();
                    try {
                        // getString throws JSONException when "type" is absent, and that skips the
                        // countdown below; any other type still starts the countdown, just without
                        // the toast.
                        if(response.getString("type").equals("success")) {
                            App.showToast(getString(R.string.otp_sent), Toast.LENGTH_SHORT);
                        }

                        // Runs 30 s with a tick each second, and onTick shows whole seconds, so
                        // 29999 ms left shows 29. Until onFinish writes the resend text,
                        // onResendOTPClick ignores taps because it compares the label with that
                        // text.
                        new CountDownTimer(30000, 1000) {

                            public void onTick(long millisUntilFinished) {
                                tvResendOtp.setText(String.format("Seconds Remaining : %d" , millisUntilFinished / 1000));
                            }

                            public void onFinish() {
                                tvResendOtp.setText(getString(R.string.resend_otp));
                            }
                        }.start();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            dismissProgressDialog();
            Log.d(TAG, error.toString());
        });
        queue.add(myReq);
        // 15 s initial timeout and one retry; Volley adds timeout times multiplier on a retry, so
        // the retry waits up to 30 s.
        myReq.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }



    @OnClick(R.id.tv_resend_otp)
    void onResendOTPClick(){

        if(CommonUtils.isConnected()) {
            // The label text doubles as the countdown state: resend runs only once the label shows
            // the resend string.
            if(tvResendOtp.getText().toString().equals(getString(R.string.resend_otp)))
                resendOtp(intent.getStringExtra("mobile"));
        }
        else
            CommonUtils.showNoInternetDialog(this);
    }

    private void resendOtp(String mobile) {

        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        // Sends only the mobile number with type=resend, not verificationOtp; the reply is only
        // logged and the countdown is not restarted.
        String url = AppConstants.PROD_BASE_URL.concat("send_otp.php?mobile=") + mobile + "&type=resend";

        JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                response -> {
                    dismissProgressDialog();
                    Log.e("Otp Verification ", response.toString());
                }, error -> {
            dismissProgressDialog();
            Log.d(TAG, error.toString());
        });
        queue.add(myReq);
        myReq.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }


    @OnClick(R.id.submit_otp)
    void onSubmitOtpClick(){
        // Empty boxes add nothing, so three digits give a three-character string that cannot equal
        // the four-digit code.
        String currentOtp = etOtpOne.getText().toString() +etOtpTwo.getText().toString() +etOtpThree.getText().toString() +etOtpFour.getText().toString();

        // Only a match reaches the sign-up call; a mismatch shows the invalid-code dialog and
        // keeps the user on this screen.
        if(currentOtp.equals(verificationOtp)){
            if(CommonUtils.isConnected())
                callSignUpApi();
            else
                CommonUtils.showNoInternetDialog(this);
        }
        else
            CommonUtils.showInvalidOTPDialog(mActivity);
    }

    private void callSignUpApi() {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        String url = AppConstants.PROD_BASE_URL.concat("signup.php");

        // Fields come from the intent extras; device_id is the ANDROID_ID setting and device_info
        // is a readable line of brand, model, release and hardware.
        JSONObject params = new JSONObject();
        try {
            params.put("name", intent.getStringExtra("name"));
            params.put("username", intent.getStringExtra("username"));
            params.put("mobile", intent.getStringExtra("mobile"));
            params.put("password", intent.getStringExtra("password"));

            params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("device_info", "Brand : "+Build.BRAND+", Phone : "+ Build.MODEL+", Android : "+ Build.VERSION.RELEASE+", Processor : "+Build.HARDWARE.toUpperCase());


        } catch (JSONException e) {
            // If a put fails, the request below still goes out with the fields added so far.
            e.printStackTrace();
        }

        JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.POST,
                url,
                params,
                response -> {
                    dismissProgressDialog();
                    try {
                        // Status 200 shows the server's msg as a success and any other status
                        // shows it as an error; a missing key lands in the catch and then no
                        // dialog appears.
                        if(response.getInt("status") == 200){
                            showSignUpSuccess(response.getString("msg"));
                        }
                        else {
                            showSignUpError(response.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            dismissProgressDialog();
            Log.d(TAG, error.toString());
        });
        queue.add(myReq);
        myReq.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }


    private void showSignUpError(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_signup_error, null);

        builder.setView(dialogView);
        signUpErrorDialog = builder.create();
        signUpErrorDialog.setCancelable(false);
        // The transparent window background lets only the inflated layout's own background show;
        // because the dialog is not cancelable, its button is the only way out.
        Objects.requireNonNull(signUpErrorDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        signUpErrorDialog.show();

        ((TextView)dialogView.findViewById(R.id.tv_login_error)).setText(message);
        // The message is set after show() on the inflated view, which the dialog is already
        // displaying.
        Button btnInvalidOTP = dialogView.findViewById(R.id.btn_invalid_otp_ok);
        btnInvalidOTP.setOnClickListener(view -> {

            signUpErrorDialog.dismiss();
            // Error and success end the same way: the dialog closes and the login screen is
            // started.
            startActivityOnTop(LoginActivity.class, true);
        });
    }

    private void showSignUpSuccess(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_signup_success, null);
        builder.setView(dialogView);

        signUpSuccessDialog = builder.create();
        signUpSuccessDialog.setCancelable(false);
        Objects.requireNonNull(signUpSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        signUpSuccessDialog.show();

        ((TextView)dialogView.findViewById(R.id.tv_registration_success)).setText(message);
        Button btnRegistrationSuccess = dialogView.findViewById(R.id.btn_registration_success);
        btnRegistrationSuccess.setOnClickListener(view -> {
            signUpSuccessDialog.dismiss();
            startActivityOnTop(LoginActivity.class, true);
        });
    }
}
