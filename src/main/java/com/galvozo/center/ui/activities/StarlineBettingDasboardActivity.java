/*
 * Runs the screen where a user builds a list of starline bids for one game and one digit type,
 * then confirms and submits them together. onCreate reads the game and type from the launching
 * intent and attaches the shared bid list to its adapters, and onResume loads the wallet balance
 * and the allowed digits for the type. A bid is added only if its digit is in the fetched digit
 * list and its points reach the minimum, and totalPoint plus the submit button label follow every
 * add and delete. Submitting opens a confirm dialog that sums the points again and works out the
 * wallet after deduction. Only if that result is not negative does it post all bids in one
 * request, and a success reply shows a dialog whose button leaves the screen.
 */
package com.galvozo.center.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.galvozo.center.App;
import com.galvozo.center.R;
import com.galvozo.center.adapters.AdapterConfirmBidding;
import com.galvozo.center.adapters.AdapterDigits;
import com.galvozo.center.adapters.AdapterStarlineBidding;
import com.galvozo.center.model.BiddingInfo;
import com.galvozo.center.model.Digits;
import com.galvozo.center.model.StarlineGameInfo;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StarlineBettingDasboardActivity extends BaseAppCompactActivity implements AdapterStarlineBidding.DeleteBidding {

    /**
     * Toolbar views handed over in the setUpToolbar callback; onResume writes the title,
     * getUserDetails writes the balance, and the confirm dialog reads the balance back as a
     * number.
     */
    TextView txtToolbarTitle,txtWalletBalance;
    /**
     * Set only when the intent carries a "bundle" extra; its name feeds the title and dialog
     * header, and its id is sent as game_id.
     */
    StarlineGameInfo starlineGameInfo;
    /**
     * Chooses the digit list, input length and title in onResume and is sent lowercased as
     * digit_type. onResume calls requireNonNull on it, so the launching intent must supply the
     * bundle extra together with game_type.
     */
    String mGameType;
    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;

    @BindView(R.id.et_digits)
    AppCompatAutoCompleteTextView etDigits;
    @BindView(R.id.et_points)
    EditText etPoints;
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;
    @BindView(R.id.tv_digits_name)
    TextView tvDigitName;
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;

    /**
     * The single list behind both bid adapters, so the main list and the confirm dialog always
     * show the same bids; every change is followed by notifyDataSetChanged.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;
    AdapterStarlineBidding adapterStarlineBidding;
    AdapterConfirmBidding adapterConfirmBidding;
    AdapterDigits adapterDigits;
    private AlertDialog submitBiddingDialog;
    private AlertDialog biddingSuccessDialog;

    /**
     * Searched by checkDigitAvailable to accept or reject a typed digit.
     */
    ArrayList<Digits> digitsArrayList;
    /**
     * Handed to AdapterDigits for suggestions; after each fetch it holds the same Digits objects
     * as digitsArrayList.
     */
    ArrayList<Digits> digitsFilterArrayList;
    /**
     * Running sum of the points in biddingInfoArrayList, used only for the submit button label;
     * onSubmitBidClick recomputes its own total from the list.
     */
    private int totalPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        totalPoint = 0 ;
        setContentView(R.layout.activity_starline_betting_dashboard);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            // requireNonNull throws if the intent has the key but the bundle itself is null.
            starlineGameInfo = (StarlineGameInfo) Objects.requireNonNull(bundle).getSerializable("game_info");
            mGameType = intent.getStringExtra("game_type");
        }

        // The toolbar views are stored so that later code can write the title and the balance.
        setUpToolbar((backButton, txtToolbarTitle, rlWallet, txtWalletBalance) -> {
            backButton.setOnClickListener(v -> onBackPressed());
            this.txtWalletBalance = txtWalletBalance;
            this.txtToolbarTitle = txtToolbarTitle;
        });


        digitsArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        // Passing this as the DeleteBidding callback routes delete taps in the list to
        // onDeleteBidding.
        adapterStarlineBidding = new AdapterStarlineBidding(mActivity, biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterStarlineBidding);
        // Built here but attached only inside the confirm dialog; it shares biddingInfoArrayList,
        // so it needs no refresh of its own.
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);


        // The betting date is always today in dd/MM/yyyy. toRequestDate later converts this
        // displayed text into the request format.
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        tvBettingDate.setText(dateFormat.format(today));

        // Picking a suggestion writes its exact digit string into the field, so
        // checkDigitAvailable will find it.
        etDigits.setOnItemClickListener((parent, view, position, id) -> {
            Digits digits = (Digits) parent.getItemAtPosition(position);
            etDigits.setText(digits.getDigit());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is refreshed on every resume, so the confirm dialog sees a value fetched
        // after returning to this screen.
        if (CommonUtils.isConnected()) {
            getUserDetails();
        } else {
            CommonUtils.showNoInternetDialog(StarlineBettingDasboardActivity.this);
        }
        // The digit list is fetched again on each resume, and each fetch replaces the lists. A
        // game type outside these four cases leaves the title, filter and digit list unset.
        switch (Objects.requireNonNull(mGameType)) {
            case "SINGLE":
                tvDigitName.setText(getString(R.string.single_digit));
                // A single ank is one character; the three patti cases below allow three.
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                txtToolbarTitle.setText(String.format("%s Single Ank Dashboard ", starlineGameInfo.getName()));
                if (CommonUtils.isConnected()) {
                    getSingleDigits();
                } else {
                    CommonUtils.showNoInternetDialog(StarlineBettingDasboardActivity.this);
                }
                break;
            case "SINGLE_PATTI":
                tvDigitName.setText(getString(R.string.single_patti));
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                txtToolbarTitle.setText(String.format("%s Single Patti Dashboard", starlineGameInfo.getName()));
                if (CommonUtils.isConnected()) {
                    getSinglePattiDigits();
                } else {
                    CommonUtils.showNoInternetDialog(StarlineBettingDasboardActivity.this);
                }
                break;
            case "DOUBLE_PATTI":
                tvDigitName.setText(getString(R.string.double_patti));
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                txtToolbarTitle.setText(String.format("%s Double Patti Dashboard", starlineGameInfo.getName()));
                if (CommonUtils.isConnected()) {
                    getDoublePattiDigits();
                } else {
                    CommonUtils.showNoInternetDialog(StarlineBettingDasboardActivity.this);
                }
                break;
            case "TRIPLE_PATTI":
                tvDigitName.setText(getString(R.string.triple_patti));
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                txtToolbarTitle.setText(String.format("%s Triple Patti Dashboard", starlineGameInfo.getName()));
                if (CommonUtils.isConnected()) {
                    getTriplePattiDigits();
                } else {
                    CommonUtils.showNoInternetDialog(StarlineBettingDasboardActivity.this);
                }
                break;
        }

    }
    /**
     * Posts userid and the access token to profile_details.php and copies the "balance" field into
     * the toolbar wallet text. A missing field or a network error leaves the previous text in
     * place.
     */
    private void getUserDetails() {
        RequestQueue queue = App.getRequestQueue();
        showProgressDialog();
        JSONObject params = new JSONObject();
        try {
            params.put("userid", mPrefManager.getUserId());
            params.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL + "profile_details.php", params,
                response -> {
                    dismissProgressDialog();
                    try {
                        txtWalletBalance.setText(response.getString("balance"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                });

        queue.add(jsonObjectRequest);
        // A 15000 ms initial timeout with one retry, using Volley's default backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }


    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        // points stays 0 when the field is empty, which the minimum check below then rejects.
        int points = 0;
        if (!etPoints.getText().toString().equals("")) {
            // parseInt throws NumberFormatException on text that is not an int, including values
            // beyond the int range.
            points = Integer.parseInt(etPoints.getText().toString());
        }

        // a bid needs a known digit and at least 5 points
        if (etDigits.getText().toString().equals("") || !checkDigitAvailable()) {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        } else if (etPoints.getText().toString().equals("") || points < AppConstants.MINIMUM_POINTS) {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        } else {
            // Points are stored as the entered string and parsed again on submit and delete;
            // entering the same digit twice adds two separate bids.
            biddingInfoArrayList.add(new BiddingInfo(etDigits.getText().toString(), etPoints.getText().toString()));
            adapterStarlineBidding.notifyDataSetChanged();
            showNoDataAvailable();
            hideKeyboard();
            // Example: adding bids of 10 and then 25 gives totalPoint 35 and a label ending in
            // "(Bids=2 Points=35)".
            totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
            btnSubmitBid.setText(getString(R.string.submit)+" (Bids="+biddingInfoArrayList.size()+" Points="+totalPoint+")");
            // The fields are cleared only after a valid add, so rejected input stays in place to
            // be corrected.
            etDigits.setText("");
            etPoints.setText("");
        }
    }

    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        if (biddingInfoArrayList.size() > 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater layoutInflater = getLayoutInflater();
            @SuppressLint("InflateParams") View dialogView = layoutInflater.inflate(R.layout.dialog_confirm_bidding, null);
            builder.setView(dialogView);
            // Back presses and outside taps do not close the dialog; only the cancel button or a
            // reply handled by placeBidding's response listener closes it.
            submitBiddingDialog = builder.create();
            submitBiddingDialog.setCancelable(false);
            Objects.requireNonNull(submitBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();

            // Each bid becomes an object with "digit" and "point", and the point string is kept as
            // it was entered. total_points is summed again from the list, so bids of 10 and 25
            // give 35.
            JSONArray jsonArray = new JSONArray();

            int total_points=0;
            for (int i=0;i<biddingInfoArrayList.size();i++){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("digit",biddingInfoArrayList.get(i).getBiddingDigit());
                    jsonObject.put("point",biddingInfoArrayList.get(i).getBiddingPoints());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
                total_points=total_points+Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }

            RecyclerView rvConfirmBiddings = dialogView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            // Reuses the adapter built in onCreate, which already points at the current bid list.
            rvConfirmBiddings.setAdapter(adapterConfirmBidding);

            TextView tvConfirmGameName = dialogView.findViewById(R.id.tv_betting_game_name);
            // The header shows the game name followed by today's date in the request format
            // produced by toRequestDate.
            tvConfirmGameName.setText(String.format("%s %s", starlineGameInfo.getName(), toRequestDate(tvBettingDate.getText().toString())));

            TextView tvTotalBids = dialogView.findViewById(R.id.tv_total_bids);
            tvTotalBids.setText(String.valueOf(biddingInfoArrayList.size()));

            TextView tvTotalBidAmount = dialogView.findViewById(R.id.tv_total_bid_amount);
            tvTotalBidAmount.setText(String.valueOf(total_points));

            TextView tvWalletBeforeDeduction = dialogView.findViewById(R.id.tv_wallet_before_deduction);
            // Shows the wallet text exactly as the toolbar holds it.
            tvWalletBeforeDeduction.setText(txtWalletBalance.getText().toString());

            Button btnCancelBidding = dialogView.findViewById(R.id.btn_dialog_cancel_bidding);
            btnCancelBidding.setOnClickListener(v -> submitBiddingDialog.dismiss());

            // The wallet text is parsed as a decimal, then cut to an int; before getUserDetails
            // responds it is the layout's "0". Example: balance 100 with 35 points gives 65.
            int wallet_after_deduction = Double.valueOf(txtWalletBalance.getText().toString()).intValue()-total_points;
            TextView tvWalletAfterDeduction = dialogView.findViewById(R.id.tv_wallet_after_deduction);
            tvWalletAfterDeduction.setText(String.valueOf(wallet_after_deduction));

            Button btnSubmitBidding = dialogView.findViewById(R.id.btn_dialog_submit_bidding);
            // Copied into an effectively final local so the submit lambda can capture it.
            int finalTotal_points = total_points;
            btnSubmitBidding.setOnClickListener(v -> {
                // Zero remaining is allowed, so bidding the exact balance goes through; for
                // example, 35 points against a balance of 35 leaves 0. A negative result shows a
                // toast and sends nothing.
                if (wallet_after_deduction>=0){
                    if (CommonUtils.isConnected()){
                        // The request uses the jsonArray and total built when the dialog opened,
                        // not any bids changed afterwards.
                        placeBidding(starlineGameInfo.getId(),mPrefManager.getUserId(),mGameType,String.valueOf(finalTotal_points),toRequestDate(tvBettingDate.getText().toString()),jsonArray);
                    } else {
                        CommonUtils.showNoInternetDialog(StarlineBettingDasboardActivity.this);
                    }

                } else {
                    Toast.makeText(mActivity,"You Have Insufficient Funds, Please add Funds.",Toast.LENGTH_SHORT).show();
                }
            });


        } else {
            Toast.makeText(mActivity, getString(R.string.no_bidding_added), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Reorders a day/month/year string into year-month-day, with both formats in the same default
     * locale as the date shown in onCreate. Text that does not parse leaves date null, and
     * requireNonNull then throws a NullPointerException.
     */
    public String toRequestDate(String currentDate) {

        SimpleDateFormat fromUser = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = fromUser.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return myFormat.format(Objects.requireNonNull(date));

    }

    /**
     * Sends every bid in one POST with the fixed game_type "starline" and digit_type set to the
     * lowercased game type, so SINGLE_PATTI becomes "single_patti". Any reply closes the progress
     * and confirm dialogs before the status is read. A network error closes only the progress
     * dialog, which leaves the confirm dialog open to submit again or cancel.
     */
    private void placeBidding(String gameId, String userId, String gameType, String totalPoint, String date, JSONArray bids) {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_type","starline");
            jsonObject.put("game_id",gameId);
            jsonObject.put("user_id",userId);
            jsonObject.put("digit_type",gameType.toLowerCase());
            jsonObject.put("total_point",totalPoint);
            jsonObject.put("date",date);
            jsonObject.put("bids",bids);
            jsonObject.put("api_access_token",mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = App.getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL + "starline_markets_bid.php", jsonObject,
                response -> {
                    try {
                        dismissProgressDialog();
                        submitBiddingDialog.dismiss();
                        // Status 200 counts as success; any other status shows the server's "msg"
                        // text as a toast and keeps the bids on screen.
                        if (response.getInt("status")==200){
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            LayoutInflater layoutInflater = getLayoutInflater();
                            @SuppressLint("InflateParams") View dialogView = layoutInflater.inflate(R.layout.dialog_bidding_success, null);
                            builder.setView(dialogView);
                            biddingSuccessDialog = builder.create();
                            biddingSuccessDialog.setCancelable(false);
                            Objects.requireNonNull(biddingSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                            biddingSuccessDialog.show();
                            Button btnBiddingSuccess = dialogView.findViewById(R.id.btn_bidding_success);
                            btnBiddingSuccess.setOnClickListener(v -> {
                                biddingSuccessDialog.dismiss();
                                // After success the button leaves the screen through
                                // onBackPressed, which discards the local bid list.
                                onBackPressed();
                            });
                        } else {
                            Toast.makeText(this,response.getString("msg"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                });

        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Looks for an exact string match across the whole list without stopping early. While the list
     * is empty, before a fetch finishes or after one fails, it returns false and no bid can be
     * added.
     */
    private boolean checkDigitAvailable() {
        boolean found = false;
        for (int i = 0; i < digitsArrayList.size(); i++) {
            if (etDigits.getText().toString().equals(digitsArrayList.get(i).getDigit())) {
                found = true;
            }
        }
        return found;
    }


    /**
     * Shows either the empty-state text or the bid list, never both.
     */
    void showNoDataAvailable() {
        if (biddingInfoArrayList.size() == 0) {
            tv_no_betting.setVisibility(View.VISIBLE);
            rvBiddings.setVisibility(View.GONE);
        } else {
            tv_no_betting.setVisibility(View.GONE);
            rvBiddings.setVisibility(View.VISIBLE);
        }
    }


    /**
     * GETs digits.php with type=single and reads the "records" array of id and digit pairs. Both
     * digit lists are cleared and refilled with the same objects, and a new AdapterDigits is
     * attached with threshold 1, so suggestions appear after the first typed character. A
     * JSONException partway through leaves the lists partly filled and the previous adapter still
     * attached.
     */
    void getSingleDigits() {
        RequestQueue queue = App.getRequestQueue();
        showProgressDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL + "digits.php?type=single", null,
                response -> {
                    dismissProgressDialog();
                    try {
                        JSONArray jsonArray = response.getJSONArray("records");
                        digitsArrayList.clear();
                        digitsFilterArrayList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Digits digits = new Digits();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            digits.setId(jsonObject.getString("id"));
                            digits.setDigit(jsonObject.getString("digit"));
                            digitsArrayList.add(digits);
                            digitsFilterArrayList.add(digits);
                        }
                        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
                        etDigits.setThreshold(1);
                        etDigits.setAdapter(adapterDigits);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                });

        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same flow as getSingleDigits, with type=single_patti.
     */
    void getSinglePattiDigits() {
        RequestQueue queue = App.getRequestQueue();
        showProgressDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL + "digits.php?type=single_patti", null,
                response -> {
                    dismissProgressDialog();
                    try {
                        JSONArray jsonArray = response.getJSONArray("records");
                        digitsArrayList.clear();
                        digitsFilterArrayList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Digits digits = new Digits();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            digits.setId(jsonObject.getString("id"));
                            digits.setDigit(jsonObject.getString("digit"));
                            digitsArrayList.add(digits);
                            digitsFilterArrayList.add(digits);
                        }
                        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
                        etDigits.setThreshold(1);
                        etDigits.setAdapter(adapterDigits);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                });

        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * Same flow as getSingleDigits, with type=double_patti.
     */
    void getDoublePattiDigits() {
        RequestQueue queue = App.getRequestQueue();
        showProgressDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL + "digits.php?type=double_patti", null,
                response -> {
                    dismissProgressDialog();
                    try {
                        JSONArray jsonArray = response.getJSONArray("records");
                        digitsArrayList.clear();
                        digitsFilterArrayList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Digits digits = new Digits();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            digits.setId(jsonObject.getString("id"));
                            digits.setDigit(jsonObject.getString("digit"));
                            digitsArrayList.add(digits);
                            digitsFilterArrayList.add(digits);
                        }
                        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
                        etDigits.setThreshold(1);
                        etDigits.setAdapter(adapterDigits);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                });

        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same flow as getSingleDigits, with type=triple_patti.
     */
    void getTriplePattiDigits() {
        RequestQueue queue = App.getRequestQueue();
        showProgressDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL + "digits.php?type=triple_patti", null,
                response -> {
                    dismissProgressDialog();
                    try {
                        JSONArray jsonArray = response.getJSONArray("records");
                        digitsArrayList.clear();
                        digitsFilterArrayList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Digits digits = new Digits();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            digits.setId(jsonObject.getString("id"));
                            digits.setDigit(jsonObject.getString("digit"));
                            digitsArrayList.add(digits);
                            digitsFilterArrayList.add(digits);
                        }
                        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
                        etDigits.setThreshold(1);
                        etDigits.setAdapter(adapterDigits);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                });

        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public void onDeleteBidding(int position) {
        // The points and the label are updated before remove, while the bid is still in the list,
        // which is why the count uses size()-1. Example: with bids of 10 and 25, deleting the 25
        // leaves totalPoint 10 and a label ending in "(Bids=1 Points=10)".
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());
        btnSubmitBid.setText(getString(R.string.submit)+" (Bids="+(biddingInfoArrayList.size()-1)+" Points="+totalPoint+")");
        biddingInfoArrayList.remove(position);
        adapterStarlineBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }
}
