/*
 * Lets the user change a four-digit MPIN after confirming a one-time code sent by SMS. onCreate
 * draws the code once. The change-MPIN button opens a dialog whose request link calls sendOtp with
 * that code; after a 30-second countdown the same link becomes a resend that calls resendOtp. A
 * receiver registered in onStart and removed in onStop starts the intent it receives, and
 * onActivityResult copies the code from the returned message into the dialog. The update button
 * checks the code, the stored old MPIN and the new pair in that order, and only then does
 * setUserMPin send the update, storing it locally on a 200 status.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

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

import java.security.SecureRandom;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class GeneratePinActivity extends BaseAppCompactActivity {

    /**
     * Tag used when logging Volley errors from the three requests.
     */
    String TAG = GeneratePinActivity.class.getSimpleName();

    /**
     * Assigned only in onChangeMPinClick; getOtpFromMessage writes the code read from an SMS into
     * it.
     */
    EditText etOtp;
    /**
     * Its label doubles as state: the request_otp text sends, the resend_otp text resends, and the
     * countdown text makes clicks do nothing.
     */
    TextView tvRequestOtp;

    /**
     * Kept as a field so the success branch of setUserMPin can dismiss it.
     */
    AlertDialog updateMPinDialog;

    /**
     * Drawn once per activity instance, sent by sendOtp, and compared as text with the entered
     * code.
     */
    private int verificationOtp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generate_mpin);
        ButterKnife.bind(this);
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.generate_pin));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

        // nextInt(9000) returns 0 to 8999, so the code runs from 1000 to 9999 and always has four
        // digits: 0 gives 1000, 8999 gives 9999.
        verificationOtp = 1000 + new SecureRandom().nextInt(9000);
    }

    @OnClick(R.id.btn_change_mpin)
    void onChangeMPinClick(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_update_mpin, null);

        builder.setView(view);

        updateMPinDialog = builder.create();
        builder.setCancelable(false);
        // Clears the default dialog window background so only the inflated layout is drawn.
        Objects.requireNonNull(updateMPinDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        updateMPinDialog.show();

        // These fields are reassigned each time a dialog is built, so the newest dialog receives
        // SMS codes and countdown text.
        etOtp = view.findViewById(R.id.et_otp);
        tvRequestOtp = view.findViewById(R.id.tv_request_otp);
        tvRequestOtp.setOnClickListener(v->{
            // The action is chosen by comparing the label; while the countdown text shows, neither
            // branch matches and the click is ignored.
            if (tvRequestOtp.getText().toString().equals(getString(R.string.request_otp))) {
                sendOtp(mPrefManager.getUserPhoneNo(), verificationOtp);
            }
            if (tvRequestOtp.getText().toString().equals(getString(R.string.resend_otp))) {
                resendOtp(mPrefManager.getUserPhoneNo());
            }
        });

        EditText etOldMpin = view.findViewById(R.id.et_old_mpin);
        EditText etNewMpin = view.findViewById(R.id.et_new_mpin);
        EditText etConfirmNewMpin = view.findViewById(R.id.et_confirm_new_mpin);

        Button btnUpdateMpin = view.findViewById(R.id.btn_update_mpin);
        btnUpdateMpin.setOnClickListener(v->{

            // Checks run in a fixed order: code, then old MPIN against the stored one, then new
            // MPIN length, then confirmation. The first failure shows its own message and nothing
            // is sent; for example, new 1234 with confirmation 1243 gives the mismatch toast.
            if (etOtp.getText().toString().equals(String.valueOf(verificationOtp))) {
                if (etOldMpin.getText().toString().equals(mPrefManager.getMPin())) {
                    if (etNewMpin.getText().toString().length()==4) {
                        if(etConfirmNewMpin.getText().toString().length()==4 && etNewMpin.getText().toString().equals(etConfirmNewMpin.getText().toString())) {
                            setUserMPin(etConfirmNewMpin.getText().toString());
                        }else{
                            App.showToast(getString(R.string.mpin_does_not_match), Toast.LENGTH_SHORT);
                        }
                    } else {
                        CommonUtils.showInvalidMpinDialog(mActivity);
                    }
                } else {
                    CommonUtils.showInvalidMpinDialog(mActivity);
                }
            } else {
                CommonUtils.showInvalidOTPDialog(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the consent request code is handled; a result other than OK leaves the code field
        // unchanged.
        if (requestCode == AppConstants.REQ_USER_CONSENT) {
            if (resultCode == RESULT_OK) {
                //That gives all message to us.
                // We need to get the code from inside with regex
                if (data != null) {
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    getOtpFromMessage(message);
                }
            }
        }
    }

    /**
     * Puts the first four-digit run of the message into the code field; for "Your code is 4821" it
     * sets 4821, and with no match the field is left as it was.
     */
    private void getOtpFromMessage(String message) {
        // This will match any 4 digit number in the message
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            etOtp.setText(matcher.group(0));
        }
    }

    /**
     * Each call builds a fresh receiver and registers it for the SMS Retriever broadcast; on
     * success the intent it hands over is started for REQ_USER_CONSENT, so the reply comes back
     * through onActivityResult.
     */
    private void registerBroadcastReceiver() {
        smsBroadcastReceiver = new SmsBroadcastReceiver();
        smsBroadcastReceiver.smsBroadcastReceiverListener =
                new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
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
        // Paired with onStop so a receiver is registered only while the screen is visible.
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the instance created by the latest onStart.
        unregisterReceiver(smsBroadcastReceiver);
    }

    @OnClick(R.id.btn_forgot_mpin)
    void onForgotMPinClick(){
        startActivityOnTop(ForgotMPinActivity.class, false);
    }

    /**
     * Sends the phone number and the locally drawn code as query parameters. Any reply that has a
     * type field starts a 30-second countdown, whether or not the type is success. It ticks once a
     * second, e.g. "Seconds Remaining : 29", then the label becomes resend_otp. A reply without
     * type throws JSONException and no countdown starts.
     */
    private void sendOtp(String phoneNo, int otp) {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("send_otp.php?") +
                "mobile=" + phoneNo + "&otp=" + otp, null, response -> {
            dismissProgressDialog();
            try {
                if (response.getString("type").equals("success")) {
                    App.showToast(getString(R.string.otp_sent), Toast.LENGTH_SHORT);
                }
                new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long millis) {
                        tvRequestOtp.setText(String.format("Seconds Remaining : %d", millis / 1000L));
                    }

                    @Override
                    public void onFinish() {
                        tvRequestOtp.setText(getString(R.string.resend_otp));
                    }
                }.start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            dismissProgressDialog();
            Log.d(TAG, volleyError.toString());
        });
        queue.add(request);
        // 15000 ms timeout with one retry; the multiplier of 1.0 doubles the timeout for the
        // retry, so the second attempt waits 30 s.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Asks for a resend by phone number with type=resend and sends no code; the reply is only
     * logged, and the dialog still checks against verificationOtp.
     */
    private void resendOtp(String phoneNo) {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("send_otp.php?mobile=") +
                phoneNo + "&type=resend", null, response -> {
            dismissProgressDialog();
            Log.e("Otp Verification ", response.toString());
        }, volleyError -> {
            dismissProgressDialog();
            Log.d(TAG, volleyError.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Sends characters 3 to 12 of the stored phone number with the new MPIN. For a 13-character
     * value with a three-character prefix, this is the last ten characters; a shorter value makes
     * substring throw StringIndexOutOfBoundsException.
     */
    private void setUserMPin(String mpin) {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        String url = AppConstants.PROD_BASE_URL
                .concat("mpin.php?type="+"update"+"&phone="+
                        mPrefManager.getUserPhoneNo().substring(3, 13) +
                        "&mpin=" + mpin);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null, response -> {
            try {
                // Only status 200 stores the MPIN, closes the dialog and opens the dashboard; any
                // other status shows the server's msg, or a generic text when msg is absent.
                if(response.getInt("status") ==  200) {
                    mPrefManager.setMPin(mpin);
                    updateMPinDialog.dismiss();
                    App.showToast(getString(R.string.mpin_updated_successfully), Toast.LENGTH_SHORT);
                    startActivityOnTop(DashboardActivity.class, true);
                } else {
                    App.showToast(response.optString("msg", getString(R.string.something_went_wrong)), Toast.LENGTH_SHORT);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after the JSON handling even when a JSONException was caught, so the
            // progress dialog always closes on a response.
            dismissProgressDialog();
        }, volleyError -> {
            dismissProgressDialog();
            Log.i(TAG, volleyError.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }
}
