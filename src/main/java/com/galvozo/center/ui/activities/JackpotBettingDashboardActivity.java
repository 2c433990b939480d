/*
 * Lets the user add andar, bahar and jodi bids for one jackpot game dated today, checks each
 * against local digit lists, and posts the slip to the jackpot bid endpoint. onCreate builds the
 * bid list, its two adapters and the suggestion lists; onResume refreshes the wallet balance. The
 * three add buttons funnel into addBidding, which appends to biddingInfoArrayList and raises
 * totalPoint, while onDeleteBidding reverses one row. onSubmitBidClick builds the JSON bids and
 * the confirm dialog, and that dialog's submit button calls placeBidding.
 */
package com.galvozo.center.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.galvozo.center.adapters.AdapterBidding;
import com.galvozo.center.adapters.AdapterConfirmBidding;
import com.galvozo.center.adapters.AdapterDigits;
import com.galvozo.center.model.BiddingInfo;
import com.galvozo.center.model.Digits;
import com.galvozo.center.model.JackpotGameInfo;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for building a list of jackpot bids (andar, bahar and jodi) for one game and sending them
 * in one request. Bids are held only in memory and are lost when the activity is destroyed.
 */
public class JackpotBettingDashboardActivity extends BaseAppCompactActivity implements AdapterBidding.DeleteBidding {

    /**
     * Views handed over by setUpToolbar; the wallet text is later parsed as a number in
     * onSubmitBidClick.
     */
    TextView txtToolbarTitle,txtWalletBalance;
    /**
     * Set only from the intent's "bundle" extra; the toolbar title is written only when it is
     * non-null, while the confirm dialog and request read its name and id.
     */
    JackpotGameInfo jackpotGameInfo;
    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;

    @BindView(R.id.et_andar)
    AutoCompleteTextView etAndar;
    @BindView(R.id.et_andar_points)
    EditText etAndarPoints;
    @BindView(R.id.et_bahar)
    AutoCompleteTextView etBahar;
    @BindView(R.id.et_bahar_points)
    EditText etBaharPoints;
    @BindView(R.id.et_jodi)
    AutoCompleteTextView etJodi;
    @BindView(R.id.et_jodi_points)
    EditText etJodiPoints;
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;

    /**
     * Pending bids in the order added; row positions here are the positions the adapter passes to
     * onDeleteBidding.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;
    AdapterBidding adapterBidding;
    AdapterConfirmBidding adapterConfirmBidding;
    /**
     * Kept as a field so the response listener in placeBidding can close it.
     */
    private AlertDialog submitBiddingDialog;
    private AlertDialog biddingSuccessDialog;

    /**
     * Valid andar / bahar digits (0-9) and jodi digits (00-99), from the local arrays.
     */
    ArrayList<Digits> singleDigitsArrayList;
    ArrayList<Digits> jodiDigitsArrayList;
    /**
     * Running sum of points in biddingInfoArrayList, kept in step by addBidding and
     * onDeleteBidding and shown on the submit button.
     */
    private int totalPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new instance starts with no bids, matching the empty list built below.
        totalPoint = 0 ;
        setContentView(R.layout.activity_jackpot_betting_dashboard);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            // getBundleExtra returns null when the extra is not a Bundle, and requireNonNull then
            // throws instead of reading a game.
            jackpotGameInfo = (JackpotGameInfo) Objects.requireNonNull(bundle).getSerializable("game_info");
        }

        setUpToolbar((backButton, txtToolbarTitle, rlWallet, txtWalletBalance) -> {
            backButton.setOnClickListener(v -> onBackPressed());
            // The wallet view is kept so getUserDetails can fill it after the toolbar is set up.
            this.txtWalletBalance = txtWalletBalance;
            this.txtToolbarTitle = txtToolbarTitle;
            if (jackpotGameInfo != null) {
                txtToolbarTitle.setText(String.format("%s %s", jackpotGameInfo.getName(), getString(R.string.dashboard)));
            }
        });

        biddingInfoArrayList = new ArrayList<>();
        // The activity is the delete callback, so removing a row runs onDeleteBidding.
        adapterBidding = new AdapterBidding(mActivity, biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterBidding);
        // Both adapters share the same list, so the confirm dialog always shows the current bids.
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);

        // The betting date is always today in dd/MM/yyyy; toRequestDate converts it for the
        // request.
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        tvBettingDate.setText(dateFormat.format(today));

        // Both lists come from local resources, so digit checks need no network.
        singleDigitsArrayList = getDigits(R.array.single_digits);
        jodiDigitsArrayList = getDigits(R.array.jodi_digits);
        // Each field gets its own suggestion list, because AdapterDigits filters the list it is
        // given in place.
        etAndar.setThreshold(1);
        etAndar.setAdapter(new AdapterDigits(this, R.layout.adapter_digits, new ArrayList<>(singleDigitsArrayList)));
        etBahar.setThreshold(1);
        etBahar.setAdapter(new AdapterDigits(this, R.layout.adapter_digits, new ArrayList<>(singleDigitsArrayList)));
        etJodi.setThreshold(1);
        etJodi.setAdapter(new AdapterDigits(this, R.layout.adapter_digits, new ArrayList<>(jodiDigitsArrayList)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wallet balance is fetched again each time the screen returns.
        if (CommonUtils.isConnected()) {
            getUserDetails();
        } else {
            CommonUtils.showNoInternetDialog(JackpotBettingDashboardActivity.this);
        }
    }

    /**
     * Posts the user id and token to profile_details.php and shows the returned balance; unlike
     * the bid request it starts nothing further.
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
                        // The balance string is shown as received; onSubmitBidClick later parses
                        // it with Double.valueOf.
                        txtWalletBalance.setText(response.getString("balance"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // On error only the progress dialog closes, and the previous balance text
                    // stays.
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                });

        queue.add(jsonObjectRequest);
        // 15 second timeout with one retry and Volley's default backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    @OnClick(R.id.btn_add_andar_bid)
    void onBtnAddAndarBidClick() {
        // The three add buttons differ only in their fields, the list checked and the type label;
        // andar and bahar share the single-digit list.
        addBidding(etAndar, etAndarPoints, singleDigitsArrayList, "ANDAR");
    }

    @OnClick(R.id.btn_add_bahar_bid)
    void omAddBaharBidClick() {
        addBidding(etBahar, etBaharPoints, singleDigitsArrayList, "BAHAR");
    }

    @OnClick(R.id.btn_add_jodi_bid)
    void onAddJodiBidClick() {
        addBidding(etJodi, etJodiPoints, jodiDigitsArrayList, "JODI");
    }

    /**
     * Adds one bid of the given type: the digit must be in the type's list and the points at
     * least AppConstants.MINIMUM_POINTS.
     */
    private void addBidding(AutoCompleteTextView etDigits, EditText etPoints, ArrayList<Digits> digitsArrayList, String digitType) {
        // Empty points stay 0, so they fail the minimum check below.
        int points = 0;
        if (!etPoints.getText().toString().equals("")) {
            points = Integer.parseInt(etPoints.getText().toString());
        }

        // The digit is checked before the points, though both failures show the same toast.
        if (etDigits.getText().toString().equals("") || !checkDigitAvailable(etDigits.getText().toString(), digitsArrayList)) {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        } else if (etPoints.getText().toString().equals("") || points < AppConstants.MINIMUM_POINTS) {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        } else {
            // The type label is stored in upper case, and onSubmitBidClick lowers it for the
            // request, so "ANDAR" is sent as "andar".
            biddingInfoArrayList.add(new BiddingInfo(etDigits.getText().toString(), etPoints.getText().toString(), digitType));
            adapterBidding.notifyDataSetChanged();
            showNoDataAvailable();
            hideKeyboard();
            // Adding 5 at 20 points and then 3 at 30 points shows Bids=2 Points=50.
            totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
            btnSubmitBid.setText(getString(R.string.submit)+" (Bids="+biddingInfoArrayList.size()+" Points="+totalPoint+")");
            // Inputs are cleared only after a bid is accepted, so a rejected entry stays for
            // correction.
            etDigits.setText("");
            etPoints.setText("");
        }
    }

    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        // With no bids only a toast is shown and no dialog opens.
        if (biddingInfoArrayList.size() > 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater layoutInflater = getLayoutInflater();
            @SuppressLint("InflateParams") View dialogView = layoutInflater.inflate(R.layout.dialog_confirm_bidding, null);
            builder.setView(dialogView);
            submitBiddingDialog = builder.create();
            submitBiddingDialog.setCancelable(false);
            Objects.requireNonNull(submitBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();

            // The array and total are built once when the dialog opens; the submit button sends
            // this snapshot.
            JSONArray jsonArray = new JSONArray();

            int total_points=0;
            for (int i=0;i<biddingInfoArrayList.size();i++){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("digit",biddingInfoArrayList.get(i).getBiddingDigit());
                    jsonObject.put("point",biddingInfoArrayList.get(i).getBiddingPoints());
                    // Each bid carries its own type: andar, bahar or jodi.
                    jsonObject.put("digit_type",biddingInfoArrayList.get(i).getBiddingGameType().toLowerCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
                // The total is recomputed from the list here rather than taken from totalPoint.
                total_points=total_points+Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }

            RecyclerView rvConfirmBiddings = dialogView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            rvConfirmBiddings.setAdapter(adapterConfirmBidding);

            TextView tvConfirmGameName = dialogView.findViewById(R.id.tv_betting_game_name);
            // The dialog title shows the game name and the date in request form, yyyy-MM-dd.
            tvConfirmGameName.setText(String.format("%s %s", jackpotGameInfo.getName(), toRequestDate(tvBettingDate.getText().toString())));

            TextView tvTotalBids = dialogView.findViewById(R.id.tv_total_bids);
            tvTotalBids.setText(String.valueOf(biddingInfoArrayList.size()));

            TextView tvTotalBidAmount = dialogView.findViewById(R.id.tv_total_bid_amount);
            tvTotalBidAmount.setText(String.valueOf(total_points));

            TextView tvWalletBeforeDeduction = dialogView.findViewById(R.id.tv_wallet_before_deduction);
            tvWalletBeforeDeduction.setText(txtWalletBalance.getText().toString());

            Button btnCancelBidding = dialogView.findViewById(R.id.btn_dialog_cancel_bidding);
            btnCancelBidding.setOnClickListener(v -> submitBiddingDialog.dismiss());

            // The wallet text is parsed as a decimal, then cut to an int, as on the starline screen.
            int wallet_after_deduction = Double.valueOf(txtWalletBalance.getText().toString()).intValue()-total_points;
            TextView tvWalletAfterDeduction = dialogView.findViewById(R.id.tv_wallet_after_deduction);
            // A wallet of 250.50 with 300 points shows -50 here, and submit then refuses with the
            // insufficient funds toast.
            tvWalletAfterDeduction.setText(String.valueOf(wallet_after_deduction));

            Button btnSubmitBidding = dialogView.findViewById(R.id.btn_dialog_submit_bidding);
            // An effectively final copy, since the click lambda cannot capture the changing loop
            // total.
            int finalTotal_points = total_points;
            btnSubmitBidding.setOnClickListener(v -> {
                // The funds check happens only when the user taps submit.
                if (wallet_after_deduction>=0){
                    if (CommonUtils.isConnected()){
                        // Sends the game id, user id, total, converted date and the snapshot
                        // array.
                        placeBidding(jackpotGameInfo.getId(),mPrefManager.getUserId(),String.valueOf(finalTotal_points),toRequestDate(tvBettingDate.getText().toString()),jsonArray);
                    } else {
                        CommonUtils.showNoInternetDialog(JackpotBettingDashboardActivity.this);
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
     * Converts dd/MM/yyyy to yyyy-MM-dd.
     */
    public String toRequestDate(String currentDate) {

        SimpleDateFormat fromUser = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Text that does not parse leaves date null, and requireNonNull then throws a
        // NullPointerException.
        Date date = null;
        try {
            date = fromUser.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return myFormat.format(Objects.requireNonNull(date));

    }

    private void placeBidding(String gameId, String userId, String totalPoint, String date, JSONArray bids) {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            // Every request from this screen is tagged "jackpot"; the per-bid type travels in each
            // digit_type.
            jsonObject.put("game_type","jackpot");
            jsonObject.put("game_id",gameId);
            jsonObject.put("user_id",userId);
            jsonObject.put("total_point",totalPoint);
            jsonObject.put("date",date);
            jsonObject.put("bids",bids);
            jsonObject.put("api_access_token",mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = App.getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL + "jackpot_markets_bid.php", jsonObject,
                response -> {
                    try {
                        dismissProgressDialog();
                        // The confirm dialog closes only here, once any response arrives; on a
                        // network error it stays open for another try.
                        submitBiddingDialog.dismiss();
                        // Only status 200 counts as accepted; any other status shows the server's
                        // msg and keeps the bids.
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
                                // Going back leaves the screen, and with it the in-memory bids.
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
                    // Only the progress dialog closes and the error is logged; the bids and the
                    // confirm dialog remain.
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                });

        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Exact string match against the given list, so "7" is not a jodi and "07" is not an andar
     * digit.
     */
    private boolean checkDigitAvailable(String digit, ArrayList<Digits> digitsArrayList) {
        boolean found = false;
        // The loop checks every entry without stopping early; the result is true when any entry
        // matches.
        for (int i = 0; i < digitsArrayList.size(); i++) {
            if (digit.equals(digitsArrayList.get(i).getDigit())) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Shows the empty-state text when there are no bids, and the list otherwise.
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
     * Builds a new list each call, with ids taken from the array index, so each caller owns its
     * own copy.
     */
    ArrayList<Digits> getDigits(int arrayId) {
        ArrayList<Digits> digitsArrayList = new ArrayList<>();
        List<String> digitList = Arrays.asList(getResources().getStringArray(arrayId));
        for (int i = 0; i < digitList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitList.get(i));
            digitsArrayList.add(digits);
        }
        return digitsArrayList;
    }

    @Override
    public void onDeleteBidding(int position) {
        // The total and the label are computed before removal, hence size()-1.
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());
        btnSubmitBid.setText(getString(R.string.submit)+" (Bids="+(biddingInfoArrayList.size()-1)+" Points="+totalPoint+")");
        // The row is removed after reading its points, so the position still points at the deleted
        // bid when its points are subtracted.
        biddingInfoArrayList.remove(position);
        adapterBidding.notifyDataSetChanged();
        // Deleting the last bid brings back the empty-state text.
        showNoDataAvailable();
    }
}
