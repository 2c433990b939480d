/*
 * An Android screen for building and submitting a list of even or odd single-digit bids for one
 * game. On every resume it chains three network calls: profile balance, then game types for the
 * parent game, then betting dates. The last of these loads the digit list from a string resource
 * and sets the default date. Adding bids rebuilds the shared biddingInfoArrayList, which both the
 * on-screen adapter and the confirmation adapter display, and keeps totalPoint and the submit
 * button label in step with it. Submitting opens a confirmation dialog, checks the wallet balance,
 * and posts the bids as JSON.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.galvozo.center.adapters.AdapterBettingDates;
import com.galvozo.center.adapters.AdapterBidding;
import com.galvozo.center.adapters.AdapterConfirmBidding;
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

public class EvenOddActivity extends BaseAppCompactActivity implements AdapterGameType.GameTypeClick, AdapterBidding.DeleteBidding, AdapterBettingDates.GameDateClick {

    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.cb_add_odd_digits)
    CheckBox cbAddOddDigits;
    @BindView(R.id.cb_add_even_digits)
    CheckBox cbAddEvenDigits;
    @BindView(R.id.et_points)
    EditText etPoints;
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;
    
    /**
     * Not bound by ButterKnife; it is assigned in the toolbar callback in onCreate. getUserDetails
     * writes the balance here and onSubmitBidClick reads it back.
     */
    TextView txtWalletBalance;

    ArrayList<GameType> gameTypeArrayList;
    /**
     * The same list object is handed to adapterBidding and adapterConfirmBidding, so it is cleared
     * and changed in place and never replaced.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;
    ArrayList<BettingDates> bettingDatesArrayList;
    /**
     * Filled only by getSingleDigits, which runs after the betting dates load; until then adding
     * bids finds no digits and adds none.
     */
    ArrayList<Digits> digitsArrayList;
    
    AdapterGameType adapterGameType;
    AdapterBidding adapterBidding;
    AdapterConfirmBidding adapterConfirmBidding;
    AdapterBettingDates adapterBettingDates;
    
    /**
     * Stays null until getGameTypes picks a default. onAddBiddingClick refuses to add bids without
     * it, and placeBidding sends its id.
     */
    GameType selectedGameType;
    MatkaGameInfo matkaGameInfo;
    /**
     * Records which box was clicked last. The click listeners also uncheck the other box, so the
     * two stay in step.
     */
    private boolean isOddChecked;
    /**
     * Running sum shown on the submit button. onAddBiddingClick resets it and adds to it, and
     * onDeleteBidding subtracts from it.
     */
    private int totalPoint;
    /**
     * Captured once when the activity is created. onGameDateClick compares picked dates against
     * this value, formatted with the US-locale pattern below.
     */
    Date date = Calendar.getInstance().getTime();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * Kept as fields so the click lambdas and callbacks can dismiss the dialog they belong to.
     */
    private AlertDialog biddingSuccessDialog,gameTypeDialog,submitBiddingDialog,gameDateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_even_odd);
        ButterKnife.bind(this);

        // matkaGameInfo is assigned only when the "bundle" extra is present; the toolbar title and
        // the whole network chain dereference it.
        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
           Bundle bundle = intent.getBundleExtra("bundle");
           assert bundle != null;
           matkaGameInfo = (MatkaGameInfo) bundle.getSerializable("game_info");
        }
        setUpToolbar((backNavigation, toolbarTitle, rlWallet, txtWalletBalance) -> {
            backNavigation.setOnClickListener(v -> onBackPressed());
            this.txtWalletBalance = txtWalletBalance;
            toolbarTitle.setText(matkaGameInfo.getName()+" Even Odd Board");
        });

        gameTypeArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();
        digitsArrayList = new ArrayList<>();

        // adapterBidding receives this activity as its delete callback, which routes row deletions
        // to onDeleteBidding.
        adapterBidding = new AdapterBidding(getApplicationContext(),biddingInfoArrayList,this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterBidding);

        // Shares the bid list but is attached to a RecyclerView only inside the confirm dialog.
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(),biddingInfoArrayList);

        // Odd and even selections are mutually exclusive
        cbAddOddDigits.setOnClickListener(view -> {
            isOddChecked = true;
            if (cbAddEvenDigits.isChecked()) cbAddEvenDigits.setChecked(false);
        });

        cbAddEvenDigits.setOnClickListener(view -> {
            isOddChecked = false;
            if (cbAddOddDigits.isChecked()) cbAddOddDigits.setChecked(false);
        });
    }

    /**
     * Each tap replaces all earlier bids instead of appending. The list, total and label are reset
     * first, so an invalid entry leaves an empty list behind the toast.
     */
    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick(){

        biddingInfoArrayList.clear();
        totalPoint = 0;
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
        btnSubmitBid.setText(getString(R.string.submit)+" (Bids="+biddingInfoArrayList.size()+" Points="+totalPoint+")");

        int i=0;
        int points = 0;
        // An empty field leaves points at 0, which fails the minimum check below.
        if (!etPoints.getText().toString().equals("")) points = Integer.parseInt(etPoints.getText().toString());
        // At least 5 points, one of the boxes checked and a game type loaded by getGameTypes. For
        // example, if the digit array held 0 through 9 and 10 points were entered with odd checked,
        // this adds 1, 3, 5, 7, 9: Bids=5 Points=50.
        if (points >= AppConstants.MINIMUM_POINTS && selectedGameType != null && (cbAddEvenDigits.isChecked() || cbAddOddDigits.isChecked())){
            String bettingType = "OPEN";
            // Only a type of exactly "CLOSE" gives a CLOSE bid; any other value is sent as OPEN.
            if (selectedGameType.getType().equals("CLOSE")) bettingType = "CLOSE";

            // Add one bid per odd or even single digit with the entered points
            if (isOddChecked){
                for(i=0;i<digitsArrayList.size();i++){
                    if (Integer.parseInt(digitsArrayList.get(i).getDigit())%2!=0) {
                        biddingInfoArrayList.add(
                                new BiddingInfo(
                                        digitsArrayList.get(i).getDigit(), etPoints.getText().toString(),
                                        bettingType
                                )
                        );
                        adapterBidding.notifyDataSetChanged();
                        // Every added bid carries the same entered points, so the total always
                        // equals the bid count times the points.
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                }
            }else {
                for(i=0;i<digitsArrayList.size();i++){
                    if (Integer.parseInt(digitsArrayList.get(i).getDigit())%2==0) {
                        biddingInfoArrayList.add(
                                new BiddingInfo(
                                        digitsArrayList.get(i).getDigit(), etPoints.getText().toString(),
                                        bettingType
                                )
                        );
                        adapterBidding.notifyDataSetChanged();
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                }
            }

            btnSubmitBid.setText(getString(R.string.submit)+" (Bids="+biddingInfoArrayList.size()+" Points="+totalPoint+")");
            showNoDataAvailable();
            hideKeyboard();
            // Clearing the field means the next tap needs fresh points before it passes the check.
            etPoints.setText("");
        }else
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
    }

    /**
     * A new dialog and adapter are built on each tap. The adapter gets the game's default date and
     * game settings; a pick comes back through onGameDateClick, which dismisses the dialog.
     */
    @OnClick(R.id.btn_select_game_date)
    void onSelectGameDate(){
        hideKeyboard();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_game_date,null);
        builder.setView(view);
        gameDateDialog = builder.create();
        // Not cancelable, so only the close button or a valid date pick dismisses it.
        gameDateDialog.setCancelable(false);
        Objects.requireNonNull(gameDateDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        gameDateDialog.show();
        view.findViewById(R.id.btn_close_game_date).setOnClickListener(v-> gameDateDialog.dismiss());
        RecyclerView rvGameDates = view.findViewById(R.id.rv_game_date);
        rvGameDates.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvGameDates.setAdapter(adapterBettingDates = new AdapterBettingDates(getApplicationContext(),bettingDatesArrayList,this, matkaGameInfo.getDefault_bidding_date(), matkaGameInfo.getDefault_bidding_game(),"SINGLE"));
    }

    /**
     * Turns the current bids into a JSON array, each tagged "single", and shows a confirmation
     * dialog with the bid count, total and wallet before and after. The actual post happens only
     * from the dialog's submit button.
     */
    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick(){
        if (biddingInfoArrayList.size()>0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding,null);
            builder.setView(view);
            submitBiddingDialog = builder.create();
            submitBiddingDialog.setCancelable(false);
            Objects.requireNonNull(submitBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();

            JSONArray digitsArray = new JSONArray();
            // Recomputed from the list rather than taken from totalPoint, so the dialog and the
            // request always match the listed bids.
            int totalPoints = 0;

            for (int i=0;i<biddingInfoArrayList.size();i++){
                JSONObject digitsObject = new JSONObject();
                try {
                    digitsObject.put("digit",biddingInfoArrayList.get(i).getBiddingDigit());
                    digitsObject.put("point",biddingInfoArrayList.get(i).getBiddingPoints());
                    digitsObject.put("digit_type","single");
                    } catch (JSONException e) {
                    e.printStackTrace();
                }
                digitsArray.put(digitsObject);
                totalPoints+=Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }

            RecyclerView rvConfirmBidding = view.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            rvConfirmBidding.setAdapter(adapterConfirmBidding);

           ((TextView)view.findViewById(R.id.tv_betting_game_name)).setText(String.format("%s %s",matkaGameInfo.getName(),toRequestDate(tvBettingDate.getText().toString())));
           ((TextView)view.findViewById(R.id.tv_total_bids)).setText(String.valueOf(biddingInfoArrayList.size()));
           ((TextView)view.findViewById(R.id.tv_total_bid_amount)).setText(String.valueOf(totalPoints));
           ((TextView)view.findViewById(R.id.tv_wallet_before_deduction)).setText(txtWalletBalance.getText().toString());

           // totalPoints changes inside the loop, so it cannot be captured by the lambda below;
           // this copy is effectively final.
           int points = totalPoints;

            view.findViewById(R.id.btn_dialog_cancel_bidding).setOnClickListener(v-> submitBiddingDialog.dismiss());
            // The balance text written by getUserDetails is parsed as a decimal, then cut to an
            // int. A negative result blocks submission below.
            int walletAfterDeduction = Double.valueOf(txtWalletBalance.getText().toString()).intValue()-totalPoints;
            ((TextView)view.findViewById(R.id.tv_wallet_after_deduction)).setText(String.valueOf(walletAfterDeduction));

            // The confirm dialog stays open while the request runs; placeBidding dismisses it when
            // a response arrives.
            view.findViewById(R.id.btn_dialog_submit_bidding).setOnClickListener(v-> {
                if (walletAfterDeduction>=0){
                    if (CommonUtils.isConnected()) placeBidding(selectedGameType.getId(),mPrefManager.getUserId(),String.valueOf(points),toRequestDate(tvBettingDate.getText().toString()),digitsArray);
                    else CommonUtils.showNoInternetDialog(mActivity);
                }
                else Toast.makeText(mActivity, "You Have Insufficient Funds, Please add Funds.", Toast.LENGTH_SHORT).show();
            });
        }
       else Toast.makeText(mActivity, getString(R.string.no_bidding_added), Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts all bids in one request with game_type "even_odd". On status 200 it shows a success
     * dialog whose button also leaves the screen. Any other status shows the server's "msg" as a
     * toast. On a network error only the progress dialog is closed, so the confirm dialog stays
     * up.
     */
    private void placeBidding(String gameID,String userID,String totalPoints,String bettingDate,JSONArray digitsArray){
        showProgressDialog();
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("game_type","even_odd");
            parameters.put("game_id",gameID);
            parameters.put("user_id",userID);
            parameters.put("total_point",totalPoints);
            parameters.put("date",bettingDate);
            parameters.put("bids",digitsArray);
            parameters.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
   
        RequestQueue requestQueue = App.getRequestQueue();    
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("main_markets_bid2.php"), parameters, response -> {
            try {
                dismissProgressDialog();
                submitBiddingDialog.dismiss();
                if (response.getInt("status")==200){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = getLayoutInflater().inflate(R.layout.dialog_bidding_success,null);
                    builder.setView(view);
                    biddingSuccessDialog = builder.create();
                    biddingSuccessDialog.setCancelable(false);
                    Objects.requireNonNull(biddingSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    biddingSuccessDialog.show();
                    view.findViewById(R.id.btn_bidding_success).setOnClickListener(v->{
                        biddingSuccessDialog.dismiss();
                        onBackPressed();
                    });
                }
                else Toast.makeText(EvenOddActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        },
        error -> {
            dismissProgressDialog();
            Log.e("Error",error.toString());
        });
        requestQueue.add(request);
        // 15-second initial timeout, with Volley's default retry count and backoff multiplier; the
        // other requests here use the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Converts display dates from dd/MM/yyyy to yyyy-MM-dd, so day 5, month 3 becomes
     * "yyyy-03-05". If the text does not parse, d stays null and requireNonNull throws a
     * NullPointerException.
     */
    public String toRequestDate(String dateText) {
        Date d = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            d = sdf.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf2.format(Objects.requireNonNull(d));
    }

    /**
     * Re-runs the whole load chain on each resume, so the balance, game types, dates and digits
     * are refreshed when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isConnected()) getUserDetails();
        else CommonUtils.showNoInternetDialog(mActivity);
    }

    /**
     * Fetches the profile and writes the balance into the toolbar view. Only a successful response
     * moves the chain on to getGameTypes; an error stops it after closing the progress dialog.
     */
    private void getUserDetails(){
        RequestQueue requestQueue = App.getRequestQueue();
        showProgressDialog();
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("userid", mPrefManager.getUserId());
            parameters.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The profile step still goes on to getGameTypes when the balance field is missing,
        // because the JSONException is caught before that call.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("profile_details.php"), parameters, response -> {
            dismissProgressDialog();
            try {
                // The balance is stored as text; onSubmitBidClick later parses it back as a number.
                txtWalletBalance.setText(response.getString("balance"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (CommonUtils.isConnected()) getGameTypes();
            else CommonUtils.showNoInternetDialog(mActivity);
        },
        error -> {
            dismissProgressDialog();
            Log.e("Error",error.toString());
        });
        requestQueue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Loads the child game types of the current game. The list is cleared first, so repeated
     * resumes do not stack duplicates.
     */
    private void getGameTypes(){
        showProgressDialog();
        gameTypeArrayList.clear();
        RequestQueue requestQueue = App.getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("main_games.php?").concat("parent_id=")+matkaGameInfo.getId()+"&api_access_token="+ mPrefManager.getAccessToken(), null, response -> {
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                for(int i=0;i<jsonArray.length();i++){
                    GameType gameType = new GameType();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    gameType.setId(jsonObject.getString("id"));
                    gameType.setName(jsonObject.getString("name"));
                    gameType.setType(jsonObject.getString("type"));
                    gameTypeArrayList.add(gameType);
                }

                if (gameTypeArrayList.size()>0){
                    // A default of "close" selects the second game type; any other value selects
                    // the first.
                    if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                        tvGameType.setText(gameTypeArrayList.get(1).getName());
                        selectedGameType = gameTypeArrayList.get(1);
                    }
                    else {
                        tvGameType.setText(gameTypeArrayList.get(0).getName());
                        selectedGameType = gameTypeArrayList.get(0);
                    }
                }
                dismissProgressDialog();
                // Called only after the game types are parsed, because getBettingDates reads the
                // first entry's id.
                getBettingDates();
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        },
        error -> {
            dismissProgressDialog();
            Log.e("Error",error.toString());
        });
        requestQueue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Fetches the bidding dates for the first game type, then loads the digits and sets the
     * default betting date.
     */
    private void getBettingDates(){
        showProgressDialog();
        bettingDatesArrayList.clear();
        RequestQueue requestQueue = App.getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("bidding_dates.php?").concat("game_id=")+gameTypeArrayList.get(0).getId()+"&api_access_token="+ mPrefManager.getAccessToken(), null, response -> {
            dismissProgressDialog();
            try {
                JSONArray jsonArray = response.getJSONArray("records");

                for(int i=0;i<jsonArray.length();i++){
                    BettingDates bettingDates = new BettingDates();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    bettingDates.setId(jsonObject.getString("id"));
                    bettingDates.setDate(jsonObject.getString("date"));
                    bettingDates.setDate1(jsonObject.getString("date1"));
                    bettingDates.setDay(jsonObject.getString("day"));
                    bettingDatesArrayList.add(bettingDates);
                }
                // Digits are loaded only here, so bids can be added only after the dates request
                // has succeeded.
                getSingleDigits();
                // These locals shadow the fields of the same names and use the default locale.
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                // With "next_date" the first record's date1 is shown; any other value shows
                // today's date in dd/MM/yyyy.
                if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) tvBettingDate.setText(bettingDatesArrayList.get(0).getDate1());
                else tvBettingDate.setText(simpleDateFormat.format(date));

            } catch (Exception e) {
                e.printStackTrace();
            }
        },
        error -> {
            dismissProgressDialog();
            Log.e("Error",error.toString());
        });
        requestQueue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Rebuilds the digit list from the single_digits string array, using each position as the id.
     */
    void getSingleDigits(){
        digitsArrayList.clear();
        List<String> singleDigitsArray = Arrays.asList(getResources().getStringArray(R.array.single_digits));
        for(int i=0;i<singleDigitsArray.size();i++){
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(singleDigitsArray.get(i));
            digitsArrayList.add(digits);
        }
    }

    /**
     * Callback from AdapterGameType: stores the pick, shows its name and closes gameTypeDialog.
     */
    @Override
    public void onGameTypeClick(GameType gameType) {
        selectedGameType = gameType;
        tvGameType.setText(gameType.getName());
        gameTypeDialog.dismiss();
    }

    /**
     * A pick is refused with the bidding-closed dialog only when all three hold: the game's
     * default is "close", the shown game type text contains "OPEN", and the picked date1 equals
     * today. Otherwise the date is shown and the picker closes.
     */
    @Override
    public void onGameDateClick(BettingDates gameDate) {
        if (matkaGameInfo.getDefault_bidding_game().equals("close") && tvGameType.getText().toString().contains("OPEN") && gameDate.getDate1().equals(simpleDateFormat.format(date))){
            CommonUtils.showBiddingClosedDialog(mActivity);
        }
        else {
            tvBettingDate.setText(gameDate.getDate1());
            gameDateDialog.dismiss();
        }
    }

    /**
     * The total and label are updated before the removal, so the label uses size - 1. For example,
     * 5 bids of 10 points (50) become Bids=4 Points=40.
     */
    @Override
    public void onDeleteBidding(int position) {
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());
        btnSubmitBid.setText(getString(R.string.submit)+" (Bids="+(biddingInfoArrayList.size()-1)+" Points="+totalPoint+")");
        biddingInfoArrayList.remove(position);
        adapterBidding.notifyDataSetChanged(); 
        showNoDataAvailable(); 
    }

    /**
     * Shows the empty-state text in place of the list whenever no bids remain.
     */
    void showNoDataAvailable(){
        if (biddingInfoArrayList.size()==0){
            tv_no_betting.setVisibility(View.VISIBLE);
            rvBiddings.setVisibility(View.GONE);
        }else {
            tv_no_betting.setVisibility(View.GONE);
            rvBiddings.setVisibility(View.VISIBLE);
        }
    }
}
