/*
 * Each resume checks connectivity and posts the stored user id and access token as one JSON body.
 * The success handler writes six response strings into the toolbar balance and the five bound
 * texts, and both handlers close the progress dialog that was opened before the request. The
 * toolbar callback in onCreate supplies the wallet text view, which the handler writes first.
 */
package com.galvozo.center.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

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

/**
 * Shows the user's profile from profile_details.php: the balance in the toolbar wallet, the
 * username and the bank details. It reloads on every resume, so details saved on the bank screen
 * show on return. The bank-details entry opens AddBankDetailsActivity.
 */
public class ProfileDetailsActivity extends BaseAppCompactActivity {

    private String TAG = ProfileDetailsActivity.class.getSimpleName();

    @BindView(R.id.tv_profile_username)
    TextView tvProfileUsername;
    @BindView(R.id.tv_profile_account_number)
    TextView tvProfileAccountNumber;
    @BindView(R.id.tv_profile_ifsc)
    TextView tvProfileIfsc;
    @BindView(R.id.tv_profile_bank_name)
    TextView tvProfileBankName;
    @BindView(R.id.tv_profile_account_holder_name)
    TextView tvProfileAccountHolderName;

    /**
     * Not bound by ButterKnife; it is taken from the toolbar setup callback in onCreate.
     */
    TextView tvWalletBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        // Binding must follow setContentView so that the ids resolve in the inflated layout.
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            this.tvWalletBalance = tvWalletBalance;
            tvToolbarTitle.setText(getString(R.string.profile_title));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, nothing is requested and the texts keep what they last showed.
        if (CommonUtils.isConnected())
            getUserDetails();
        else
            CommonUtils.showNoInternetDialog(ProfileDetailsActivity.this);
    }

    @OnClick(R.id.btn_profile_bank_details)
    void onBankDetailsClick() {
        startActivityOnTop(AddBankDetailsActivity.class, false);
    }

    private void getUserDetails() {

        showProgressDialog();
        RequestQueue rq = App.getRequestQueue();
        JSONObject params = new JSONObject();
        try {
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
                // Keys are read in this order, and a missing key throws JSONException, so texts
                // set before it show new values while later ones keep their old text.
                tvWalletBalance.setText(response.getString("balance"));
                tvProfileUsername.setText(response.getString("username"));
                tvProfileAccountNumber.setText(response.getString("account_number"));
                tvProfileIfsc.setText(response.getString("ifsc"));
                tvProfileBankName.setText(response.getString("bank_name"));
                tvProfileAccountHolderName.setText(response.getString("account_holder_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            // Failures are only logged, and the screen keeps its previous texts.
            Log.i(TAG, error.toString());
        });
        rq.add(request);
        // Timeout is 15000 ms, with at most one retry and a backoff multiplier of 1.0, so the
        // retry also waits 15 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }
}
