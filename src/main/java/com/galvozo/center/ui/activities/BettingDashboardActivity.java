/*
 * Drives a screen where the user builds a list of bids, each a digit with points, for one game and
 * sends them to a server. The launching Intent supplies the game info and the game type. onResume
 * sets the digit set and input length from mGameType, then chains three requests: getUserDetails
 * loads the wallet balance, its success calls getGameTypes, and that success calls getBettingDates
 * to fill the default selections. onAddBiddingClick checks input against digitsArrayList and
 * appends to biddingInfoArrayList, which both bidding adapters share. onSubmitBidClick builds the
 * JSON bid array and a confirm dialog whose submit button calls placeBidding.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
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
import com.galvozo.center.adapters.AdapterDigits;
import com.galvozo.center.adapters.AdapterGameType;
import com.galvozo.center.model.BettingDates;
import com.galvozo.center.model.BiddingInfo;
import com.galvozo.center.model.Digits;
import com.galvozo.center.model.GameType;
import com.galvozo.center.model.MatkaGameInfo;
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
 * Serves as the click callback for game-type rows, bid deletion and date rows, so the adapters
 * report choices back through onGameTypeClick, onDeleteBidding and onGameDateClick.
 */
public class BettingDashboardActivity extends BaseAppCompactActivity implements AdapterGameType.GameTypeClick, AdapterBidding.DeleteBidding, AdapterBettingDates.GameDateClick {

    AdapterGameType adapterGameType;
    AdapterBidding adapterBidding;
    ArrayList<GameType> gameTypeArrayList;
    /**
     * Read from the "game_info" serializable in the Intent bundle; supplies the display name, the
     * parent id for the game-type request, and the default bidding game and date rules.
     */
    MatkaGameInfo matkaGameInfo;
    /**
     * Taken from the "game_type" extra and matched against the switch values in onResume, which
     * throws NullPointerException if it was never set.
     */
    String mGameType;
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_digits_name)
    TextView tvDigitName;
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;
    @BindView(R.id.btn_select_game_type)
    CardView btnSelectGameType;
    @BindView(R.id.et_points)
    EditText etPoints;
    @BindView(R.id.et_digits)
    AppCompatAutoCompleteTextView etDigits;
    /**
     * The same list instance is handed to AdapterBidding and AdapterConfirmBidding, so it must be
     * changed in place and never reassigned, or the adapters would show a stale list.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;
    ArrayList<BettingDates> bettingDatesArrayList;
    /**
     * Holds the allowed digits for the current game type; checkDigitAvailable validates typed
     * input against it, while digitsFilterArrayList, filled with the same objects, backs the
     * suggestion adapter.
     */
    ArrayList<Digits> digitsArrayList;
    ArrayList<Digits> digitsFilterArrayList;
    /**
     * Assigned inside the setUpToolbar callback; the balance text is later parsed as a number in
     * onSubmitBidClick, so it must hold the numeric value set by getUserDetails.
     */
    TextView txtWalletBalance, txtToolbarTitle;
    AdapterBettingDates adapterBettingDates;
    /**
     * Running sum of points shown on the submit button; raised in onAddBiddingClick and lowered in
     * onDeleteBidding so it matches the current list.
     */
    private int totalPoint = 0;
    private AlertDialog gameTypeDialog;
    /**
     * Set by getGameTypes by default or by onGameTypeClick; its id becomes the game_id at submit,
     * and its type decides whether new bids are stored as OPEN or CLOSE.
     */
    GameType selectedGameType;
    AdapterConfirmBidding adapterConfirmBidding;
    private AlertDialog submitBiddingDialog;
    private AlertDialog biddingSuccessDialog;
    /**
     * Captured once when the activity is created, so onGameDateClick compares dates against that
     * moment and not against the current time.
     */
    Date date = Calendar.getInstance().getTime();
    /**
     * Uses the same dd/MM/yyyy pattern as the date1 strings so that onGameDateClick can compare
     * the two with plain string equality.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private AlertDialog gameDateDialog;
    AdapterDigits adapterDigits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_dashbaord);
        ButterKnife.bind(this);

        // The extras are read only when a "bundle" extra exists; otherwise matkaGameInfo and
        // mGameType stay null.
        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            Bundle bundle = Objects.requireNonNull(intent.getBundleExtra("bundle"));
            matkaGameInfo = (MatkaGameInfo) bundle.getSerializable("game_info");
            mGameType = intent.getStringExtra("game_type");
        }

        // Keeps references to the toolbar's title and balance views so that onResume and the
        // network callbacks can update them later.
        setUpToolbar((btnBack, tvTitle, layout, tvBal) -> {
            btnBack.setOnClickListener(v -> onBackPressed());
            this.txtWalletBalance = tvBal;
            this.txtToolbarTitle = tvTitle;
        });

        // Picking a suggestion writes its exact digit string into the field, so that
        // checkDigitAvailable's exact match against getDigit() succeeds.
        etDigits.setOnItemClickListener((parent, view, position, id) -> {
            Digits digits = (Digits) parent.getItemAtPosition(position);
            etDigits.setText(digits.getDigit());
        });

        gameTypeArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();
        digitsArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();

        adapterBidding = new AdapterBidding(getApplicationContext(), biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterBidding);


        // Built once over the shared bid list, so the confirm dialog always shows the current bids
        // without any copying.
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);

    }

    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        // Empty points text leaves the amount at 0; any other text is parsed with
        // Integer.parseInt.
        int etPointsAmount = 0;
        if (!etPoints.getText().toString().equals("")) {
            etPointsAmount = Integer.parseInt(etPoints.getText().toString());
        }
        // The typed digit must exactly equal one entry of the current digit list.
        if (!etDigits.getText().toString().equals("") && checkDigitAvailable()) {
            // Also requires a chosen game type, meaning the label is no longer the placeholder
            // string, and an amount of at least AppConstants.MINIMUM_POINTS.
            if (!etPoints.getText().toString().equals("") && !tvGameType.getText().toString().equals(getString(R.string.select_game_type)) && etPointsAmount >= AppConstants.MINIMUM_POINTS) {
                String gameType;
                // Any type other than exactly "CLOSE" is stored as "OPEN"; for example, a type of
                // "close" in lower case is stored as "OPEN".
                if (!selectedGameType.getType().equals("CLOSE")) {
                    gameType = "OPEN";
                } else {
                    gameType = "CLOSE";
                }
                biddingInfoArrayList.add(new BiddingInfo(etDigits.getText().toString(), etPoints.getText().toString(), gameType));
                adapterBidding.notifyDataSetChanged();

                showNoDataAvailable();
                hideKeyboard();
                // Example: after bids of 10 and 20 points, totalPoint is 30 and the button reads
                // the submit text followed by " (Bids=2 Points=30)".
                totalPoint += Integer.parseInt(etPoints.getText().toString());
                btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

                // Clearing both fields readies the form for the next bid.
                etDigits.setText("");
                etPoints.setText("");
            } else {
                Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Scans every entry with case-sensitive equality; while the digit list is empty it returns
     * false, so no bid can be added until a digit loader has run in onResume.
     */
    private boolean checkDigitAvailable() {
        boolean available = false;
        for (int i = 0; i < digitsArrayList.size(); i++) {
            if (etDigits.getText().toString().equals(digitsArrayList.get(i).getDigit())) {
                available = true;
            }
        }
        return available;
    }

    @OnClick(R.id.btn_select_game_type)
    void onSelectGameTypeClick() {
        hideKeyboard();
        // Builds a fresh dialog on each click; the chosen row returns through onGameTypeClick,
        // which dismisses gameTypeDialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View alertDialogView = getLayoutInflater().inflate(R.layout.dialog_game_type, null);
        alertDialog.setView(alertDialogView);
        gameTypeDialog = alertDialog.create();
        // Not cancelable, so only the close button or a row choice dismisses it.
        gameTypeDialog.setCancelable(false);
        Objects.requireNonNull(gameTypeDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        gameTypeDialog.show();
        ImageView btnCloseGameType = alertDialogView.findViewById(R.id.btn_close_game_type);
        btnCloseGameType.setOnClickListener(view -> gameTypeDialog.dismiss());

        RecyclerView rvGameTypes = alertDialogView.findViewById(R.id.rv_game_type);
        rvGameTypes.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        // The adapter receives the game list, this activity as callback, the game info and the
        // currently shown betting-date text.
        adapterGameType = new AdapterGameType(getApplicationContext(), gameTypeArrayList, this, matkaGameInfo, tvBettingDate.getText().toString());
        rvGameTypes.setAdapter(adapterGameType);
    }

    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        // With no bids, a toast is shown and no dialog opens.
        if (biddingInfoArrayList.size() > 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            View alertDialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            alertDialog.setView(alertDialogView);
            submitBiddingDialog = alertDialog.create();
            submitBiddingDialog.setCancelable(false);
            Objects.requireNonNull(submitBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();

            JSONArray biddingArray = new JSONArray();
            int totalPoints = 0;
            // Builds one {"digit","point"} object per bid and sums the stored point strings again;
            // for example, bids "5"/10 and "7"/25 give a two-element array and totalPoints 35.
            for (int i = 0; i < biddingInfoArrayList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("digit", biddingInfoArrayList.get(i).getBiddingDigit());
                    jsonObject.put("point", biddingInfoArrayList.get(i).getBiddingPoints());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                biddingArray.put(jsonObject);
                totalPoints = totalPoints + Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }


            RecyclerView rvConfirmBids = alertDialogView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBids.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            // The confirm list uses adapterConfirmBidding, which views the same bid list as the
            // main list.
            rvConfirmBids.setAdapter(adapterConfirmBidding);
            ((TextView) alertDialogView.findViewById(R.id.tv_betting_game_name)).setText(String.format("%s %s", matkaGameInfo.getName(), toRequestDate(tvBettingDate.getText().toString())));
            ((TextView) alertDialogView.findViewById(R.id.tv_total_bids)).setText(String.valueOf(biddingInfoArrayList.size()));
            ((TextView) alertDialogView.findViewById(R.id.tv_total_bid_amount)).setText(String.valueOf(totalPoints));
            ((TextView) alertDialogView.findViewById(R.id.tv_wallet_before_deduction)).setText(txtWalletBalance.getText().toString());
            Button btnCancelBidding = alertDialogView.findViewById(R.id.btn_dialog_cancel_bidding);
            btnCancelBidding.setOnClickListener(view -> submitBiddingDialog.dismiss());
            // The balance text is parsed as a Double and truncated; for example, "150.75" becomes
            // 150, and 150 minus 35 gives 115 for the after-deduction label.
            Double balance = Double.valueOf(txtWalletBalance.getText().toString());
            int walletAfterDeduct = balance.intValue() - totalPoints;
            ((TextView) alertDialogView.findViewById(R.id.tv_wallet_after_deduction)).setText(String.valueOf(walletAfterDeduct));
            // An effectively final copy is needed so the click lambda can capture the total.
            int finalTotalPoints = totalPoints;
            alertDialogView.findViewById(R.id.btn_dialog_submit_bidding).setOnClickListener(view -> {
                // The request is sent only when the deduction stays non-negative; for example, a
                // balance of 30 against 35 points gives -5 and shows the insufficient-funds toast
                // instead.
                if (walletAfterDeduct >= 0) {
                    if (CommonUtils.isConnected()) {
                        // Passes the selected game type's id as the market id, mGameType as the
                        // digit type, and the shown date converted to yyyy-MM-dd.
                        placeBidding(selectedGameType.getId(), mPrefManager.getUserId(), mGameType, String.valueOf(finalTotalPoints), toRequestDate(tvBettingDate.getText().toString()), biddingArray);
                    } else {
                        CommonUtils.showNoInternetDialog(this);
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
     * Posts every bid in one JSON body to main_markets_bid.php; game_type and digit_type are both
     * lower-cased, so "SINGLE_PATTI" is sent as "single_patti".
     */
    private void placeBidding(String marketId, String userid, String gameType, String bidAmount, String bidDate, JSONArray digits) {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_type", mGameType.toLowerCase());
            jsonObject.put("game_id", marketId);
            jsonObject.put("user_id", userid);
            jsonObject.put("digit_type", gameType.toLowerCase());
            jsonObject.put("total_point", bidAmount);
            jsonObject.put("date", bidDate);
            jsonObject.put("bids", digits);
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = App.getRequestQueue();
        // The response handler closes the progress and confirm dialogs in every case; status 200
        // opens the success dialog, and any other status shows the server's "msg" text as a toast.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("main_markets_bid.php"), jsonObject, response -> {
            try {
                dismissProgressDialog();
                submitBiddingDialog.dismiss();
                if (response.getInt("status") == 200) {
                    AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
                    View alertDialogView = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                    alertdialog.setView(alertDialogView);
                    biddingSuccessDialog = alertdialog.create();
                    biddingSuccessDialog.setCancelable(false);
                    Objects.requireNonNull(biddingSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    biddingSuccessDialog.show();
                    Button bidding_success_btn = alertDialogView.findViewById(R.id.btn_bidding_success);
                    // Leaving through onBackPressed ends the screen after a successful submit, so
                    // the bid list is not reused.
                    bidding_success_btn.setOnClickListener(view1 -> {
                        biddingSuccessDialog.dismiss();
                        onBackPressed();
                    });
                } else {
                    Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        queue.add(objectRequest);
        // The DefaultRetryPolicy arguments give a 15-second timeout, one retry and a backoff
        // multiplier of 1.0.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Converts the displayed dd/MM/yyyy date to yyyy-MM-dd, so "05/03/2024" becomes "2024-03-05";
     * text that cannot be parsed leaves date null and requireNonNull throws.
     */
    public String toRequestDate(String valueDate) {
        SimpleDateFormat dateFormart = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat dateFormart1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = dateFormart.parse(valueDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateFormart1.format(Objects.requireNonNull(date));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isConnected()) {
            // Starts the profile, game-type and date request chain before the switch configures
            // the digit input.
            getUserDetails();
            // Each case sets the digit label, the maximum input length, the toolbar title and the
            // matching digit loader; a value that matches no case leaves the digit lists as they
            // were.
            switch (Objects.requireNonNull(mGameType)) {
                case "SINGLE":
                    tvDigitName.setText(getString(R.string.single_digit));
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                    txtToolbarTitle.setText(String.format("%s Single Ank Dashboard ", matkaGameInfo.getName()));
                    getSingleDigits();
                    break;
                case "TRIPLE_PATTI":
                    tvDigitName.setText(getString(R.string.triple_patti));
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    txtToolbarTitle.setText(String.format("%s Triple Patti Dashboard", matkaGameInfo.getName()));
                    getTriplePattiDigits();
                    break;
                case "SINGLE_PATTI":
                    tvDigitName.setText(getString(R.string.single_patti));
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    txtToolbarTitle.setText(String.format("%s Single Patti Dashboard", matkaGameInfo.getName()));
                    getSinglePattiDigits();
                    break;
                case "DOUBLE_PATTI":
                    tvDigitName.setText(getString(R.string.double_patti));
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    txtToolbarTitle.setText(String.format("%s Double Patti Dashboard", matkaGameInfo.getName()));
                    getDoublePattiDigits();
                    break;
                case "JODI":
                    tvDigitName.setText(getString(R.string.jodi_digits));
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    txtToolbarTitle.setText(String.format("%s JODI Dashboard", matkaGameInfo.getName()));
                    // JODI hides the game-type picker with INVISIBLE, which keeps its layout
                    // space; the first game type from getGameTypes is used instead.
                    btnSelectGameType.setVisibility(View.INVISIBLE);
                    getJodiDigits();
                    break;
            }
        } else {
            CommonUtils.showNoInternetDialog(this);
        }

    }


    /**
     * Posts the user id and access token to profile_details.php and writes the returned "balance"
     * into the toolbar.
     */
    private void getUserDetails() {
        RequestQueue queue = App.getRequestQueue();
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("profile_details.php"), jsonObject, response -> {
            dismissProgressDialog();
            try {
                txtWalletBalance.setText(response.getString("balance"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Game types load only after the profile request succeeds; a missing "balance" key is
            // logged and the chain still continues.
            if (CommonUtils.isConnected()) {
                getGameTypes();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        queue.add(objectRequest);
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Clears the list before the request, so results from an earlier resume do not pile up.
     */
    private void getGameTypes() {
        showProgressDialog();
        gameTypeArrayList.clear();
        RequestQueue queue = App.getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                AppConstants.PROD_BASE_URL.concat("main_games.php?parent_id=") + matkaGameInfo.getId() + "&api_access_token=" + mPrefManager.getAccessToken(),
                null,
                response -> {
                    try {
                        JSONArray records = response.getJSONArray("records");
                        for (int i = 0; i < records.length(); i++) {
                            GameType gameType = new GameType();
                            JSONObject obj = records.getJSONObject(i);
                            gameType.setId(obj.getString("id"));
                            gameType.setName(obj.getString("name"));
                            gameType.setType(obj.getString("type"));
                            gameTypeArrayList.add(gameType);
                        }
                        // Default selection: JODI takes the first record; otherwise a default
                        // bidding game of "close" takes the second record, which requires at least
                        // two records, and anything else takes the first.
                        if (gameTypeArrayList.size() > 0) {
                            if (mGameType.equals("JODI")) {
                                tvGameType.setText(gameTypeArrayList.get(0).getName());
                                selectedGameType = gameTypeArrayList.get(0);
                            } else {
                                if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                                    tvGameType.setText(gameTypeArrayList.get(1).getName());
                                    selectedGameType = gameTypeArrayList.get(1);
                                } else {
                                    tvGameType.setText(gameTypeArrayList.get(0).getName());
                                    selectedGameType = gameTypeArrayList.get(0);
                                }
                            }

                        }
                        dismissProgressDialog();
                        // Dates are requested only after game types have been parsed, because
                        // getBettingDates reads the first game type's id.
                        getBettingDates();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                },
                e -> {
                    dismissProgressDialog();
                    Log.e("Error", e.toString());
                }
        );
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
    }


    /**
     * Requests bidding dates using the first game type's id, whatever type is currently selected,
     * and stores each record's id, date, date1 and day.
     */
    private void getBettingDates() {
        showProgressDialog();
        bettingDatesArrayList.clear();
        RequestQueue queue = App.getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                AppConstants.PROD_BASE_URL.concat("bidding_dates.php?game_id=") + gameTypeArrayList.get(0).getId() + "&api_access_token=" + mPrefManager.getAccessToken(),
                null,
                response -> {
                    dismissProgressDialog();
                    try {
                        JSONArray records = response.getJSONArray("records");
                        for (int i = 0; i < records.length(); i++) {
                            BettingDates bettingDates = new BettingDates();
                            JSONObject obj = records.getJSONObject(i);
                            bettingDates.setId(obj.getString("id"));
                            bettingDates.setDate(obj.getString("date"));
                            bettingDates.setDate1(obj.getString("date1"));
                            bettingDates.setDay(obj.getString("day"));
                            bettingDatesArrayList.add(bettingDates);
                        }

                        // Today is formatted as dd/MM/yyyy to match date1 and the format
                        // toRequestDate parses.
                        Date date = Calendar.getInstance().getTime();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                        // Default date: "next_date" shows the first record's date1; for JODI with
                        // a default game of "close" it shows the second record's date1; otherwise
                        // it shows today's date.
                        if (mGameType.equals("JODI")) {
                            if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                                tvBettingDate.setText(bettingDatesArrayList.get(0).getDate1());
                            } else {
                                if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                                    tvBettingDate.setText(bettingDatesArrayList.get(1).getDate1());
                                } else {
                                    tvBettingDate.setText(dateFormat.format(date));
                                }
                            }
                        } else {
                            if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                                tvBettingDate.setText(bettingDatesArrayList.get(0).getDate1());
                            } else {
                                tvBettingDate.setText(dateFormat.format(date));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                e -> {
                    dismissProgressDialog();
                    Log.e("Error", e.toString());
                }
        );
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
    }


    /**
     * Rebuilds both digit lists from a string-array resource, using each index as the id; a
     * threshold of 1 makes suggestions appear after one typed character.
     */
    void getSingleDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digitList = Arrays.asList(getResources().getStringArray(R.array.single_digits));
        for (int i = 0; i < digitList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);

    }

    /**
     * Same build as getSingleDigits, drawing from R.array.jodi_digits to match the two-character
     * input limit.
     */
    void getJodiDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digitList = Arrays.asList(getResources().getStringArray(R.array.jodi_digits));
        for (int i = 0; i < digitList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);

    }

    /**
     * Same build as getSingleDigits, drawing from R.array.sp_digits for the three-character input.
     */
    void getSinglePattiDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digitList = Arrays.asList(getResources().getStringArray(R.array.sp_digits));
        for (int i = 0; i < digitList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
    }

    /**
     * Same build as getSingleDigits, drawing from R.array.dp_digits for the three-character input.
     */
    void getDoublePattiDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digitList = Arrays.asList(getResources().getStringArray(R.array.dp_digits));
        for (int i = 0; i < digitList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);

    }

    /**
     * Same build as getSingleDigits, drawing from R.array.tp_digits for the three-character input.
     */
    void getTriplePattiDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digitList = Arrays.asList(getResources().getStringArray(R.array.tp_digits));
        for (int i = 0; i < digitList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
    }

    @Override
    public void onGameTypeClick(GameType gameType) {
        this.selectedGameType = gameType;
        tvGameType.setText(selectedGameType.getName());
        gameTypeDialog.dismiss();
    }

    @Override
    public void onDeleteBidding(int pos) {
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(pos).getBiddingPoints());
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + (biddingInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        biddingInfoArrayList.remove(pos);
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }

    /**
     * Shows the empty message in place of the list whenever no bids remain.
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
    public void onGameDateClick(BettingDates bettingDates) {
        if (mGameType.equals("JODI")) {
            if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                if (bettingDates.getDate1().equals(simpleDateFormat.format(date))) {
                    CommonUtils.showBiddingClosedDialog(mActivity);
                } else {
                    tvBettingDate.setText(bettingDates.getDate1());
                    gameDateDialog.dismiss();
                }
            } else {
                tvBettingDate.setText(bettingDates.getDate1());
                gameDateDialog.dismiss();
            }
        } else {
            if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                if (tvGameType.getText().toString().contains("OPEN")) {
                    if (bettingDates.getDate1().equals(simpleDateFormat.format(date))) {
                        CommonUtils.showBiddingClosedDialog(mActivity);
                    } else {
                        tvBettingDate.setText(bettingDates.getDate1());
                        gameDateDialog.dismiss();
                    }
                } else {
                    tvBettingDate.setText(bettingDates.getDate1());
                    gameDateDialog.dismiss();
                }
            } else {
                tvBettingDate.setText(bettingDates.getDate1());
                gameDateDialog.dismiss();
            }
        }
    }

}
