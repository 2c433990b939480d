/*
 * Lets a user turn one entered panna into its panel group, review the bids and post them after a
 * balance check. onResume starts a chain of three requests (profile balance, then game types, then
 * betting dates), each begun from the previous one's success handler. The chain fills the toolbar
 * balance, selectedGameType and the betting date that later steps read. Adding a bid clears
 * biddingInfoArrayList and refills it from DigitGroupUtils, summing points into totalPoint; the
 * bid and confirm adapters are built on that same list object. Submitting opens a confirm dialog
 * that builds the JSON bids and, if the balance covers them, posts them through placeBidding.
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
import com.galvozo.center.utils.DigitGroupUtils;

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
 * Bid screen for the panel group game. It expands one panna into the pannas of its group, shows
 * them, and posts them after the user confirms.
 */
public class PanelGroupActivity extends BaseAppCompactActivity implements
        AdapterGameType.GameTypeClick,
        AdapterBidding.DeleteBidding,
        AdapterBettingDates.GameDateClick {

    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;

    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;

    @BindView(R.id.et_digits)
    AppCompatAutoCompleteTextView etDigits;
    @BindView(R.id.et_points)
    EditText etPoints;

    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;

    AdapterGameType adapterGameType;
    AdapterBidding adapterBidding;
    AdapterConfirmBidding adapterConfirmBidding;
    /**
     * gameDateDialog is dismissed in onGameDateClick but is not assigned anywhere in this class.
     */
    private AlertDialog gameTypeDialog, biddingSuccessDialog, gameDateDialog, submitBiddingDialog;

    TextView txtWalletBalance;
    MatkaGameInfo matkaGameInfo;
    GameType selectedGameType;
    /**
     * Holds "OPEN" or "CLOSE" as set in onAddBiddingClick and is stamped on every BiddingInfo
     * built in getPanelGroupDigits.
     */
    String gameType;
    /**
     * Running sum of points across the current bids, shown in the submit button text;
     * getPanelGroupDigits adds to it, onDeleteBidding subtracts from it and onAddBiddingClick
     * resets it to zero.
     */
    private int totalPoint;
    ArrayList<GameType> gameTypeArrayList;
    /**
     * Both lists receive the same Digits objects in getPannaDigits; digitsArrayList is scanned by
     * checkDigitAvailable and digitsFilterArrayList backs the autocomplete adapter.
     */
    ArrayList<Digits> digitsArrayList, digitsFilterArrayList;
    ArrayList<BiddingInfo> biddingInfoArrayList;
    ArrayList<BettingDates> bettingDatesArrayList;
    AdapterDigits adapterDigits;

    /**
     * Captured once when the activity object is built, so onGameDateClick compares against the day
     * the screen was created, not the current day.
     */
    Date date = Calendar.getInstance().getTime();
    /**
     * Fixed to Locale.US, while toRequestDate and getBettingDates format with the default locale;
     * all of them use the same dd/MM/yyyy pattern.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel_group);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            // matkaGameInfo is read with no null check by the toolbar title, the game-type and
            // date requests and the confirm dialog.
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("game_info");
        }

        // The callback stores the toolbar's balance view, which getUserDetails fills and
        // onSubmitBidClick parses as a number.
        setUpToolbar(((backButton, txtToolbarHeader, flToolBarLayout, txtWalletBalance) -> {
            backButton.setOnClickListener(v -> onBackPressed());
            this.txtWalletBalance = txtWalletBalance;
            txtToolbarHeader.setText(matkaGameInfo.getName() + " Panel Group Board");
        }));

        // Writes the chosen suggestion's panna string into the field, which is the exact text
        // checkDigitAvailable then matches.
        etDigits.setOnItemClickListener((parent, view, position, id) -> {
            Digits selectedItem = (Digits) parent.getItemAtPosition(position);
            etDigits.setText(selectedItem.getDigit());
        });

        gameTypeArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();
        digitsArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();

        // The adapter is built on biddingInfoArrayList, so every change to that list is followed
        // by notifyDataSetChanged and showNoDataAvailable.
        adapterBidding = new AdapterBidding(getApplicationContext(), biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterBidding);

        // Built on the same list object as adapterBidding, so the confirm dialog is given the
        // current bids without rebuilding anything.
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);

        // Pannas come from a local string array, so the autocomplete is filled before any network
        // request returns.
        getPannaDigits();
    }

    /**
     * Each add replaces the whole bid list with the group of the entered panna.
     */
    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        // The list and total are cleared before validation, so even a rejected entry leaves the
        // board empty.
        biddingInfoArrayList.clear();
        totalPoint = 0;
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();

        // An empty points field counts as 0, which falls below AppConstants.MINIMUM_POINTS and is
        // rejected.
        final int points = !etPoints.getText().toString().equals("") ? Integer.parseInt(etPoints.getText().toString()) : 0;

        // Needs exactly three characters, a panna found in all_panna_digits, a chosen game type
        // and enough points; the game-type text still holds the placeholder until getGameTypes or
        // onGameTypeClick replaces it.
        if (etDigits.getText().toString().length() != 3 || !checkDigitAvailable() || tvGameType.getText().toString().equals(getString(R.string.select_game_type)) || points < AppConstants.MINIMUM_POINTS) {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        } else {
            // Only a type of exactly "CLOSE" gives CLOSE; any other value, including lower case,
            // gives OPEN.
            if (selectedGameType.getType().equals("CLOSE")) {
                gameType = "CLOSE";
            } else {
                gameType = "OPEN";
            }

            // Must run before the fields are cleared, because getPanelGroupDigits reads etPoints
            // for every group member and clears both fields itself at the end.
            getPanelGroupDigits(etDigits.getText().toString());
            hideKeyboard();
        }
    }

    private boolean checkDigitAvailable() {
        boolean isDigitAvailable = false;

        // Scans every loaded panna with no early exit; the result is true if any entry matches the
        // field text exactly.
        for (int i = 0; i < digitsArrayList.size(); i++) {
            if (etDigits.getText().toString().equals(digitsArrayList.get(i).getDigit())) {
                isDigitAvailable = true;
            }
        }

        return isDigitAvailable;
    }

    // Panel group rule: the pannas made by keeping each digit d of the entry or cutting it to (d+5)%10, written in order.
    private void getPanelGroupDigits(String panna) {
        // The whole all_panna_digits array is passed along with the entry; each returned panna
        // becomes one bid.
        List<String> group = DigitGroupUtils.panelGroup(getResources().getStringArray(R.array.all_panna_digits), panna);
        for (int i = 0; i < group.size(); i++) {
            // Every group member gets the same points text, and its patti type comes from
            // getDigitType, which can be null when the panna is in none of the three arrays.
            biddingInfoArrayList.add(new BiddingInfo(group.get(i), etPoints.getText().toString(), gameType, getDigitType(group.get(i))));
            // Each member adds the same points, so a group of 4 pannas at 10 points each gives
            // Points=40 in the button text.
            totalPoint += Integer.parseInt(etPoints.getText().toString());
        }

        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();

        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

        // Both fields are cleared only after the loop, since the loop reads etPoints on every
        // pass.
        etDigits.setText("");
        etPoints.setText("");
    }

    /**
     * Looks the panna up in sp_digits, then dp_digits, then tp_digits.
     */
    private String getDigitType(String digits) {
        String digitTypes = null;
        boolean isDigitTypeSpFound = false, isDigitTypeDpFound = false;

        List<String> singleDigits = Arrays.asList(getResources().getStringArray(R.array.sp_digits));
        List<String> doubleDigits = Arrays.asList(getResources().getStringArray(R.array.dp_digits));
        List<String> tripleDigits = Arrays.asList(getResources().getStringArray(R.array.tp_digits));

        for (int i = 0; i < singleDigits.size(); i++) {
            if (singleDigits.get(i).equals(digits)) {
                isDigitTypeSpFound = true;
                digitTypes = "single_patti";
            }
        }

        // Once the panna is found among the single pannas, the double and triple lists are not
        // searched, so a value present in two arrays takes the earlier type.
        if (!isDigitTypeSpFound) {
            for (int i = 0; i < doubleDigits.size(); i++) {
                if (doubleDigits.get(i).equals(digits)) {
                    isDigitTypeDpFound = true;
                    digitTypes = "double_patti";
                }
            }
        }

        if (!isDigitTypeSpFound && !isDigitTypeDpFound) {
            for (int i = 0; i < tripleDigits.size(); i++) {
                if (tripleDigits.get(i).equals(digits)) {
                    digitTypes = "triple_patti";
                }
            }
        }

        // Stays null when the panna is in none of the three arrays; that null is then sent as
        // digit_type.
        return digitTypes;
    }

    @OnClick(R.id.btn_select_game_type)
    void onSelectGameTypeClick() {
        hideKeyboard();

        // A new dialog and adapter are built on each click; the dialog cannot be cancelled, so it
        // closes only through its close button or onGameTypeClick.
        final AlertDialog.Builder alert = new AlertDialog.Builder(PanelGroupActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_game_type, null);

        alert.setView(mView);

        gameTypeDialog = alert.create();
        gameTypeDialog.setCancelable(false);
        Objects.requireNonNull(gameTypeDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        gameTypeDialog.show();

        ImageView imgCloseGameType = mView.findViewById(R.id.btn_close_game_type);
        imgCloseGameType.setOnClickListener(v -> gameTypeDialog.dismiss());

        RecyclerView rvGameType = mView.findViewById(R.id.rv_game_type);
        rvGameType.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        // The adapter is given the betting date currently shown, so it sees whatever
        // getBettingDates or onGameDateClick last set.
        adapterGameType = new AdapterGameType(getApplicationContext(), gameTypeArrayList, this, matkaGameInfo, tvBettingDate.getText().toString());
        rvGameType.setAdapter(adapterGameType);
    }

    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        if (biddingInfoArrayList.size() > 0) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(PanelGroupActivity.this);
            View mView = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);

            alert.setView(mView);

            submitBiddingDialog = alert.create();
            submitBiddingDialog.setCancelable(false);
            Objects.requireNonNull(submitBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();
            // The JSON bids are built once, when the dialog opens, and captured by the submit
            // button's listener, so the posted bids are those present at that moment.
            JSONArray jsonArray = new JSONArray();
            int totalBidPoints = 0;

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
                // The total is recomputed from the list's point strings rather than taken from
                // totalPoint.
                totalBidPoints += Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }

            RecyclerView rvConfirmBidding = mView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            rvConfirmBidding.setAdapter(adapterConfirmBidding);

            TextView tvBettingGameName = mView.findViewById(R.id.tv_betting_game_name);
            // The header shows the betting date in its request form, yyyy-MM-dd, via
            // toRequestDate.
            tvBettingGameName.setText(String.format("%s %s", matkaGameInfo.getName(), toRequestDate(tvBettingDate.getText().toString())));

            TextView tvTotalBids = mView.findViewById(R.id.tv_total_bids);
            tvTotalBids.setText(String.valueOf(biddingInfoArrayList.size()));

            TextView tvTotalBidAmount = mView.findViewById(R.id.tv_total_bid_amount);
            tvTotalBidAmount.setText(String.valueOf(totalBidPoints));

            TextView tvWalletBeforeDeduction = mView.findViewById(R.id.tv_wallet_before_deduction);
            tvWalletBeforeDeduction.setText(txtWalletBalance.getText().toString());

            Button btnCancelBidding = mView.findViewById(R.id.btn_dialog_cancel_bidding);
            btnCancelBidding.setOnClickListener(v -> submitBiddingDialog.dismiss());

            // The balance text is parsed as a double and truncated, so a balance of 500.75 with 40
            // bid points gives 500 - 40 = 460.
            int walletAfterDeduction = Double.valueOf(txtWalletBalance.getText().toString()).intValue() - totalBidPoints;
            TextView tvWalletAfterDeduction = mView.findViewById(R.id.tv_wallet_after_deduction);
            tvWalletAfterDeduction.setText(String.valueOf(walletAfterDeduction));

            Button btnSubmitBidding = mView.findViewById(R.id.btn_dialog_submit_bidding);
            int finalTotalBidPoints = totalBidPoints;
            btnSubmitBidding.setOnClickListener(v -> {
                // A negative result blocks the post and shows a toast; the dialog stays open
                // either way.
                if (walletAfterDeduction >= 0) {
                    if (CommonUtils.isConnected()) {
                        // Uses selectedGameType's id, so the game type chosen last, whether by
                        // default or by tap, decides which game the bids go to.
                        placeBidding(selectedGameType.getId(), mPrefManager.getUserId(), String.valueOf(finalTotalBidPoints), toRequestDate(tvBettingDate.getText().toString()), jsonArray);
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

    private void placeBidding(String gameId, String userId, String total_point, String date, JSONArray bids) {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();

        try {
            // The game_type value is fixed to panel_group for every request from this screen; each
            // entry in bids carries its own digit, point and digit_type.
            jsonObject.put("game_type", "panel_group");
            jsonObject.put("game_id", gameId);
            jsonObject.put("user_id", userId);
            jsonObject.put("total_point", total_point);
            jsonObject.put("date", date);
            jsonObject.put("bids", bids);
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final RequestQueue requestQueue = App.getRequestQueue();
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("main_markets_bid2.php"), jsonObject, response -> {
            try {
                dismissProgressDialog();
                // The confirm dialog closes whenever a response arrives, whatever its status; on a
                // network error it stays open and only the progress dialog is dismissed.
                submitBiddingDialog.dismiss();

                // Only status 200 counts as success; any other status shows the server's msg text
                // as a toast.
                if (response.getInt("status") == 200) {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(PanelGroupActivity.this);
                    View mView = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);

                    alert.setView(mView);

                    biddingSuccessDialog = alert.create();
                    biddingSuccessDialog.setCancelable(false);
                    Objects.requireNonNull(biddingSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    biddingSuccessDialog.show();

                    Button btnBiddingSuccess = mView.findViewById(R.id.btn_bidding_success);
                    btnBiddingSuccess.setOnClickListener(v -> {
                        biddingSuccessDialog.dismiss();
                        // Leaving the screen after success means the next visit starts from an
                        // empty board.
                        onBackPressed();
                    });
                } else {
                    Toast.makeText(PanelGroupActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            dismissProgressDialog();
            Log.e("Error", volleyError.toString());
        });

        requestQueue.add(jsonObjRequest);
        // Volley's DefaultRetryPolicy arguments are a 15000 ms timeout, one retry and a backoff
        // multiplier of 1.0.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Turns dd/MM/yyyy into yyyy-MM-dd.
     */
    public String toRequestDate(String dateText) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        Date date = null;
        try {
            // If the text cannot be parsed, date stays null and requireNonNull below throws a
            // NullPointerException.
            date = sdf.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(Objects.requireNonNull(date));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance, game types and dates are fetched again whenever
        // the user returns to this screen.
        if (CommonUtils.isConnected()) {
            getUserDetails();
        } else {
            CommonUtils.showNoInternetDialog(mActivity);
        }
    }

    /**
     * First link of a chain: profile, then game types, then betting dates.
     */
    private void getUserDetails() {
        final RequestQueue requestQueue = App.getRequestQueue();
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("profile_details.php"),
                jsonObject, response -> {
            dismissProgressDialog();
            try {
                // The balance string is shown as it arrives, and onSubmitBidClick later parses it
                // as a number.
                txtWalletBalance.setText(response.getString("balance"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The game-type request starts only from this success handler; on a network error the
            // chain stops here.
            if (CommonUtils.isConnected()) {
                getGameTypes();
            } else {
                CommonUtils.showNoInternetDialog(mActivity);
            }
        }, volleyError -> {
            dismissProgressDialog();
            Log.e("Error", volleyError.toString());
        });

        requestQueue.add(jsonObjRequest);
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    private void getGameTypes() {
        showProgressDialog();
        // Cleared first because the chain reruns on each resume and would otherwise append
        // duplicates.
        gameTypeArrayList.clear();
        RequestQueue requestQueue = App.getRequestQueue();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("main_games.php?parent_id=") + matkaGameInfo.getId() + "&api_access_token=" + mPrefManager.getAccessToken(), null, response -> {
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                JSONObject jsonObject;
                for (int i = 0; i < jsonArray.length(); i++) {
                    GameType gameType = new GameType();
                    jsonObject = jsonArray.getJSONObject(i);
                    gameType.setId(jsonObject.getString("id"));
                    gameType.setName(jsonObject.getString("name"));
                    gameType.setType(jsonObject.getString("type"));

                    gameTypeArrayList.add(gameType);
                }

                // With a default of "close" the second entry is chosen.
                if (gameTypeArrayList.size() > 0) {
                    // The "close" default takes the entry at index 1 and any other default takes
                    // index 0, so the order of the server's records decides the selection.
                    if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                        tvGameType.setText(gameTypeArrayList.get(1).getName());
                        selectedGameType = gameTypeArrayList.get(1);
                    } else {
                        tvGameType.setText(gameTypeArrayList.get(0).getName());
                        selectedGameType = gameTypeArrayList.get(0);
                    }
                }
                dismissProgressDialog();
                // Called only after the game types are parsed, because the date request reads
                // gameTypeArrayList's first id.
                getBettingDates();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            dismissProgressDialog();
            Log.e("Error", volleyError.toString());
        });

        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    private void getBettingDates() {
        showProgressDialog();
        bettingDatesArrayList.clear();
        RequestQueue requestQueue = App.getRequestQueue();

        // The dates are always requested for the first game type, whichever type is selected.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("bidding_dates.php?game_id=") + gameTypeArrayList.get(0).getId() + "&api_access_token=" + mPrefManager.getAccessToken(), null, response -> {
            dismissProgressDialog();
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                JSONObject jsonObject;
                for (int i = 0; i < jsonArray.length(); i++) {
                    BettingDates bettingDates = new BettingDates();
                    jsonObject = jsonArray.getJSONObject(i);
                    bettingDates.setId(jsonObject.getString("id"));
                    bettingDates.setDate(jsonObject.getString("date"));
                    bettingDates.setDate1(jsonObject.getString("date1"));
                    bettingDates.setDay(jsonObject.getString("day"));
                    bettingDatesArrayList.add(bettingDates);
                }

                Date initDate = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                // With next_date the first record's date1 is shown; otherwise today's date in
                // dd/MM/yyyy. date1 must be in that same form, since toRequestDate parses it and
                // onGameDateClick compares it as dd/MM/yyyy.
                if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                    tvBettingDate.setText(bettingDatesArrayList.get(0).getDate1());
                } else {
                    tvBettingDate.setText(dateFormat.format(initDate));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            dismissProgressDialog();
            Log.e("Error", volleyError.toString());
        });

        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Loads every panna for the autocomplete and for checkDigitAvailable.
     */
    private void getPannaDigits() {
        List<String> pannaList = Arrays.asList(getResources().getStringArray(R.array.all_panna_digits));
        for (int i = 0; i < pannaList.size(); i++) {
            Digits digits = new Digits();
            // The id is the panna's index in the array, turned into a string.
            digits.setId(String.valueOf(i));
            digits.setDigit(pannaList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }

        adapterDigits = new AdapterDigits(PanelGroupActivity.this, R.layout.adapter_digits, digitsFilterArrayList);
        // A threshold of 1 shows suggestions as soon as one character is typed.
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
    }

    @Override
    public void onGameTypeClick(GameType gameType) {
        this.selectedGameType = gameType;
        tvGameType.setText(gameType.getName());
        // Called by AdapterGameType when a row is tapped; it replaces the default chosen in
        // getGameTypes.
        gameTypeDialog.dismiss();
    }

    @Override
    public void onDeleteBidding(int position) {
        // The total and button text are updated before the item is removed, which is why the count
        // is size - 1: with 3 bids of 10 points, deleting one gives Bids=2 Points=20.
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + (biddingInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        biddingInfoArrayList.remove(position);
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }

    void showNoDataAvailable() {
        // Shows the empty-state text in place of the list when there are no bids; called after
        // every change to biddingInfoArrayList.
        if (biddingInfoArrayList.size() == 0) {
            tv_no_betting.setVisibility(View.VISIBLE);
            rvBiddings.setVisibility(View.GONE);
        } else {
            tv_no_betting.setVisibility(View.GONE);
            rvBiddings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a "close" default, today is refused while an OPEN type is selected.
     */
    @Override
    public void onGameDateClick(BettingDates bettingDates) {
        // Matches OPEN by substring in the shown game-type name and today by formatting the
        // creation-time date as dd/MM/yyyy, so date1 has to use that form for the check to apply.
        if (matkaGameInfo.getDefault_bidding_game().equals("close") && tvGameType.getText().toString().contains("OPEN") && bettingDates.getDate1().equals(simpleDateFormat.format(date))) {
            CommonUtils.showBiddingClosedDialog(mActivity);
        } else {
            // Any other date, or today under a CLOSE type or a non-close default, becomes the
            // betting date that is sent with the bids.
            tvBettingDate.setText(bettingDates.getDate1());
            gameDateDialog.dismiss();
        }
    }
}
