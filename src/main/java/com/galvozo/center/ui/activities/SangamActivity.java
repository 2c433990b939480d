/*
 * Takes sangam bids for one game, sends them to the server, and shows the user's wallet balance
 * and a betting date. Each time the screen resumes it runs a chain of requests: profile balance,
 * then the game's "open" sub-game types, then the bidding dates, which set the date label. Local
 * string arrays fill the digit and panna suggestion lists. Each added bid goes into a shared
 * in-memory list that feeds both the on-screen list and the confirm dialog. Submitting posts that
 * list together with the first open game type's id.
 */
package com.galvozo.center.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.galvozo.center.adapters.AdapterConfirmSangam;
import com.galvozo.center.adapters.AdapterDigits;
import com.galvozo.center.adapters.AdapterSangam;
import com.galvozo.center.model.BettingDates;
import com.galvozo.center.model.Digits;
import com.galvozo.center.model.GameType;
import com.galvozo.center.model.MatkaGameInfo;
import com.galvozo.center.model.SangamInfo;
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
 * Receives row deletions from AdapterSangam and date picks from AdapterBettingDates. The labels
 * tvOpenDigit and tvClosePanna also serve as the record of which half-sangam input mode is active.
 */
public class SangamActivity extends BaseAppCompactActivity implements AdapterSangam.DeleteSangam, AdapterBettingDates.GameDateClick {
    @BindView(R.id.tv_open_digit)
    TextView tvOpenDigit;
    @BindView(R.id.tv_close_panna)
    TextView tvClosePanna;
    @BindView(R.id.btn_change)
    CardView btnChange;
    @BindView(R.id.et_open_digit)
    AppCompatAutoCompleteTextView etOpenDigit;
    @BindView(R.id.et_close_panna)
    AppCompatAutoCompleteTextView etClosePanna;
    @BindView(R.id.et_sangam_points)
    EditText etSangamPoints;
    @BindView(R.id.rv_sangam_biddings)
    RecyclerView rvSangamBiddings;
    @BindView(R.id.btnSubmitSangam)
    Button btnSubmitSangam;
    @BindView(R.id.tv_no_sangam)
    TextView tvNoSangam;
    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;
    /**
     * Each master list and its filter list hold the same Digits objects, and only the filter list
     * is passed to an adapter. checkDigitAvailable validates against pannaArrayList only.
     */
    ArrayList<Digits> pannaArrayList, digitsArrayList, pannaFilterArrayList, digitsFilterArrayList;
    ArrayList<SangamInfo> sangamInfoArrayList;
    String gameType;
    AdapterSangam adapterSangam;
    AdapterConfirmSangam adapterConfirmSangam;
    AdapterDigits adapterDigits, adapterPannaDigits;
    TextView txtWalletBalance, txtToolbarTitle;
    MatkaGameInfo matkaGameInfo;
    private AlertDialog submitSangamDialog, sangamSuccessDialog, gameDateDialog;

    /**
     * Running sum of the points of the bids in sangamInfoArrayList, kept in step by add and delete
     * and shown on the submit button.
     */
    private int totalPoint = 0;
    ArrayList<GameType> gameTypeArrayList;
    ArrayList<BettingDates> bettingDatesArrayList;
    AdapterBettingDates adapterBettingDates;
    /**
     * Captured once, when the activity is created. onGameDateClick compares against this day
     * formatted with Locale.US, so the value does not move past midnight while the screen stays
     * open.
     */
    Date date = Calendar.getInstance().getTime();
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    /**
     * Reads the game and mode from the launching intent, keeps the toolbar views for later
     * updates, and wires the bid list. Network loading is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sangam);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without the "bundle" extra, matkaGameInfo and gameType stay null, and onResume then
        // throws from Objects.requireNonNull.
        if (intent.hasExtra("bundle")) {
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("game_info");
            gameType = intent.getStringExtra("game_type");
        }

        // The wallet and title views are only reachable through this callback. onResume and the
        // submit dialog read and write them later.
        setUpToolbar((backButton, title, rlWallet, toolbarWallet) -> {
            backButton.setOnClickListener(view15 -> onBackPressed());
            txtWalletBalance = toolbarWallet;
            txtToolbarTitle = title;
        });
        pannaArrayList = new ArrayList<>();
        digitsArrayList = new ArrayList<>();
        pannaFilterArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();
        sangamInfoArrayList = new ArrayList<>();
        gameTypeArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();
        // The lists must exist before the adapters, because each adapter is given the list itself.
        // AdapterSangam and AdapterConfirmSangam share sangamInfoArrayList, so both always show
        // the same bids.
        adapterSangam = new AdapterSangam(getApplicationContext(), sangamInfoArrayList, this);
        rvSangamBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvSangamBiddings.setAdapter(adapterSangam);
        adapterConfirmSangam = new AdapterConfirmSangam(getApplicationContext(), sangamInfoArrayList);
    }

    /**
     * Runs on every resume, so the balance, game type, date chain and the suggestion lists are
     * rebuilt each time the user returns. Bids already added are kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isConnected()) {
            getUserDetails();
            // Only "HALF_SANGAM" and "FULL_SANGAM" are handled. Any other value sets no title and
            // loads no suggestion lists.
            switch (Objects.requireNonNull(gameType)) {
                case "HALF_SANGAM":
                    txtToolbarTitle.setText(String.format("%s Half Sangam Dashboard", matkaGameInfo.getName()));
                    if (CommonUtils.isConnected()) {
                        getSingleDigits();
                    } else {
                        CommonUtils.showNoInternetDialog(this);
                    }
                    break;
                case "FULL_SANGAM":
                    txtToolbarTitle.setText(String.format("%s Full Sangam Dashboard", matkaGameInfo.getName()));
                    // Full sangam always pairs two pannas, so the mode switch is hidden and both
                    // inputs are limited to three characters.
                    btnChange.setVisibility(View.INVISIBLE);
                    tvOpenDigit.setText(getString(R.string.open_panna));
                    tvClosePanna.setText(getString(R.string.close_panna));
                    if (CommonUtils.isConnected()) {
                        getPannaDigits();
                    } else {
                        CommonUtils.showNoInternetDialog(this);
                    }
                    etOpenDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    etClosePanna.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    break;
            }
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Toggles half-sangam input between "open digit + close panna" and "open panna + close digit".
     * The current mode is read from the label texts. Length limits of 1 or 3 and the suggestion
     * adapters are swapped to match.
     */
    @OnClick(R.id.btn_change)
    void onChangeClick() {
        hideKeyboard();
        if (tvOpenDigit.getText().toString().equals(getString(R.string.open_digit)) && tvClosePanna.getText().toString().equals(getString(R.string.close_panna))) {
            tvOpenDigit.setText(getString(R.string.open_panna));
            tvClosePanna.setText(getString(R.string.close_digit));
            etOpenDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            etClosePanna.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            etOpenDigit.setAdapter(adapterPannaDigits);
            etClosePanna.setAdapter(adapterDigits);
        } else {
            tvOpenDigit.setText(getString(R.string.open_digit));
            tvClosePanna.setText(getString(R.string.close_panna));
            etOpenDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            etClosePanna.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            etOpenDigit.setAdapter(adapterDigits);
            etClosePanna.setAdapter(adapterPannaDigits);
        }
        // Both fields are cleared, because text typed for the old mode can break the new length
        // limit or belong to the wrong list.
        etOpenDigit.setText("");
        etClosePanna.setText("");
    }

    /**
     * Validates the inputs for the current mode, appends one bid with session "OPEN", updates the
     * running total and submit label, and clears the inputs. Any failed check only shows a toast.
     */
    @OnClick(R.id.btnAddSangam)
    void onAddSangamClick() {
        int sangamPoint = 0;
        // An empty points field counts as 0, which then fails the AppConstants.MINIMUM_POINTS
        // check.
        if (!etSangamPoints.getText().toString().equals("")) {
            sangamPoint = Integer.parseInt(etSangamPoints.getText().toString());
        }
        if (gameType.equals("HALF_SANGAM")) {
            if (tvOpenDigit.getText().toString().equals(getString(R.string.open_digit)) && tvClosePanna.getText().toString().equals(getString(R.string.close_panna))) {
                // In this mode the single open digit only has to be non-empty. The close value
                // must match an entry of the panna list.
                if (!etOpenDigit.getText().toString().equals("") && checkDigitAvailable(etClosePanna) && sangamPoint >= AppConstants.MINIMUM_POINTS) {
                    // The bid text is the open value, a dash, then the close value, e.g. "5-123"
                    // for open digit 5 and close panna 123.
                    sangamInfoArrayList.add(new SangamInfo(etOpenDigit.getText().toString() + "-" + etClosePanna.getText().toString(), etSangamPoints.getText().toString(), "OPEN"));
                    adapterSangam.notifyDataSetChanged();
                    showNoDataAvailable();
                    hideKeyboard();
                    totalPoint = totalPoint + Integer.parseInt(etSangamPoints.getText().toString());
                    btnSubmitSangam.setText(getString(R.string.submit) + " (Bids=" + sangamInfoArrayList.size() + " Points=" + totalPoint + ")");
                    etOpenDigit.setText("");
                    etClosePanna.setText("");
                    etSangamPoints.setText("");
                } else {
                    Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Mirror of the other mode: the open panna must be in the panna list, and the
                // close digit only has to be non-empty.
                if (checkDigitAvailable(etOpenDigit) & !etClosePanna.getText().toString().equals("") && sangamPoint >= AppConstants.MINIMUM_POINTS) {
                    sangamInfoArrayList.add(new SangamInfo(etOpenDigit.getText().toString() + "-" + etClosePanna.getText().toString(), etSangamPoints.getText().toString(), "OPEN"));
                    adapterSangam.notifyDataSetChanged();
                    showNoDataAvailable();
                    hideKeyboard();
                    totalPoint = totalPoint + Integer.parseInt(etSangamPoints.getText().toString());
                    btnSubmitSangam.setText(getString(R.string.submit) + " (Bids=" + sangamInfoArrayList.size() + " Points=" + totalPoint + ")");
                    etOpenDigit.setText("");
                    etClosePanna.setText("");
                    etSangamPoints.setText("");
                } else {
                    Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Both values must be known pannas. The bid text also carries the sum digit of each
            // panna. For open "123" and close "456" it becomes "123-" + "6" + "5" + "-456" =
            // "123-65-456".
            if (checkDigitAvailable(etOpenDigit) && checkDigitAvailable(etClosePanna) && sangamPoint >= AppConstants.MINIMUM_POINTS) {
                sangamInfoArrayList.add(new SangamInfo(etOpenDigit.getText().toString() + "-" + getSangamDigit(etOpenDigit.getText().toString()) + getSangamDigit(etClosePanna.getText().toString()) + "-" + etClosePanna.getText().toString(), etSangamPoints.getText().toString(), "OPEN"));
                adapterSangam.notifyDataSetChanged();
                showNoDataAvailable();
                hideKeyboard();
                totalPoint = totalPoint + Integer.parseInt(etSangamPoints.getText().toString());
                btnSubmitSangam.setText(getString(R.string.submit) + " (Bids=" + sangamInfoArrayList.size() + " Points=" + totalPoint + ")");
                etOpenDigit.setText("");
                etClosePanna.setText("");
                etSangamPoints.setText("");
            } else {
                Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a non-cancelable confirm dialog for the current bid list and builds the JSON bids
     * array at the same moment. The dialog's submit button posts that array, and the later network
     * chain runs from placeBidding.
     */
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.btnSubmitSangam)
    void onBtnSubmitSangam() {
        if (sangamInfoArrayList.size() > 0) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(SangamActivity.this);
            View mView = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            mBuilder.setView(mView);
            submitSangamDialog = mBuilder.create();
            submitSangamDialog.setCancelable(false);
            Objects.requireNonNull(submitSangamDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitSangamDialog.show();
            // Each bid becomes {"digit": bid text, "point": points string}. The points are also
            // summed here rather than taken from totalPoint.
            JSONArray jsonArray = new JSONArray();
            int totalBidAmount = 0;
            for (int j = 0; j < sangamInfoArrayList.size(); j++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("digit", sangamInfoArrayList.get(j).getSangam());
                    object.put("point", sangamInfoArrayList.get(j).getSangamPoints());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(object);
                totalBidAmount = totalBidAmount + Integer.parseInt(sangamInfoArrayList.get(j).getSangamPoints());
            }
            RecyclerView rvConfirmBidding = mView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            // The shared confirm adapter shows the same list that is being submitted.
            rvConfirmBidding.setAdapter(adapterConfirmSangam);

            TextView tvBiddingGameName = mView.findViewById(R.id.tv_betting_game_name);
            // The date label holds dd/MM/yyyy. It is shown here in the yyyy-MM-dd form that is
            // also sent to the server.
            tvBiddingGameName.setText(String.format("%s %s", matkaGameInfo.getName(), toRequestDate(tvBettingDate.getText().toString())));

            TextView tvTotalBids = mView.findViewById(R.id.tv_total_bids);
            tvTotalBids.setText(String.valueOf(sangamInfoArrayList.size()));

            TextView tvTotalBidAmount = mView.findViewById(R.id.tv_total_bid_amount);
            tvTotalBidAmount.setText(String.valueOf(totalBidAmount));

            TextView walletBeforeDeduction = mView.findViewById(R.id.tv_wallet_before_deduction);
            walletBeforeDeduction.setText(txtWalletBalance.getText().toString());

            Button btnDialogCancelBidding = mView.findViewById(R.id.btn_dialog_cancel_bidding);
            btnDialogCancelBidding.setOnClickListener(view -> submitSangamDialog.dismiss());

            // The wallet label text is parsed as a decimal, then cut to an int. A negative result
            // blocks submission in the submit listener.
            int walletAfterDeduct = Double.valueOf(txtWalletBalance.getText().toString()).intValue() - totalBidAmount;

            TextView walletAfterDeduction = mView.findViewById(R.id.tv_wallet_after_deduction);
            walletAfterDeduction.setText(String.valueOf(walletAfterDeduct));
            // A copy is made because the lambda below can only capture effectively final locals,
            // and totalBidAmount changes in the loop.
            int finalTotalBidAmount = totalBidAmount;
            Button btnDialogSubmitBidding = mView.findViewById(R.id.btn_dialog_submit_bidding);
            btnDialogSubmitBidding.setOnClickListener(view -> {
                // walletAfterDeduct is computed once when the dialog opens. A balance
                // change after that is not seen until the dialog is opened again.
                if (walletAfterDeduct >= 0) {
                    if (CommonUtils.isConnected()) {
                        // The game id is the first "open" game type loaded by getGameTypes, and
                        // the date is the label converted by toRequestDate.
                        placeBidding(gameTypeArrayList.get(0).getId(), mPrefManager.getUserId(), gameType, String.valueOf(finalTotalBidAmount), toRequestDate(tvBettingDate.getText().toString()), jsonArray);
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
     * Posts the bid batch. On status 200 it swaps the confirm dialog for a success dialog whose
     * button leaves the screen. Any other status shows the server's "msg" text.
     */
    private void placeBidding(String gameId, String userId, String gameType, String totalPoints, String date, JSONArray bids) {
        showProgressDialog();
        JSONObject jsonBody = new JSONObject();
        try {
            // The same lowercased mode, e.g. "half_sangam", is sent as both game_type and
            // digit_type.
            jsonBody.put("game_type", gameType.toLowerCase());
            jsonBody.put("game_id", gameId);
            jsonBody.put("user_id", userId);
            jsonBody.put("digit_type", gameType.toLowerCase());
            jsonBody.put("total_point", totalPoints);
            jsonBody.put("date", date);
            jsonBody.put("bids", bids);
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = App.getRequestQueue();
        String url = AppConstants.PROD_BASE_URL.concat("main_markets_bid.php");
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonBody, response -> {
            try {
                dismissProgressDialog();
                // The confirm dialog closes on any server response. On a network error it stays
                // open, so the user can press submit again.
                submitSangamDialog.dismiss();
                if (response.getInt("status") == 200) {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(SangamActivity.this);
                    View mView = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                    mBuilder.setView(mView);
                    sangamSuccessDialog = mBuilder.create();
                    sangamSuccessDialog.setCancelable(false);
                    Objects.requireNonNull(sangamSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    sangamSuccessDialog.show();
                    Button btnBiddingSuccess = mView.findViewById(R.id.btn_bidding_success);
                    btnBiddingSuccess.setOnClickListener(view -> {
                        sangamSuccessDialog.dismiss();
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
        queue.add(request);
        // Each request in this class uses a 15-second timeout with Volley's default retry count
        // and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    // Last digit of the sum of the three panna digits.
    public String getSangamDigit(String sangamNo) {
        // Adds the first three characters as digits. For "789" the sum is 24, and the check below
        // keeps "4". For "123" the sum is 6, which stays as is. The input needs at least three
        // numeric characters or parsing throws.
        int sangam = Integer.parseInt(sangamNo.substring(0, 1)) + Integer.parseInt(sangamNo.substring(1, 2)) + Integer.parseInt(sangamNo.substring(2, 3));
        String sNo = String.valueOf(sangam);
        // A sum of three digits is at most 27, so two characters is the only case to trim.
        if (sNo.length() == 2) {
            sNo = sNo.substring(1);
        }
        return sNo;
    }

    /**
     * True when the field's text exactly equals the digit string of any panna in pannaArrayList.
     * An empty text or an unmatched value gives false.
     */
    private boolean checkDigitAvailable(EditText editText) {
        boolean digitAvailable = false;
        for (int i = 0; i < pannaArrayList.size(); i++) {
            if (editText.getText().toString().equals(pannaArrayList.get(i).getDigit())) {
                digitAvailable = true;
            }
        }
        return digitAvailable;
    }

    /**
     * First step of the loading chain. It writes the server balance into the toolbar wallet label,
     * which the submit dialog later parses as a number, and then starts getGameTypes.
     */
    private void getUserDetails() {
        RequestQueue queue = App.getRequestQueue();
        showProgressDialog();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userid", mPrefManager.getUserId());
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppConstants.PROD_BASE_URL.concat("profile_details.php");
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonBody, response -> {
            dismissProgressDialog();
            try {
                txtWalletBalance.setText(response.getString("balance"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This is called even when "balance" is missing, so the chain continues with the label
            // unchanged. A request error stops the chain here.
            getGameTypes();
        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Loads the sub-games of this game and keeps only those with type "open". getBettingDates and
     * placeBidding both use the first kept entry.
     */
    private void getGameTypes() {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        gameTypeArrayList.clear();
        String url = AppConstants.PROD_BASE_URL.concat("main_games.php?parent_id=") + matkaGameInfo.getId() + "&api_access_token=" + mPrefManager.getAccessToken();
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                for (int j = 0; j < jsonArray.length(); j++) {
                    GameType gameType = new GameType();
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    if (jsonObject.getString("type").equals("open")) {
                        gameType.setId(jsonObject.getString("id"));
                        gameType.setName(jsonObject.getString("name"));
                        gameType.setType(jsonObject.getString("type"));
                        gameTypeArrayList.add(gameType);
                    }
                }
                dismissProgressDialog();
                // If no "open" entry came back, getBettingDates throws on index 0. The catch below
                // then only closes the progress dialog, and the date label stays unset.
                getBettingDates();
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Fills bettingDatesArrayList and chooses the default date label from the game's settings.
     */
    private void getBettingDates() {
        showProgressDialog();
        bettingDatesArrayList.clear();
        RequestQueue queue = App.getRequestQueue();
        String url = AppConstants.PROD_BASE_URL.concat("bidding_dates.php?game_id=") + gameTypeArrayList.get(0).getId() + "&api_access_token=" + mPrefManager.getAccessToken();
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            dismissProgressDialog();
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                for (int j = 0; j < jsonArray.length(); j++) {
                    BettingDates bettingDates = new BettingDates();
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    bettingDates.setId(jsonObject.getString("id"));
                    bettingDates.setDate(jsonObject.getString("date"));
                    bettingDates.setDate1(jsonObject.getString("date1"));
                    bettingDates.setDay(jsonObject.getString("day"));
                    bettingDatesArrayList.add(bettingDates);
                }

                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                // "next_date" takes the first server date. A "close" default takes the second,
                // which needs at least two records, or the catch swallows the error and leaves the
                // label as it was. Otherwise today's date is formatted locally.
                if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                    tvBettingDate.setText(bettingDatesArrayList.get(0).getDate1());
                } else if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                    tvBettingDate.setText(bettingDatesArrayList.get(1).getDate1());
                } else {
                    tvBettingDate.setText(simpleDateFormat.format(date));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Builds the single-digit suggestions from a string array, with ids taken from the array
     * index. It then always loads the pannas too, since half sangam needs both lists.
     */
    void getSingleDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digits = Arrays.asList(getResources().getStringArray(R.array.single_digits));
        for (int i = 0; i < digits.size(); i++) {
            Digits digits1 = new Digits();
            digits1.setId(String.valueOf(i));
            digits1.setDigit(digits.get(i));
            digitsArrayList.add(digits1);
            digitsFilterArrayList.add(digits1);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        // A threshold of 1 shows suggestions after the first typed character.
        etOpenDigit.setThreshold(1);
        etOpenDigit.setAdapter(adapterDigits);
        getPannaDigits();
    }

    /**
     * Rebuilds the panna list that checkDigitAvailable validates against. It attaches the list's
     * adapter to the close field, and also to the open field in full sangam.
     */
    void getPannaDigits() {
        pannaArrayList.clear();
        pannaFilterArrayList.clear();
        List<String> digits = Arrays.asList(getResources().getStringArray(R.array.all_panna_digits));
        for (int i = 0; i < digits.size(); i++) {
            Digits digits1 = new Digits();
            digits1.setId(String.valueOf(i));
            digits1.setDigit(digits.get(i));
            pannaArrayList.add(digits1);
            pannaFilterArrayList.add(digits1);
        }
        adapterPannaDigits = new AdapterDigits(this, R.layout.adapter_digits, pannaFilterArrayList);
        etClosePanna.setThreshold(1);
        etClosePanna.setAdapter(adapterPannaDigits);
        if (gameType.equals("FULL_SANGAM")) {
            etOpenDigit.setThreshold(1);
            etOpenDigit.setAdapter(adapterPannaDigits);
        }
    }

    /**
     * Reorders a dd/MM/yyyy string to yyyy-MM-dd. If parsing fails, the stack trace is printed and
     * requireNonNull then throws NullPointerException.
     */
    public String toRequestDate(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return simpleDateFormat.format(Objects.requireNonNull(convertedDate));
    }

    /**
     * Callback from AdapterSangam when a row's delete is pressed.
     */
    @Override
    public void onDeleteSangam(int position) {
        // The points are read before the row is removed, because the removal shifts the following
        // items down by one.
        totalPoint = totalPoint - Integer.parseInt(sangamInfoArrayList.get(position).getSangamPoints());
        // The label is set before the removal, so the count is written as size - 1.
        btnSubmitSangam.setText(getString(R.string.submit) + " (Bids=" + (sangamInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        sangamInfoArrayList.remove(position);
        adapterSangam.notifyDataSetChanged();
        showNoDataAvailable();
    }

    /**
     * Switches between the empty-state text and the bid list, depending on whether any bid
     * remains.
     */
    void showNoDataAvailable() {
        if (sangamInfoArrayList.size() == 0) {
            tvNoSangam.setVisibility(View.VISIBLE);
            rvSangamBiddings.setVisibility(View.GONE);
        } else {
            tvNoSangam.setVisibility(View.GONE);
            rvSangamBiddings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the game's default is "close", picking today's date, compared as dd/MM/yyyy text, opens
     * the bidding-closed dialog and keeps the date picker open. Any other pick sets the label and
     * dismisses the picker.
     */
    @Override
    public void onGameDateClick(BettingDates bettingDates) {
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
    }
}
