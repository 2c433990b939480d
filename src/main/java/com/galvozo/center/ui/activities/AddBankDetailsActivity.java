/*
 * A form for entering or updating the user's bank details. Each onResume fetches the profile when
 * online, fills the four fields, and relabels the submit button if an account number is already
 * saved. The submit button checks that no field is empty, then posts the fields along with the
 * user id and access token. Both requests show the shared progress dialog and close it in both
 * their success and error callbacks.
 */
package com.galvozo.center.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class AddBankDetailsActivity extends BaseAppCompactActivity {

    @BindView(R.id.et_account_no)
    EditText etAccountNo;
    @BindView(R.id.et_ifsc_code)
    EditText etIfscCode;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_account_holder_name)
    EditText etAccountHolderName;
    @BindView(R.id.btn_add_bank)
    Button btnAddBank;
    private String TAG = AddBankDetailsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_details);
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.add_bank_details));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });
    }

    @Override
    protected void onResume() {
        // The fetch runs in onResume, so the fields are reloaded every time the screen comes back
        // to the foreground, which replaces any edits the user has not sent.
        super.onResume();
        if (CommonUtils.isConnected())
            getUserDetails();
        else
            CommonUtils.showNoInternetDialog(AddBankDetailsActivity.this);
    }

    @OnClick(R.id.btn_cancel)
    void onBtnCancelClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_add_bank)
    void onAddBankClick() {
        // When validation fails, no request is sent and connectivity is not checked.
        if (validateData()) {
            if (CommonUtils.isConnected())
                updateBankDetails();
            else
                CommonUtils.showNoInternetDialog(AddBankDetailsActivity.this);
        }
    }

    private void updateBankDetails() {
        showProgressDialog();
        // The JSON body carries the four form values exactly as typed, plus the user id and token
        // from preferences.
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", mPrefManager.getUserId());
            params.put("account_number", etAccountNo.getText().toString());
            params.put("ifsc", etIfscCode.getText().toString());
            params.put("bank_name", etBankName.getText().toString());
            params.put("account_holder_name", etAccountHolderName.getText().toString());
            params.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue rq = App.getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                AppConstants.PROD_BASE_URL.concat("profile_update.php?type=bank_details"),
                params, response -> {
            dismissProgressDialog();
            try {
                if (response.getInt("status") == 200) {
                    App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                    onBackPressed();
                } else {
                    App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                // A response without status or msg is only printed; the dialog is already closed
                // by then.
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });
        rq.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void getUserDetails() {

        showProgressDialog();
        RequestQueue rq = App.getRequestQueue();
        JSONObject params = new JSONObject();
        try {
            // This endpoint's body uses the key userid, while updateBankDetails sends user_id.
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
                // getString throws if a key is missing. Fields filled before that point keep their
                // values, and the button label stays unchanged.
                etAccountNo.setText(response.getString("account_number"));
                etIfscCode.setText(response.getString("ifsc"));
                etBankName.setText(response.getString("bank_name"));
                etAccountHolderName.setText(response.getString("account_holder_name"));

                // An empty saved account number means no details are on file, so the button keeps
                // its add label. Any other value switches it to update_bank.
                if (!response.getString("account_number").equals(""))
                    btnAddBank.setText(getString(R.string.update_bank));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });
        rq.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Checks the fields in form order and stops at the first empty one, putting an error only on
     * that field. Example: account number filled and IFSC empty gives an error on IFSC and returns
     * false. Whitespace-only text counts as filled.
     */
    private boolean validateData() {
        if (etAccountNo.getText().toString().equals("")) {
            etAccountNo.setError(getString(R.string.invalid_account_no));
            return false;
        } else if (etIfscCode.getText().toString().equals("")) {
            etIfscCode.setError(getString(R.string.invalid_ifsc));
            return false;
        } else if (etBankName.getText().toString().equals("")) {
            etBankName.setError(getString(R.string.invalid_bank_name));
            return false;
        } else if (etAccountHolderName.getText().toString().equals("")) {
            etAccountHolderName.setError(getString(R.string.invalid_account_holder_name));
            return false;
        }
        return true;
    }
}
