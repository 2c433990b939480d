/*
 * Asks for a withdrawal amount and posts a withdraw request. Each onResume fetches the profile when
 * online, shows the balance in the toolbar and keeps the saved bank account number. The withdraw
 * button checks that the amount is filled, above zero and not above the balance; without saved
 * bank details it opens AddBankDetailsActivity instead of sending. The answer's msg is shown, and
 * on status 200 its new balance replaces the toolbar's.
 */
package com.galvozo.center.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawFundsActivity extends BaseAppCompactActivity {

    @BindView(R.id.et_withdraw_amount)
    EditText etWithdrawAmount;

    /**
     * Points at the toolbar's balance view, captured in the toolbar callback. Both network
     * responses write the balance text through it.
     */
    TextView tvWalletBalance;

    /**
     * Starts at 0 until the profile reply arrives. Until then, any positive amount exceeds it and
     * is rejected: with balance 0, an amount of 100 fails the upper check.
     */
    private long walletBalance;
    /**
     * Starts empty, so the bank-details branch applies until a profile reply supplies an account
     * number.
     */
    private String accountNumber = "";
    private String TAG = WithdrawFundsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_funds);
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            tvToolbarTitle.setText(getString(R.string.funds_withdraw_funds));
            ivIcon.setOnClickListener(v -> onBackPressed());
            this.tvWalletBalance = tvWalletBalance;
        });
    }

    @Override
    protected void onResume() {
        // Runs again after AddBankDetailsActivity closes, so newly saved bank details are seen.
        super.onResume();
        // Runs on every resume, so the balance and account are refreshed each time the screen
        // returns to the front.
        if (CommonUtils.isConnected())
            getUserDetails();
        else
            CommonUtils.showNoInternetDialog(WithdrawFundsActivity.this);
    }

    @OnClick(R.id.btn_withdraw_request)
    void onWithdrawRequestClick() {
        if (etWithdrawAmount.getText().toString().equals("")) {
            etWithdrawAmount.setError(getString(R.string.invalid_amount));
        } else if (Long.parseLong(etWithdrawAmount.getText().toString()) <= 0
                || Long.parseLong(etWithdrawAmount.getText().toString()) > walletBalance) {
            // The checks run in this order: with a balance of 500, amounts of 0 and 600 both reach
            // this toast, and 500 passes on to the account check.
            App.showToast(getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT);
        } else if (accountNumber.equals("")) {
            App.showToast(getString(R.string.funds_add_bank_details_first), Toast.LENGTH_SHORT);
            // The typed amount stays in the field, so the user can tap again after returning with
            // bank details saved.
            startActivityOnTop(AddBankDetailsActivity.class, false);
        } else if (CommonUtils.isConnected()) {
            sendWithdrawRequest();
        } else {
            CommonUtils.showNoInternetDialog(WithdrawFundsActivity.this);
        }
    }

    private void sendWithdrawRequest() {
        showProgressDialog();
        JSONObject params = new JSONObject();
        try {
            // A failed put is only printed, and the request is still sent with whatever keys were
            // added.
            params.put("user_id", mPrefManager.getUserId());
            // The amount goes out as the typed string, not the parsed number.
            params.put("amount", etWithdrawAmount.getText().toString());
            params.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue rq = App.getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                AppConstants.PROD_BASE_URL.concat("withdraw_request.php"),
                params, response -> {
            dismissProgressDialog();
            try {
                App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                if (response.getInt("status") == 200) {
                    walletBalance = Long.parseLong(response.getString("balance"));
                    tvWalletBalance.setText(response.getString("balance"));
                    // Clearing the field means a repeated tap stops at the empty-amount check
                    // instead of sending the same withdrawal again.
                    etWithdrawAmount.setText("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // Network errors only close the dialog and log; the user sees no message.
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });
        rq.add(request);
        // The arguments give a 15000 ms timeout, one retry and a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    private void getUserDetails() {
        showProgressDialog();
        RequestQueue rq = App.getRequestQueue();
        JSONObject params = new JSONObject();
        try {
            // The profile call sends the id under "userid", while the withdraw call uses
            // "user_id".
            params.put("userid", mPrefManager.getUserId());
            params.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                AppConstants.PROD_BASE_URL.concat("profile_details.php"),
                params, response -> {
            dismissProgressDialog();
            try {
                // The balance is stored before the account number is read, so a reply without
                // "account_number" still updates the balance but leaves the earlier account value
                // in place.
                walletBalance = Long.parseLong(response.getString("balance"));
                tvWalletBalance.setText(response.getString("balance"));
                accountNumber = response.getString("account_number");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });
        // Errors here are handled like in the withdraw call: the dialog closes and the message is
        // only logged.
        rq.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }
}
