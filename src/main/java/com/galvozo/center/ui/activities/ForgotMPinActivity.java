/*
 * Runs the forgotten-MPIN reset in two stages on one screen. A four-digit code is made locally and
 * sent to the stored phone number through the backend. The user types it into four single-digit
 * boxes, or it is filled in from a consented SMS. When the joined boxes equal the code, the code
 * panel is hidden and the MPIN panel is shown. Filling all four MPIN boxes sends the new MPIN,
 * which is saved locally on a 200 status before the dashboard opens. The SMS receiver lives
 * between onStart and onStop, and resending works only after sendOtp's 30-second countdown ends.
 */
package com.galvozo.center.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class ForgotMPinActivity extends BaseAppCompactActivity {

    /**
     * ButterKnife.bind in onCreate fills these views; rlResetMpinOtp and rlResetMpin are the code
     * and MPIN panels that the fourth code box's watcher swaps.
     */
    @BindView(R.id.rl_reset_mpin_otp)
    RelativeLayout rlResetMpinOtp;
    @BindView(R.id.rl_reset_mpin)
    RelativeLayout rlResetMpin;
    @BindView(R.id.et_otp_one)
    EditText etOtpOne;
    @BindView(R.id.et_otp_two)
    EditText etOtpTwo;
    @BindView(R.id.et_otp_three)
    EditText etOtpThree;
    @BindView(R.id.et_otp_four)
    EditText etOtpFour;
    @BindView(R.id.et_mpin_one)
    EditText etMPinOne;
    @BindView(R.id.et_mpin_two)
    EditText etMPinTwo;
    @BindView(R.id.et_mpin_three)
    EditText etMPinThree;
    @BindView(R.id.et_mpin_four)
    EditText etMPinFour;
    @BindView(R.id.tv_request_otp)
    TextView tvRequestOtp;
    @BindView(R.id.tv_otp_sent_msg)
    TextView tvOtpSentMsg;
    String TAG = ForgotMPinActivity.class.getSimpleName();
    /**
     * Code the user must enter, set once per onCreate and compared as its decimal string, e.g.
     * 4821 as "4821", against the joined boxes.
     */
    private int verificationOtp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_mpin);
        ButterKnife.bind(this);
        tvOtpSentMsg.setText(getString(R.string.otp_sent_message) + " " + mPrefManager.getUserPhoneNo());
        // Always four digits, one per OTP box
        verificationOtp = 1000 + new SecureRandom().nextInt(9000);
        // substring(3, 13) keeps ten characters, so a 13-character stored number sends its last
        // ten; a shorter one throws StringIndexOutOfBoundsException, here and at every other use
        // below.
        sendOtp(mPrefManager.getUserPhoneNo().substring(3, 13), verificationOtp);

        // Masks the typed digits in both the MPIN and the code boxes.
        etMPinOne.setTransformationMethod(new PasswordTransformation());
        etMPinTwo.setTransformationMethod(new PasswordTransformation());
        etMPinThree.setTransformationMethod(new PasswordTransformation());
        etMPinFour.setTransformationMethod(new PasswordTransformation());
        etOtpOne.setTransformationMethod(new PasswordTransformation());
        etOtpTwo.setTransformationMethod(new PasswordTransformation());
        etOtpThree.setTransformationMethod(new PasswordTransformation());
        etOtpFour.setTransformationMethod(new PasswordTransformation());

        // Otp Edittext Focus logic
        etOtpOne.requestFocus();
        // Each box gets a watcher that moves focus forward on a digit and back on deletion; see
        // CustomTextWatcher.
        etOtpOne.addTextChangedListener(new CustomTextWatcher(etOtpOne));
        etOtpTwo.addTextChangedListener(new CustomTextWatcher(etOtpTwo));
        etOtpThree.addTextChangedListener(new CustomTextWatcher(etOtpThree));
        etOtpFour.addTextChangedListener(new CustomTextWatcher(etOtpFour));

        // Mpin Edittext Focus Logic
        etMPinOne.requestFocus();
        etMPinOne.addTextChangedListener(new MpinCustomTextWatcher(etMPinOne));
        etMPinTwo.addTextChangedListener(new MpinCustomTextWatcher(etMPinTwo));
        etMPinThree.addTextChangedListener(new MpinCustomTextWatcher(etMPinThree));
        etMPinFour.addTextChangedListener(new MpinCustomTextWatcher(etMPinFour));

        // A second watcher on the last code box does the check; its onTextChanged runs before the
        // focus watcher's afterTextChanged.
        etOtpFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change to the fourth box, including one written by getOtpFromMessage, joins
                // all four boxes again, e.g. 4, 8, 2 and 1 give "4821".
                String enteredOtp = etOtpOne.getText().toString() + etOtpTwo.getText().toString() + etOtpThree.getText().toString() + etOtpFour.getText().toString();
                if (enteredOtp.equals(String.valueOf(verificationOtp))) {
                    rlResetMpinOtp.setVisibility(View.GONE);
                    rlResetMpin.setVisibility(View.VISIBLE);
                }
                else if (charSequence.length() > 0) {
                    CommonUtils.showInvalidOTPDialog(mActivity);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Only a change in the fourth MPIN box triggers submission, and only when all four boxes
        // hold text; editing an earlier box afterwards sends nothing until the fourth changes
        // again.
        etMPinFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!etMPinOne.getText().toString().equals("") && !etMPinTwo.getText().toString().equals("") && !etMPinThree.getText().toString().equals("") && !etMPinFour.getText().toString().equals("")) {
                    setUserMPin();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Receives the result of the SMS consent screen started by the receiver listener; only an
        // accepted result that carries data is parsed.
        switch (requestCode) {
            case AppConstants.REQ_USER_CONSENT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The whole SMS text; the code is picked out of it.
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    getOtpFromMessage(message);
                }
                break;
        }
    }

    /**
     * Takes the first run of four digits in the SMS and writes one digit per box, e.g. "Code 4821
     * for reset" fills 4, 8, 2, 1, and "123456" gives 1234. The fourth box is written last, so the
     * check fires with the other three already set. With no match the boxes stay as they were.
     */
    private void getOtpFromMessage(String msg) {
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = pattern.matcher(msg);
        if (matcher.find()) {
            etOtpOne.setText(Objects.requireNonNull(matcher.group(0)).substring(0, 1));
            etOtpTwo.setText(Objects.requireNonNull(matcher.group(0)).substring(1, 2));
            etOtpThree.setText(Objects.requireNonNull(matcher.group(0)).substring(2, 3));
            etOtpFour.setText(Objects.requireNonNull(matcher.group(0)).substring(3, 4));
        }
    }

    /**
     * Builds a fresh receiver on each onStart. On success its listener starts the consent intent
     * with REQ_USER_CONSENT, which is the code onActivityResult matches.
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
        registerReceiver(smsBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop are paired, so SMS broadcasts are
        // received only while the screen is started.
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(smsBroadcastReceiver);
    }

    @OnClick(R.id.tv_request_otp)
    void onRequestOtpClick() {
        // The label holds the resend text only after sendOtp's countdown finishes; while the
        // countdown runs it shows seconds and a click does nothing.
        if (tvRequestOtp.getText().toString().equals(getString(R.string.resend_otp))) {
            resendOtp(mPrefManager.getUserPhoneNo().substring(3, 13));
        }
    }

    /**
     * Asks the backend to resend, with type=resend and no code parameter. Success hides the label,
     * so only one resend is possible per visit. An error only dismisses the dialog and logs.
     */
    private void resendOtp(String mobile) {

        showProgressDialog();
        RequestQueue requestQueue = App.getRequestQueue();
        String url = AppConstants.PROD_BASE_URL;
        url = url.concat("send_otp.php?mobile=" + mobile + "&type=resend");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    dismissProgressDialog();
                    tvRequestOtp.setVisibility(View.GONE);
                }, error -> {
            dismissProgressDialog();
            Log.d(TAG, error.toString());
        });

        requestQueue.add(jsonObjectRequest);
        // Timeout of 15000 ms with Volley's default retry count and backoff; the other two
        // requests use the same policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void setUserMPin() {
        showProgressDialog();
        // Joins the four MPIN digits in box order, e.g. 1, 2, 3, 4 gives "1234", sent with the
        // ten-character phone as an update request.
        String mpin = etMPinOne.getText().toString() + etMPinTwo.getText().toString() + etMPinThree.getText().toString() + etMPinFour.getText().toString();
        RequestQueue requestQueue = App.getRequestQueue();
        String url = AppConstants.PROD_BASE_URL;
        url = url.concat("mpin.php?type=update&phone=" + mPrefManager.getUserPhoneNo().substring(3, 13) + "&mpin=" + mpin);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    dismissProgressDialog();
                    try {
                        // Only status 200 stores the MPIN in preferences and opens the dashboard.
                        // Any other status shows the server's msg, or the generic text when msg is
                        // absent. A missing status field lands in the JSONException branch with
                        // the generic text.
                        if (response.getInt("status") == 200) {
                            mPrefManager.setMPin(mpin);
                            startActivityOnTop(DashboardActivity.class, true);
                        } else {
                            App.showToast(response.optString("msg", getString(R.string.something_went_wrong)), Toast.LENGTH_SHORT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        App.showToast(R.string.something_went_wrong);
                    }
                }, error -> {
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });

        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Sends the locally made code with the phone. The countdown starts only when the response type
     * is "success"; any other type leaves the label unchanged, so resend never becomes available.
     */
    private void sendOtp(String mobile, int otp) {
        showProgressDialog();
        RequestQueue requestQueue = App.getRequestQueue();
        String url = AppConstants.PROD_BASE_URL;
        url = url.concat("send_otp.php?");
        url = url.concat("mobile=" + mobile + "&otp=" + otp);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    dismissProgressDialog();
                    try {
                        if (response.getString("type").equals("success")) {
                            App.showToast(getString(R.string.otp_sent), Toast.LENGTH_SHORT);
                            tvOtpSentMsg.setVisibility(View.VISIBLE);
                            // Ticks every second for 30 seconds; integer division shows whole
                            // seconds, e.g. 29990 ms left displays 29.
                            new CountDownTimer(30000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    tvRequestOtp.setText(String.format("Seconds Remaining : %d", millisUntilFinished / 1000));
                                }

                                public void onFinish() {
                                    // Setting the resend text is what lets onRequestOtpClick act.
                                    tvRequestOtp.setText(getString(R.string.resend_otp));
                                }
                            }.start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            dismissProgressDialog();
            Log.d(TAG, error.toString());
        });

        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Chains focus across the MPIN boxes, keyed on the watched view's id: one character moves to
     * the next box and an empty box moves back. The first box never moves back and the fourth
     * never moves forward.
     */
    public class MpinCustomTextWatcher implements TextWatcher {
        private View view;

        private MpinCustomTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            switch (view.getId()) {
                case R.id.et_mpin_one:
                    if (text.length() == 1)
                        etMPinTwo.requestFocus();
                    break;
                case R.id.et_mpin_two:
                    if (text.length() == 1)
                        etMPinThree.requestFocus();
                    else if (text.length() == 0)
                        etMPinOne.requestFocus();
                    break;
                case R.id.et_mpin_three:
                    if (text.length() == 1)
                        etMPinFour.requestFocus();
                    else if (text.length() == 0)
                        etMPinTwo.requestFocus();
                    break;
                case R.id.et_mpin_four:
                    if (text.length() == 0)
                        etMPinThree.requestFocus();
                    break;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }


    /**
     * Same focus chaining for the code boxes; on the fourth box it runs after the check watcher.
     */
    public class CustomTextWatcher implements TextWatcher {
        private View view;

        private CustomTextWatcher(View view) {
            this.view = view;
        }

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
                    else if (text.length() == 0)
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

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
