/*
 * Staged bids live in one list that the on-screen bidding adapter and the confirm dialog's adapter
 * both read, and totalPoint is kept in step with it for the submit button's label. Adding bids
 * needs a selected game type, a valid point value and enough distinct digits. Submitting builds
 * the JSON bid array and a confirm dialog that checks the toolbar balance before placeBidding
 * posts it. The wallet text, the selected game type and the betting date are filled by the reload
 * chain that onResume starts, and the game-type and date callbacks change the last two.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galvozo.center.adapters.AdapterBettingDates;
import com.galvozo.center.adapters.AdapterBidding;
import com.galvozo.center.adapters.AdapterConfirmBidding;
import com.galvozo.center.adapters.AdapterGameType;
import com.galvozo.center.model.BettingDates;
import com.galvozo.center.model.BiddingInfo;
import com.galvozo.center.model.GameType;
import com.galvozo.center.model.MatkaGameInfo;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;
import com.galvozo.center.utils.DigitGroupUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SP motor bid screen: the entered digits (three or more different ones) become one bid on every
 * single patti made only of those digits, all at the entered points. DPMotorActivity is this screen
 * for double pattis: it overrides only the few methods below that name what differs.
 */
public class SPMotorActivity extends BaseAppCompactActivity implements AdapterGameType.GameTypeClick, AdapterBidding.DeleteBidding, AdapterBettingDates.GameDateClick {

    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;

    @BindView(R.id.tv_game_type)
    TextView tvGameType;

    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;

    @BindView(R.id.et_digits)
    EditText etDigits;

    @BindView(R.id.et_points)
    EditText etPoints;

    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;

    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;

    /**
     * Read from the "game_info" serializable inside the "bundle" extra. The toolbar title, the
     * game-type request and the submit dialog all dereference it, so the screen relies on that
     * extra being present.
     */
    MatkaGameInfo matkaGameInfo;

    /**
     * Captured from the toolbar callback. Its text is parsed as a number for the wallet check in
     * the submit dialog.
     */
    TextView txtWalletBalance;

    AdapterGameType adapterGameType;
    AdapterBidding adapterBidding;
    AdapterConfirmBidding adapterConfirmBidding;

    /**
     * Kept as fields so that adapter callbacks and response handlers can dismiss the dialog they
     * belong to.
     */
    private AlertDialog gameTypeDialog;
    private AlertDialog gameDateDialog;
    private AlertDialog submitBiddingDialog;
    private AlertDialog biddingSuccessDialog;

    /**
     * Sum of the points of the staged bids. getMotorDigits adds to it, onDeleteBidding subtracts
     * from it, and it is shown on the submit button.
     */
    private int totalPoint;
    /**
     * Market side given to new bids, "OPEN" or "CLOSE", set in onAddBiddingClick from
     * selectedGameType just before the bids are built.
     */
    String gameType;
    /**
     * Set together with tvGameType's text in getGameTypes and onGameTypeClick, which is why
     * onAddBiddingClick can test the label instead of checking this field for null.
     */
    GameType selectedGameType;

    ArrayList<GameType> gameTypeArrayList;
    ArrayList<BiddingInfo> biddingInfoArrayList;
    ArrayList<BettingDates> bettingDatesArrayList;

    /**
     * Taken once when the activity is created. onGameDateClick formats it with simpleDateFormat
     * (dd/MM/yyyy) to compare against a date's date1 text.
     */
    Date date = Calendar.getInstance().getTime();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId() lets a subclass supply its own layout, which must carry the same view ids
        // for the binding below.
        setContentView(getLayoutId());

        ButterKnife.bind(this);

        Intent intent = getIntent();

        // Without this extra, matkaGameInfo stays null, and the toolbar callback below
        // dereferences it.
        if (intent.hasExtra("bundle")) {
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("game_info");
        }

        setUpToolbar((btnBack, txtToolbarTitle, lyWalletBalance, txtWalletBalance1) -> {

            btnBack.setOnClickListener(v -> onBackPressed());

            txtWalletBalance = txtWalletBalance1;

            // The title is the game name, a space, then the board name, for example "<game> SP
            // Motor Board".
            txtToolbarTitle.setText(matkaGameInfo.getName() + " " + getBoardName());
        });

        gameTypeArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();

        // The bidding and confirm adapters share one list, so changes to it show in both.
        adapterBidding = new AdapterBidding(getApplicationContext(), biddingInfoArrayList, this);

        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterBidding);

        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);
    }

    /**
     * Each tap replaces the staged bids with the motor pannas of the entered digits.
     */
    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {

        // The reset happens before validation, so a tap with invalid input still empties the
        // staged bids and zeroes the total.
        biddingInfoArrayList.clear();
        totalPoint = 0;
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();

        int point = 0;

        // An empty field leaves point at 0 for the minimum check below. Any non-empty text goes to
        // parseInt.
        if (!etPoints.getText().toString().equals("")) {
            point = Integer.parseInt(etPoints.getText().toString());
        }

        // There are three conditions: enough distinct digits for this board (3 here), a game type
        // chosen (the label is no longer the placeholder), and points of at least
        // AppConstants.MINIMUM_POINTS. For example, "1235" has four distinct digits and passes the
        // first test, while "1121" has two and fails it.
        if (DigitGroupUtils.distinctDigits(etDigits.getText().toString()) >= getMinimumDistinctDigits() && !tvGameType.getText().toString().equals(getString(R.string.select_game_type)) && point >= AppConstants.MINIMUM_POINTS) {
            // Any game type other than "CLOSE" is sent as "OPEN".
            if (selectedGameType.getType().equals("CLOSE")) {
                gameType = "CLOSE";
            } else {
                gameType = "OPEN";
            }
            getMotorDigits(etDigits.getText().toString());
            hideKeyboard();
        } else {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Filters the panna string array down to the entries made only of the entered digits and
     * stages one bid per match. Every bid gets the points field's text, so etPoints is read in the
     * loop and cleared only at the end.
     */
    private void getMotorDigits(String digits) {

        List<String> digit = DigitGroupUtils.madeOnlyOf(getResources().getStringArray(getPannaArray()), digits);

        for (int i = 0; i < digit.size(); i++) {
            biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, getDigitType()));
            // Worked example: 4 matching pannas at 10 points add 40 to totalPoint.
            totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
        }

        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();

        // For example, 4 bids at 10 points give the label "<submit text> (Bids=4 Points=40)".
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

        etDigits.setText("");
        etPoints.setText("");
    }

    int getLayoutId() {
        return R.layout.activity_sp_motor;
    }

    String getBoardName() {
        return "SP Motor Board";
    }

    /**
     * Compared with the count of distinct digits in the entered text.
     */
    int getMinimumDistinctDigits() {
        return 3;
    }

    /**
     * The pannas the motor is drawn from.
     */
    int getPannaArray() {
        // A string-array resource; each entry is checked against the entered digits.
        return R.array.sp_digits;
    }

    /**
     * Sent as each bid's digit_type, through BiddingInfo's game patti value.
     */
    String getDigitType() {
        return "single_patti";
    }

    /**
     * Sent as the request's top-level game_type.
     */
    String getRequestGameType() {
        return "sp_motor";
    }

    /**
     * Builds a fresh dialog that cannot be cancelled by back or outside taps on each click. The
     * adapter gets the game info and the betting date currently shown, and a pick comes back
     * through onGameTypeClick.
     */
    @OnClick(R.id.btn_select_game_type)
    void onSelectGameTypeClick() {

        hideKeyboard();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_game_type, null);
        builder.setView(dialogView);

        gameTypeDialog = builder.create();
        gameTypeDialog.setCancelable(false);

        Objects.requireNonNull(gameTypeDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        gameTypeDialog.show();

        ImageView btnClose = dialogView.findViewById(R.id.btn_close_game_type);
        btnClose.setOnClickListener(v -> gameTypeDialog.dismiss());

        RecyclerView rvGameType = dialogView.findViewById(R.id.rv_game_type);
        rvGameType.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

        adapterGameType = new AdapterGameType(getApplicationContext(), gameTypeArrayList, this, matkaGameInfo, tvBettingDate.getText().toString());

        rvGameType.setAdapter(adapterGameType);
    }

    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {

        // With no staged bids, only a toast is shown.
        if (biddingInfoArrayList.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            builder.setView(dialogView);

            submitBiddingDialog = builder.create();
            submitBiddingDialog.setCancelable(false);

            Objects.requireNonNull(submitBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();

            // The JSON bid array and the total are built once when the dialog opens, and the
            // submit listener sends that array.
            JSONArray jsonArray = new JSONArray();
            int totalAmount = 0;

            for (int i = 0; i < biddingInfoArrayList.size(); i++) {

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("digit", biddingInfoArrayList.get(i).getBiddingDigit());
                    jsonObject.put("point", biddingInfoArrayList.get(i).getBiddingPoints());
                    jsonObject.put("digit_type", biddingInfoArrayList.get(i).getBiddingGamePatti());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsonArray.put(jsonObject);

                // Summed from each bid's stored points text.
                totalAmount = totalAmount + Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }

            RecyclerView rvConfirmBidding = dialogView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            rvConfirmBidding.setAdapter(adapterConfirmBidding);

            TextView tvBettingGameName = dialogView.findViewById(R.id.tv_betting_game_name);
            // The header shows the game name followed by the betting date in yyyy-MM-dd form.
            tvBettingGameName.setText(String.format("%s %s", matkaGameInfo.getName(), toRequestDate(tvBettingDate.getText().toString())));

            TextView tvTotalBids = dialogView.findViewById(R.id.tv_total_bids);
            tvTotalBids.setText(String.valueOf(biddingInfoArrayList.size()));

            TextView tvTotalBidAmount = dialogView.findViewById(R.id.tv_total_bid_amount);
            tvTotalBidAmount.setText(String.valueOf(totalAmount));

            TextView tvWalletBeforeDeduction = dialogView.findViewById(R.id.tv_wallet_before_deduction);
            tvWalletBeforeDeduction.setText(txtWalletBalance.getText().toString());

            Button btnCancelBidding = dialogView.findViewById(R.id.btn_dialog_cancel_bidding);
            btnCancelBidding.setOnClickListener(v -> submitBiddingDialog.dismiss());

            // The balance text may carry decimals; Double.valueOf then intValue drops the
            // fraction. For example, "105.75" against 40 points gives 65. An empty or non-numeric
            // balance text throws NumberFormatException here.
            int walletAfterDeductionAmount = Double.valueOf(txtWalletBalance.getText().toString()).intValue() - totalAmount;

            TextView tvWalletAfterDeduction = dialogView.findViewById(R.id.tv_wallet_after_deduction);
            tvWalletAfterDeduction.setText(String.valueOf(walletAfterDeductionAmount));

            // The click lambda needs an effectively final copy of the total.
            int finalTotalAmount = totalAmount;
            Button btnSubmitBidding = dialogView.findViewById(R.id.btn_dialog_submit_bidding);
            btnSubmitBidding.setOnClickListener(v -> {

                // A negative result blocks sending. For example, a balance of 30 against 40 points
                // gives -10 and shows the insufficient-funds toast, while exactly zero is allowed.
                if (walletAfterDeductionAmount >= 0) {
                    if (CommonUtils.isConnected()) {
                        // Uses the game type selected at click time and the date shown in
                        // tvBettingDate at that moment.
                        placeBidding(selectedGameType.getId(), mPrefManager.getUserId(), String.valueOf(finalTotalAmount), toRequestDate(tvBettingDate.getText().toString()), jsonArray);
                    } else {
                        CommonUtils.showNoInternetDialog(mActivity);
                    }
                } else {
                    Toast.makeText(mActivity, "You Have Insufficient Funds, Please add Funds.", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(mActivity, getString(R.string.no_bidding_added), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends every staged bid in one POST, tagged with this screen's game type (getRequestGameType());
     * only status 200 counts as success.
     */
    private void placeBidding(String game_id, String user_id, String total_points, String current_game_date, JSONArray bettings) {

        showProgressDialog();

        JSONObject requestObject = new JSONObject();

        try {
            requestObject.put("game_type", getRequestGameType());
            requestObject.put("game_id", game_id);
            requestObject.put("user_id", user_id);
            requestObject.put("total_point", total_points);
            requestObject.put("date", current_game_date);
            // bids is the array built in onSubmitBidClick, with one digit, point and digit_type
            // object per staged bid.
            requestObject.put("bids", bettings);
            requestObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue queue = App.getRequestQueue();
        JsonObjectRequest addBiddingRequest = new JsonObjectRequest(Request.Method.POST,
                AppConstants.PROD_BASE_URL.concat("main_markets_bid2.php"),
                requestObject,
                response -> {
                    try {
                        // Both the progress and confirm dialogs close on any parsed response. A
                        // non-200 status shows the server's msg and leaves the staged bids in
                        // place.
                        dismissProgressDialog();
                        submitBiddingDialog.dismiss();
                        if (response.getInt("status") == 200) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            View dialogView = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                            builder.setView(dialogView);

                            biddingSuccessDialog = builder.create();
                            biddingSuccessDialog.setCancelable(false);

                            Objects.requireNonNull(biddingSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                            biddingSuccessDialog.show();

                            Button btnOk = dialogView.findViewById(R.id.btn_bidding_success);
                            btnOk.setOnClickListener(v -> {
                                biddingSuccessDialog.dismiss();
                                // After the success dialog is confirmed, the screen is left with
                                // onBackPressed.
                                onBackPressed();
                            });
                        } else {
                            Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // On a network error, the confirm dialog stays open, so its submit button can be
            // tapped again.
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });

        queue.add(addBiddingRequest);
        // Timeout is 15000 ms, with at most one retry and a backoff multiplier of 1.0; every
        // request in this class uses the same policy.
        addBiddingRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Turns a dd/MM/yyyy string into yyyy-MM-dd, for example 31/01/1999 into 1999-01-31.
     */
    public String toRequestDate(String dateText) {

        SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date bidDate = null;

        try {
            bidDate = currentDateFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing fails, bidDate stays null and requireNonNull throws NullPointerException, so
        // text that is not in dd/MM/yyyy form throws here.
        return requestDateFormat.format(Objects.requireNonNull(bidDate));
    }

    /**
     * Reloads the balance, then the game types, then the betting dates, each from the previous
     * call's success handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isConnected()) {
            getUserDetails();
        } else {
            CommonUtils.showNoInternetDialog(mActivity);
        }
    }

    /**
     * First link of the reload chain. The game types are requested only from this response's
     * handler, and only if the connection is still up.
     */
    private void getUserDetails() {

        RequestQueue queue = App.getRequestQueue();

        showProgressDialog();

        JSONObject userRequestObject = new JSONObject();
        try {
            userRequestObject.put("userid", mPrefManager.getUserId());
            userRequestObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        JsonObjectRequest getUserRequest = new JsonObjectRequest(Request.Method.POST,
                AppConstants.PROD_BASE_URL.concat("profile_details.php"),
                userRequestObject,
                response -> {
                    dismissProgressDialog();

                    // A missing balance key is only logged, and the chain still continues to the
                    // game types.
                    try {
                        txtWalletBalance.setText(response.getString("balance"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Connectivity is checked again before the next link.
                    if (CommonUtils.isConnected()) {
                        getGameTypes();
                    } else {
                        CommonUtils.showNoInternetDialog(mActivity);
                    }

                }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });

        queue.add(getUserRequest);
        getUserRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    private void getGameTypes() {

        showProgressDialog();

        // Cleared before the request so that repeated resumes do not duplicate game types.
        gameTypeArrayList.clear();

        RequestQueue queue = App.getRequestQueue();

        // parent_id is the game's id. The token goes in the query string because this GET carries
        // no body.
        JsonObjectRequest gameTypeRequest = new JsonObjectRequest(Request.Method.GET,
                AppConstants.PROD_BASE_URL.concat("main_games.php?parent_id=") + matkaGameInfo.getId() + "&api_access_token=" + mPrefManager.getAccessToken(),
                null,
                response -> {
                    try {
                        JSONArray jsonArray = response.getJSONArray("records");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            GameType gameType = new GameType();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            gameType.setId(jsonObject.getString("id"));
                            gameType.setName(jsonObject.getString("name"));
                            gameType.setType(jsonObject.getString("type"));
                            gameTypeArrayList.add(gameType);
                        }

                        // With default "close", index 1 is preselected, so that case needs at
                        // least two records. With only one, get(1) throws, and the catch below
                        // skips both the dialog dismissal and getBettingDates.
                        if (gameTypeArrayList.size() > 0) {
                            // When the game defaults to "close", the second record is preselected.
                            if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                                tvGameType.setText(gameTypeArrayList.get(1).getName());
                                selectedGameType = gameTypeArrayList.get(1);
                            } else {
                                tvGameType.setText(gameTypeArrayList.get(0).getName());
                                selectedGameType = gameTypeArrayList.get(0);
                            }
                        }

                        dismissProgressDialog();
                        // Dates are fetched only after the types load, because their request reads
                        // the first type's id.
                        getBettingDates();

                    } catch (Exception ex) {
                        // Any exception, including a missing key, ends the chain here.
                        ex.printStackTrace();
                    }

                }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });

        queue.add(gameTypeRequest);
        gameTypeRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    private void getBettingDates() {

        showProgressDialog();

        // Cleared so that each load replaces the previous dates.
        bettingDatesArrayList.clear();

        RequestQueue queue = App.getRequestQueue();

        // The dates always come from the first game type's id, whichever type is selected.
        JsonObjectRequest bettingDatesRequest = new JsonObjectRequest(Request.Method.GET,
                AppConstants.PROD_BASE_URL.concat("bidding_dates.php?game_id=") + (gameTypeArrayList.get(0).getId()) + "&api_access_token=" + mPrefManager.getAccessToken(),
                null,
                response -> {

                    dismissProgressDialog();

                    try {
                        JSONArray jsonArray = response.getJSONArray("records");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            BettingDates bettingDates = new BettingDates();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            bettingDates.setId(jsonObject.getString("id"));
                            bettingDates.setDate(jsonObject.getString("date"));
                            bettingDates.setDate1(jsonObject.getString("date1"));
                            bettingDates.setDay(jsonObject.getString("day"));
                            bettingDatesArrayList.add(bettingDates);
                        }

                        Date date = Calendar.getInstance().getTime();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                        // Default "next_date" shows the first record's date1. Anything else shows
                        // today's date as dd/MM/yyyy in the device locale. With "next_date" and no
                        // records, get(0) throws and the catch swallows it.
                        if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                            tvBettingDate.setText(bettingDatesArrayList.get(0).getDate1());
                        } else {
                            tvBettingDate.setText(dateFormat.format(date));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });

        queue.add(bettingDatesRequest);
        bettingDatesRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * If the game defaults to close and an OPEN type is selected, today's date shows the
     * bidding-closed dialog instead of being applied.
     */
    @Override
    public void onGameDateClick(BettingDates bettingDatesInfo) {

        // The OPEN test reads the label text, not selectedGameType. The "today" test compares
        // date1 with the activity's creation date.
        if (matkaGameInfo.getDefault_bidding_game().equals("close") &&
                tvGameType.getText().toString().contains("OPEN") &&
                bettingDatesInfo.getDate1().equals(simpleDateFormat.format(date))) {
            CommonUtils.showBiddingClosedDialog(mActivity);
        } else {
            tvBettingDate.setText(bettingDatesInfo.getDate1());
            gameDateDialog.dismiss();
        }
    }

    @Override
    public void onDeleteBidding(int position) {

        // Subtracts the removed bid's points before removing it, so the label shows the count
        // after deletion. For example, 4 bids of 10 points become Bids=3 Points=30.
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());

        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + (biddingInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");

        biddingInfoArrayList.remove(position);

        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }

    /**
     * Shows the empty-state text when no bids are staged and the list otherwise. It is called
     * after the list is cleared, filled or shortened.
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

    @Override
    public void onGameTypeClick(GameType gameType) {
        // Changing the type leaves staged bids as they are; their OPEN or CLOSE side was fixed
        // when they were added.
        this.selectedGameType = gameType;
        tvGameType.setText(gameType.getName());
        gameTypeDialog.dismiss();
    }

}
