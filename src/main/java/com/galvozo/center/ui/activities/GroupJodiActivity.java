/*
 * Builds a slip of jodi bids for one main market and posts it in one request. onCreate reads the
 * market from the intent, binds the layout from getLayoutId and fills the jodi suggestions. Each
 * onResume reloads the wallet balance, then the market's game types, then its betting dates,
 * because each step needs the one before. The add button expands one valid jodi through getJodis
 * into several bids on biddingInfoArrayList, which the slip list and the confirm dialog both show.
 * The confirm dialog's submit button calls placeBidding only when the balance covers the total.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.galvozo.center.adapters.AdapterBettingDates;
import com.galvozo.center.adapters.AdapterBidding;
import com.galvozo.center.adapters.AdapterConfirmBidding;
import com.galvozo.center.adapters.AdapterDigits;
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
 * Group jodi bid screen, the jodi board without a game type picker: one jodi adds a bid on each
 * jodi of its group, all at the entered points. RedBracketActivity is this screen for red bracket
 * jodis: it overrides only the few methods below that name what differs.
 */
public class GroupJodiActivity extends BaseAppCompactActivity implements AdapterBidding.DeleteBidding, AdapterBettingDates.GameDateClick {

    /**
     * Shows biddingInfoArrayList and reports row deletions back to onDeleteBidding.
     */
    AdapterBidding adapterBidding;
    /**
     * Game types of the market as loaded by getGameTypes; cleared and refilled on each resume.
     */
    ArrayList<GameType> gameTypeArrayList;
    /**
     * Market this screen bids on; its id, name and default date settings drive the requests, the
     * toolbar title and the date choice.
     */
    MatkaGameInfo matkaGameInfo;
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;
    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;
    @BindView(R.id.et_points)
    EditText etPoints;
    @BindView(R.id.et_jodi_digit)
    AppCompatAutoCompleteTextView etJodiDigit;
    /**
     * Pending bids in the order they were added; both adapters hold this same list, so a row
     * position here is the position onDeleteBidding receives.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;
    ArrayList<BettingDates> bettingDatesArrayList;
    /**
     * Every offered jodi, used by checkDigitAvailable for exact matching.
     */
    ArrayList<Digits> digitsArrayList;
    /**
     * Holds the same Digits objects as digitsArrayList but is the list given to the suggestion
     * adapter, so digitsArrayList is never the list the adapter works on.
     */
    ArrayList<Digits> digitsFilterArrayList;
    /**
     * Toolbar balance view from setUpToolbar; getUserDetails writes it and onSubmitBidClick parses
     * its text as a number.
     */
    TextView txtWalletBalance;
    /**
     * Running sum of the pending bids' points, shown on the submit button; onAddBiddingClick adds
     * the points once per group jodi and onDeleteBidding subtracts one row's points.
     */
    private int totalPoint = 0;
    /**
     * Null until getGameTypes loads, and onAddBiddingClick refuses bids while it is null; its type
     * picks OPEN or CLOSE and its id becomes game_id in placeBidding.
     */
    GameType selectedGameType;
    AdapterConfirmBidding adapterConfirmBidding;
    /**
     * Kept as a field so the success listener in placeBidding can close it.
     */
    private AlertDialog submitBiddingDialog;
    private AlertDialog biddingSuccessDialog;
    /**
     * Taken once when the activity is created, not per click, so onGameDateClick compares against
     * the day the screen opened.
     */
    Date date = Calendar.getInstance().getTime();
    /**
     * dd/MM/yyyy, the form in which onGameDateClick compares a record's date1 with the creation
     * day.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private AlertDialog gameDateDialog;
    AdapterDigits adapterDigits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass supplies the layout; it must contain every view id bound here, since
        // ButterKnife.bind requires each bound view.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The market comes only from the "bundle" extra; the toolbar title and every request below
        // read it.
        if (intent.hasExtra("bundle")) {
            Bundle bundle = Objects.requireNonNull(intent.getBundleExtra("bundle"));
            matkaGameInfo = (MatkaGameInfo) bundle.getSerializable("game_info");
        }

        setUpToolbar((btnBack, tvTitle, layout, tvBal) -> {
            btnBack.setOnClickListener(v -> onBackPressed());
            // The balance view is kept so getUserDetails can fill it later and the confirm dialog
            // can read it.
            this.txtWalletBalance = tvBal;
            tvTitle.setText(String.format("%s %s", matkaGameInfo.getName(), getBoardName()));
        });

        // Picking a suggestion writes its exact digit text, so the exact match in
        // checkDigitAvailable succeeds.
        etJodiDigit.setOnItemClickListener((parent, view, position, id) -> {
            Digits digits = (Digits) parent.getItemAtPosition(position);
            etJodiDigit.setText(digits.getDigit());
        });

        gameTypeArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();
        digitsArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();

        adapterBidding = new AdapterBidding(getApplicationContext(), biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterBidding);

        // This adapter shares biddingInfoArrayList, so the confirm dialog lists the current slip
        // without copying it.
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);

        // The jodi list comes from local resources and is loaded once here, not on each resume.
        getJodiDigits();
    }

    /**
     * Adds the group of the entered jodi to the pending list. It is accepted only when the jodi is
     * in the loaded digit list and the points reach the minimum.
     */
    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        // Empty points stay 0, which fails the minimum check; any other text is parsed as an int.
        int etPointsAmount = 0;
        if (!etPoints.getText().toString().equals("")) {
            etPointsAmount = Integer.parseInt(etPoints.getText().toString());
        }
        // All four must hold: a jodi entered, found exactly in the offered list, a game type
        // loaded, and points at least the minimum; any failure gives the same generic toast.
        if (!etJodiDigit.getText().toString().equals("") && checkDigitAvailable() && selectedGameType != null && etPointsAmount >= AppConstants.MINIMUM_POINTS) {
            String gameType;
            // Any type other than CLOSE is sent as OPEN.
            if (!selectedGameType.getType().equals("CLOSE")) {
                gameType = "OPEN";
            } else {
                gameType = "CLOSE";
            }
            // Each jodi of the group becomes its own bid at the full entered points, so the
            // four-jodi group of 12 at 10 points adds four bids and raises totalPoint by 40.
            List<String> group = getJodis(etJodiDigit.getText().toString());
            for (int i = 0; i < group.size(); i++) {
                biddingInfoArrayList.add(new BiddingInfo(group.get(i), etPoints.getText().toString(), gameType, "jodi"));
                totalPoint += Integer.parseInt(etPoints.getText().toString());
            }
            adapterBidding.notifyDataSetChanged();

            showNoDataAvailable();
            hideKeyboard();
            // The label is rebuilt from the list size and totalPoint, so it always counts group
            // jodis individually.
            btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

            // Inputs are cleared only on success, so a rejected entry stays on screen for
            // correction.
            etJodiDigit.setText("");
            etPoints.setText("");
        } else {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * From here to getRequestGameType are the hooks a variant screen overrides: layout, toolbar
     * label, jodi group, offered jodis and request game type.
     */
    int getLayoutId() {
        return R.layout.activity_group_jodi;
    }

    /**
     * Appended to the market name in the toolbar title.
     */
    String getBoardName() {
        return "Group Jodi Board";
    }

    /**
     * The jodis one entered jodi bids on. Group jodi rule: each digit d of the jodi kept or cut to
     * (d+5)%10, so 12 gives 12, 17, 62, 67.
     */
    List<String> getJodis(String jodi) {
        return DigitGroupUtils.cutFamily(jodi);
    }

    /**
     * Filter applied by getJodiDigits; returning true offers every jodi in the array.
     */
    boolean isOffered(String jodi) {
        return true;
    }

    /**
     * Sent as game_type by placeBidding; the endpoint is the same for every variant.
     */
    String getRequestGameType() {
        return "group_jodi";
    }

    /**
     * Compares with exact string equality against every loaded jodi without stopping early, so a
     * single digit never matches a two-digit jodi.
     */
    private boolean checkDigitAvailable() {
        boolean available = false;
        for (int i = 0; i < digitsArrayList.size(); i++) {
            if (etJodiDigit.getText().toString().equals(digitsArrayList.get(i).getDigit())) {
                available = true;
            }
        }
        return available;
    }

    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        // With no pending bids only a toast is shown; otherwise a non-cancelable confirm dialog
        // opens with the bids, totals and the balance after deduction.
        if (biddingInfoArrayList.size() > 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            View alertDialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            alertDialog.setView(alertDialogView);
            submitBiddingDialog = alertDialog.create();
            submitBiddingDialog.setCancelable(false);
            Objects.requireNonNull(submitBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();

            // The bids array and totalPoints are built once when the dialog opens, and the submit
            // button sends exactly this snapshot.
            JSONArray biddingArray = new JSONArray();
            int totalPoints = 0;
            for (int i = 0; i < biddingInfoArrayList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("digit", biddingInfoArrayList.get(i).getBiddingDigit());
                    jsonObject.put("point", biddingInfoArrayList.get(i).getBiddingPoints());
                    // digit_type comes from each bid's getBiddingGamePatti value, not from its
                    // OPEN or CLOSE game type.
                    jsonObject.put("digit_type", biddingInfoArrayList.get(i).getBiddingGamePatti());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                biddingArray.put(jsonObject);
                // The total is recomputed from the list here rather than taken from totalPoint.
                totalPoints = totalPoints + Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }

            RecyclerView rvConfirmBids = alertDialogView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBids.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            rvConfirmBids.setAdapter(adapterConfirmBidding);
            ((TextView) alertDialogView.findViewById(R.id.tv_betting_game_name)).setText(String.format("%s %s", matkaGameInfo.getName(), toRequestDate(tvBettingDate.getText().toString())));
            ((TextView) alertDialogView.findViewById(R.id.tv_total_bids)).setText(String.valueOf(biddingInfoArrayList.size()));
            ((TextView) alertDialogView.findViewById(R.id.tv_total_bid_amount)).setText(String.valueOf(totalPoints));
            ((TextView) alertDialogView.findViewById(R.id.tv_wallet_before_deduction)).setText(txtWalletBalance.getText().toString());
            Button btnCancelBidding = alertDialogView.findViewById(R.id.btn_dialog_cancel_bidding);
            btnCancelBidding.setOnClickListener(view -> submitBiddingDialog.dismiss());
            // The wallet text is parsed as a decimal and cut to an int before subtracting: a
            // balance of 150.75 with 100 points gives 50.
            Double balance = Double.valueOf(txtWalletBalance.getText().toString());
            int walletAfterDeduct = balance.intValue() - totalPoints;
            ((TextView) alertDialogView.findViewById(R.id.tv_wallet_after_deduction)).setText(String.valueOf(walletAfterDeduct));
            int finalTotalPoints = totalPoints;
            alertDialogView.findViewById(R.id.btn_dialog_submit_bidding).setOnClickListener(view -> {
                // The funds check runs on each tap; a negative result shows a toast and leaves the
                // dialog open.
                if (walletAfterDeduct >= 0) {
                    if (CommonUtils.isConnected()) {
                        // The request date is the on-screen dd/MM/yyyy date converted by
                        // toRequestDate.
                        placeBidding(selectedGameType.getId(), mPrefManager.getUserId(), String.valueOf(finalTotalPoints), toRequestDate(tvBettingDate.getText().toString()), biddingArray);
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
     * Posts the whole slip in one request with this screen's game type (getRequestGameType()); each
     * bid carries its own digit_type.
     */
    private void placeBidding(String marketId, String userid, String bidAmount, String bidDate, JSONArray digits) {
        // The progress dialog stays up until a response or an error arrives.
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_type", getRequestGameType());
            jsonObject.put("game_id", marketId);
            jsonObject.put("user_id", userid);
            jsonObject.put("total_point", bidAmount);
            jsonObject.put("date", bidDate);
            jsonObject.put("bids", digits);
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = App.getRequestQueue();
        // The confirm dialog is closed only inside this success listener, after any response body
        // arrives.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("main_markets_bid2.php"), jsonObject, response -> {
            try {
                dismissProgressDialog();
                submitBiddingDialog.dismiss();
                // Only status 200 counts as accepted; any other status shows the server's msg and
                // keeps the slip for another try.
                if (response.getInt("status") == 200) {
                    AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
                    View alertDialogView = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                    alertdialog.setView(alertDialogView);
                    biddingSuccessDialog = alertdialog.create();
                    biddingSuccessDialog.setCancelable(false);
                    Objects.requireNonNull(biddingSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    biddingSuccessDialog.show();
                    Button bidding_success_btn = alertDialogView.findViewById(R.id.btn_bidding_success);
                    bidding_success_btn.setOnClickListener(view1 -> {
                        biddingSuccessDialog.dismiss();
                        // Going back leaves the screen, and with it the in-memory slip.
                        onBackPressed();
                    });
                } else {
                    Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            // On a network error only the progress dialog closes; the confirm dialog stays open,
            // so the user can submit again or cancel.
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        queue.add(objectRequest);
        // Each request times out after 15 seconds, is retried once, and the multiplier of 1.0
        // keeps the timeout from growing.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Converts the on-screen date to the request format, for example "05/03/2024" becomes
     * "2024-03-05".
     */
    public String toRequestDate(String valueDate) {
        SimpleDateFormat dateFormart = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat dateFormart1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            // Text that does not parse leaves date null, and requireNonNull then throws a
            // NullPointerException.
            date = dateFormart.parse(valueDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateFormart1.format(Objects.requireNonNull(date));
    }

    /**
     * Runs on every resume: getUserDetails, then getGameTypes, then getBettingDates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Offline, the chain does not start, and the previous balance, game types and date stay as
        // they were.
        if (CommonUtils.isConnected()) {
            getUserDetails();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Posts the user id and token to profile_details.php and shows the returned balance in the
     * toolbar before moving on.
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
            // getGameTypes starts even when balance is missing from the response, since that JSON
            // error is caught above.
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

    private void getGameTypes() {
        showProgressDialog();
        // Clearing first keeps repeated resumes from stacking duplicate records.
        gameTypeArrayList.clear();
        RequestQueue queue = App.getRequestQueue();
        // parent_id is the market's id; a record missing id, name or type ends the loop in the
        // catch below, and no dates are then loaded.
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
                        // A jodi always uses the first record.
                        if (gameTypeArrayList.size() > 0) {
                            selectedGameType = gameTypeArrayList.get(0);
                        }
                        dismissProgressDialog();
                        // getBettingDates reads the first game type's id, so it is started only
                        // after this list is filled.
                        getBettingDates();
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
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    private void getBettingDates() {
        showProgressDialog();
        // Cleared first, so a repeated resume does not stack duplicate dates.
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

                        // Today is formatted here as dd/MM/yyyy, the same form the record dates
                        // are shown in and toRequestDate parses.
                        Date date = Calendar.getInstance().getTime();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                        // As for a jodi: with a "close" default and no next_date, today is over
                        // and the second date record is used.
                        if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                            tvBettingDate.setText(bettingDatesArrayList.get(0).getDate1());
                        } else {
                            if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                                // This branch needs at least two date records, since it reads the
                                // second.
                                tvBettingDate.setText(bettingDatesArrayList.get(1).getDate1());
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
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Loads the jodis this screen offers (isOffered) for the autocomplete and for checkDigitAvailable.
     */
    void getJodiDigits() {
        // Both lists are cleared so that a repeated call does not duplicate entries.
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digitList = Arrays.asList(getResources().getStringArray(R.array.jodi_digits));
        for (int i = 0; i < digitList.size(); i++) {
            if (!isOffered(digitList.get(i))) {
                continue;
            }
            Digits digits = new Digits();
            // The id is the index in the full array, so ids skip jodis that isOffered drops.
            digits.setId(String.valueOf(i));
            digits.setDigit(digitList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        // Suggestions appear after one typed character.
        etJodiDigit.setThreshold(1);
        etJodiDigit.setAdapter(adapterDigits);
    }

    @Override
    public void onDeleteBidding(int pos) {
        // Only the deleted row's points leave the total, so deleting one jodi of a group keeps
        // that group's other bids.
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(pos).getBiddingPoints());
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + (biddingInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        biddingInfoArrayList.remove(pos);
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }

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
     * As for a jodi: with a "close" default, choosing today is refused.
     */
    @Override
    public void onGameDateClick(BettingDates bettingDates) {
        // The date shown in the list is compared with the day the screen was created, in
        // dd/MM/yyyy.
        if (matkaGameInfo.getDefault_bidding_game().equals("close") && bettingDates.getDate1().equals(simpleDateFormat.format(date))) {
            CommonUtils.showBiddingClosedDialog(mActivity);
        } else {
            // An accepted date is shown as date1, the text toRequestDate later converts for the
            // request.
            tvBettingDate.setText(bettingDates.getDate1());
            gameDateDialog.dismiss();
        }
    }

}
