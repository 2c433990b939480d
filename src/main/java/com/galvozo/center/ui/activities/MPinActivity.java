/*
 * Lets a logged-in user unlock the app with a four-digit MPIN, or set one when the server reports
 * none. Each resume fetches the user's MPIN into preferences and then loads contact details. The
 * four single-character fields move focus forward on input and backward on delete. Filling the
 * last field either compares the joined digits with the stored MPIN or, when mPinNotSet is true,
 * sends them as the new MPIN; success in either path opens the dashboard. Other links open a
 * call-or-WhatsApp dialog, the forgot-MPIN screen, or log out to login.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.galvozo.center.App;
import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;
import com.galvozo.center.utils.PasswordTransformation;

import java.util.Objects;

import org.json.JSONException;

public class MPinActivity extends BaseAppCompactActivity {

    private String TAG = MPinActivity.class.getSimpleName();

    /**
     * Kept in a field so the dialog's own buttons can dismiss it.
     */
    private AlertDialog callOrWhatsAppDialog;

    /**
     * True only after the latest fetch returned status 200 with mpin "0"; cleared at the start of
     * every fetch, so while a fetch is pending a missing stored MPIN is treated as a wrong entry
     * rather than a new one.
     */
    private boolean mPinNotSet;

    @BindView(R.id.tv_forgot_mpin)
    TextView tvForgotMpin;

    @BindView(R.id.tv_mpin_msg)
    TextView tvMPinMsg;

    @BindView(R.id.et_mpin_one)
    EditText etMPinOne;

    @BindView(R.id.et_mpin_two)
    EditText etMPinTwo;

    @BindView(R.id.et_mpin_three)
    EditText etMPinThree;

    @BindView(R.id.et_mpin_four)
    EditText etMPinFour;

    @BindView(R.id.ll_helpline_number)
    LinearLayout llHelplineNumber;

    @BindView(R.id.tv_helpline_number)
    TextView tvHelplineNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin);
        ButterKnife.bind(this);

        // Each digit is masked on screen only; the field text stays the typed digit, which is what
        // gets joined later.
        etMPinOne.setTransformationMethod(new PasswordTransformation());
        etMPinTwo.setTransformationMethod(new PasswordTransformation());
        etMPinThree.setTransformationMethod(new PasswordTransformation());
        etMPinFour.setTransformationMethod(new PasswordTransformation());

        etMPinOne.requestFocus();

        // Helpline row visibility is decided once here from preferences; values fetched later in
        // getAppDetails don't change it until the activity is created again.
        if (mPrefManager.getWhatsAppNumber() == null) {
            llHelplineNumber.setVisibility(View.GONE);
        } else {
            llHelplineNumber.setVisibility(View.VISIBLE);
            tvHelplineNumber.setText(mPrefManager.getWhatsAppNumber());
        }

        // The first three watchers only advance focus once a field holds exactly one character;
        // clearing a field gives length 0 and does nothing, so the resets below don't move focus
        // around.
        etMPinOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    etMPinTwo.requestFocus();
                }
            }
        });

        etMPinTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    etMPinThree.requestFocus();
                }
            }
        });

        etMPinThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    etMPinFour.requestFocus();
                }
            }
        });

        etMPinFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a completed last digit triggers a check; resetting this field to empty
                // fires this watcher with length 0 and is ignored.
                if (s.toString().length() == 1) {
                    // With no stored MPIN, the entry is accepted as a new MPIN only if the server
                    // said none is set and all four fields have text; otherwise (for example the
                    // fetch has not returned or failed) it is rejected like a wrong MPIN.
                    if (mPrefManager.getMPin() == null) {
                        if (mPinNotSet && !etMPinOne.getText().toString().equals("") && !etMPinTwo.getText().toString().equals("") &&
                                !etMPinThree.getText().toString().equals("") && !etMPinFour.getText().toString().equals("")) {
                            setUserMPin();
                        } else {
                            CommonUtils.showInvalidMpinDialog(mActivity);

                            // Clearing all four fields and refocusing the first restarts entry
                            // from the first digit.
                            etMPinOne.setText("");
                            etMPinTwo.setText("");
                            etMPinThree.setText("");
                            etMPinFour.setText("");
                            etMPinOne.requestFocus();
                        }
                    } else {
                        // Example: digits 1, 2, 3, 4 join to "1234", which must equal the stored
                        // string exactly.
                        String enterMPin = etMPinOne.getText().toString() + etMPinTwo.getText().toString() + etMPinThree.getText().toString()
                                + etMPinFour.getText().toString();
                        if (enterMPin.equals(mPrefManager.getMPin())) {
                            startActivityOnTop(DashboardActivity.class, true);
                        } else {
                            CommonUtils.showInvalidMpinDialog(mActivity);

                            etMPinOne.setText("");
                            etMPinTwo.setText("");
                            etMPinThree.setText("");
                            etMPinFour.setText("");
                            etMPinOne.requestFocus();
                        }
                    }
                }
            }
        });

        // Delete on fields two to four moves focus back one field, only on ACTION_DOWN so one
        // press moves once; returning false leaves the key event unconsumed so the view's normal
        // handling still runs.
        etMPinTwo.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    etMPinOne.requestFocus();
                }
            }
            return false;
        });

        etMPinThree.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    etMPinTwo.requestFocus();
                }
            }
            return false;
        });

        etMPinFour.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    etMPinThree.requestFocus();
                }
            }
            return false;
        });
    }

    /**
     * Builds a fresh non-cancelable dialog on each click, closed only by its close button or after
     * starting a call or WhatsApp intent; requireNonNull throws if the dialog has no window.
     */
    @OnClick(R.id.tv_helpline_number)
    void onHelplineNumberClick() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MPinActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_call_or_whatsapp, null);
        dialogBuilder.setView(view);
        callOrWhatsAppDialog = dialogBuilder.create();
        callOrWhatsAppDialog.setCancelable(false);
        Objects.requireNonNull(callOrWhatsAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        callOrWhatsAppDialog.show();

        ImageView btnCloseDialog = view.findViewById(R.id.btn_close_call_or_whatsapp);
        btnCloseDialog.setOnClickListener(v -> callOrWhatsAppDialog.dismiss());

        RelativeLayout btnCall = view.findViewById(R.id.btn_call);
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
        // placing the call; the number is read from preferences at click time.
        btnCall.setOnClickListener(v -> {
            Intent callNumberIntent = new Intent(Intent.ACTION_VIEW);
            callNumberIntent.setData(Uri.parse("tel:" + mPrefManager.getCallNumber()));
            startActivity(callNumberIntent);
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnWhatsApp = view.findViewById(R.id.btn_whatsapp);
        btnWhatsApp.setOnClickListener(v -> {
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it; startActivity throws
     * ActivityNotFoundException if none does.
     */
    private void openWhatsApp(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Refetches on every resume, so coming back from the forgot-MPIN screen or the background
     * picks up the server's current MPIN.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserMPin();
    }

    private void getUserMPin() {
        mPinNotSet = false;
        showProgressDialog();

        RequestQueue queue = App.getRequestQueue();
        // The phone parameter is characters 3 to 12 of the stored phone number, so that value must
        // be at least 13 characters; for a 13-character value it is the last ten characters.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                AppConstants.PROD_BASE_URL.concat("mpin.php?type=get&phone=" + mPrefManager.getUserPhoneNo().substring(3,13)), null,
                response -> {
                    try {
                        int statusCode = response.getInt("status");
                        if (statusCode == 200) {
                            // The server signals no MPIN with the string "0"; any other value is
                            // cached as the MPIN, while "0" clears the cache, changes the prompt
                            // text and hides the forgot link.
                            mPinNotSet = response.getString("mpin").equals("0");
                            if (!mPinNotSet) {
                                mPrefManager.setMPin(response.getString("mpin"));
                            } else {
                                mPrefManager.setMPin(null);
                                tvMPinMsg.setText(getString(R.string.please_set_mpin_to_login));
                                tvForgotMpin.setVisibility(View.GONE);
                            }
                        }
                        // Runs for any parsed status, including non-200; a JSONException, such as
                        // a missing "status" or "mpin" key, skips it.
                        getAppDetails();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dismissProgressDialog();
                }, error -> {
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });

        queue.add(jsonObjectRequest);
        // DefaultRetryPolicy arguments: 15000 ms timeout, one retry, backoff multiplier 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Caches the call number, shown number, WhatsApp link, notice, icon and post-login screen from
     * the server. Keys are read in that order, so a missing key throws and leaves it and every
     * later value unchanged.
     */
    private void getAppDetails() {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("app_details.php"), null, response -> {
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
        }, error -> {
            dismissProgressDialog();
            Log.e(TAG, error.toString());
        });

        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Sends the joined four digits as the new MPIN, using the same phone substring as getUserMPin.
     */
    private void setUserMPin() {
        showProgressDialog();
        String mPinValue = etMPinOne.getText().toString() + etMPinTwo.getText().toString() + etMPinThree.getText().toString()
                + etMPinFour.getText().toString();

        RequestQueue queue = App.getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                AppConstants.PROD_BASE_URL.concat("mpin.php?type=update&phone=" + mPrefManager.getUserPhoneNo().substring(3,13) + "&mpin=" + mPinValue), null,
                response -> {
                    try {
                        int statusCode = response.getInt("status");
                        // The MPIN is cached locally only after a 200 reply, so a rejected update
                        // leaves getMPin null and the next full entry takes this path again while
                        // mPinNotSet stays true.
                        if (statusCode == 200) {
                            mPrefManager.setMPin(mPinValue);
                            startActivityOnTop(DashboardActivity.class, true);
                        } else {
                            // Shows the server's "msg" if present, otherwise the generic error
                            // text, then clears the fields for another try.
                            App.showToast(response.optString("msg", getString(R.string.something_went_wrong)), Toast.LENGTH_SHORT);
                            etMPinOne.setText("");
                            etMPinTwo.setText("");
                            etMPinThree.setText("");
                            etMPinFour.setText("");
                            etMPinOne.requestFocus();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dismissProgressDialog();
                }, error -> {
            // On a network error the fields stay filled and only a log line records the failure.
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });

        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    @OnClick(R.id.tv_forgot_mpin)
    void onForgotMPinClick() {
        startActivityOnTop(ForgotMPinActivity.class,true);
    }

    @OnClick(R.id.tv_logout)
    void onLogoutUserClick() {
        // Clears the stored user data through the preference manager before opening login.
        mPrefManager.logoutUser();
        startActivityOnTop(LoginActivity.class,true);
    }
}
