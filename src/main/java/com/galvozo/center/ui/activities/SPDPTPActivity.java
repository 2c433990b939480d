/*
 * Runs a betting board screen where the user picks a game type and a date, ticks any mix of
 * single, double and triple patti, enters one digit and a point value, and sees that digit
 * expanded into a list of bids before submitting them. On each resume it loads the wallet balance,
 * then the game types, then the betting dates, and each request starts the next only from inside
 * its own response handler. Adding bids fills biddingInfoArrayList, which both list adapters
 * share, and keeps totalPoint and the submit button label in step with that list. Submitting opens
 * a confirm dialog that builds a JSON bids payload and, when the wallet covers the total, posts it
 * with the selected game type id and the date reformatted by toRequestDate.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.galvozo.center.adapters.AdapterGameType;
import com.galvozo.center.model.BettingDates;
import com.galvozo.center.model.BiddingInfo;
import com.galvozo.center.model.GameType;
import com.galvozo.center.model.MatkaGameInfo;
import com.galvozo.center.model.SPDPTPDigits;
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
 * Serves as the callback target for three adapters: AdapterGameType reports a chosen game type to
 * onGameTypeClick, AdapterBidding reports a delete tap to onDeleteBidding, and AdapterBettingDates
 * reports a chosen date to onGameDateClick.
 */
public class SPDPTPActivity extends BaseAppCompactActivity implements AdapterGameType.GameTypeClick, AdapterBidding.DeleteBidding, AdapterBettingDates.GameDateClick {

    /**
     * Shows the pending bids through adapterBidding, which wraps biddingInfoArrayList;
     * showNoDataAvailable hides it and shows tv_no_betting whenever that list is empty.
     */
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;

    /**
     * Holds the chosen game type's name. onAddBiddingClick compares its text with the
     * select_game_type string to tell whether a type was chosen, and onGameDateClick checks
     * whether the text contains "OPEN".
     */
    @BindView(R.id.tv_game_type)
    TextView tvGameType;

    @BindView(R.id.btn_select_game_type)
    CardView btnSelectGameType;

    /**
     * Holds the betting date as dd/MM/yyyy text, written by getBettingDates or onGameDateClick.
     * toRequestDate parses this text for the confirm dialog and the request, so it must keep that
     * pattern, and onSelectGameTypeClick passes it to AdapterGameType.
     */
    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;

    /**
     * The listener set in onCreate mirrors this box into isSPChecked; onAddBiddingClick reads
     * isChecked directly, while getSPDPTPDigits reads the flag.
     */
    @BindView(R.id.cb_single_patti)
    CheckBox cbSinglePatti;

    /**
     * Mirrored into isDPChecked by its listener in onCreate, in the same way as the single patti
     * box.
     */
    @BindView(R.id.cb_double_patti)
    CheckBox cbDoublePatti;

    /**
     * Mirrored into isTPChecked by its listener in onCreate; a ticked box adds one triple bid per
     * entered digit.
     */
    @BindView(R.id.cb_triple_patti)
    CheckBox cbTriplePatti;

    /**
     * Expects one digit; only the exact texts "0" to "9" match a switch case in getSPDPTPDigits,
     * so any other text adds no bids.
     */
    @BindView(R.id.et_digits)
    AppCompatAutoCompleteTextView etDigits;

    /**
     * Points for every bid generated from one add; getSPDPTPDigits parses this text again for each
     * bid and clears it only after its loops finish.
     */
    @BindView(R.id.et_points)
    EditText etPoints;

    /**
     * Its label is rebuilt after every change as submit text plus the bid count and totalPoint,
     * for example "(Bids=1 Points=10)".
     */
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;

    /**
     * Message shown in place of the bid list while the list is empty.
     */
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;

    /**
     * Game read from the launching intent; supplies the toolbar name, the parent id for
     * getGameTypes, and the default game type and date choices.
     */
    MatkaGameInfo matkaGameInfo;

    /**
     * Toolbar wallet view handed in by the setUpToolbar callback; getUserDetails writes the
     * balance into it and onSubmitBidClick parses that text back as a number.
     */
    TextView txtWalletBalance;

    AdapterGameType adapterGameType;
    /**
     * Drives rvBiddings and reports delete taps back to this activity.
     */
    AdapterBidding adapterBidding;
    /**
     * Declared for date picking; onGameDateClick is the callback it would report to.
     */
    AdapterBettingDates adapterBettingDates;
    /**
     * Built in onCreate over the same list as adapterBidding, so the confirm dialog lists exactly
     * the pending bids without copying them.
     */
    AdapterConfirmBidding adapterConfirmBidding;

    /**
     * Rebuilt on every onSelectGameTypeClick; onGameTypeClick dismisses whichever instance is
     * current.
     */
    private AlertDialog gameTypeDialog;
    /**
     * Dismissed by onGameDateClick once a date is accepted.
     */
    private AlertDialog gameDateDialog;
    /**
     * Created by onSubmitBidClick; dismissed by its cancel button or by a successful response in
     * placeBidding.
     */
    private AlertDialog submitBiddingDialog;
    /**
     * Created only after the server answers a bid request with status 200; its OK button leaves
     * the screen.
     */
    private AlertDialog biddingSuccessDialog;

    /**
     * Running total of points for the pending bids, shown on btnSubmitBid. onAddBiddingClick
     * resets it, getSPDPTPDigits raises it per bid, and onDeleteBidding lowers it;
     * onSubmitBidClick does not read it and sums the list itself.
     */
    private int totalPoint;
    /**
     * "OPEN" or "CLOSE", stored in every BiddingInfo created by the next add; it is set in
     * onAddBiddingClick before getSPDPTPDigits runs.
     */
    String gameType;
    /**
     * Game type whose id is sent as game_id; getGameTypes picks a default and onGameTypeClick
     * replaces it. onAddBiddingClick reads its type, so it must be set before bids are added.
     */
    GameType selectedGameType;

    /**
     * Filled by getGameTypes and shown by the game type dialog; getBettingDates takes the first
     * entry's id for its query.
     */
    ArrayList<GameType> gameTypeArrayList;
    /**
     * The pending bids. Both bid adapters hold this same list, so code clears and adds to it in
     * place and never reassigns it.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;
    /**
     * Filled by getBettingDates from the server records; the first entry supplies the default date
     * when the game asks for the next date.
     */
    ArrayList<BettingDates> bettingDatesArrayList;
    ArrayList<SPDPTPDigits> spdptpDigitsArrayList;

    /**
     * Each flag is 1 while its box is ticked and 0 otherwise; getSPDPTPDigits picks its branch
     * from the exact combination, and each of the seven combinations with at least one flag set
     * has its own branch.
     */
    private int isSPChecked = 0, isDPChecked = 0, isTPChecked = 0;
    /**
     * Captured once when the activity object is built; onGameDateClick compares picked dates
     * against this instant formatted by simpleDateFormat.
     */
    Date date = Calendar.getInstance().getTime();
    /**
     * Formats in the dd/MM/yyyy pattern with a US locale, the same pattern used for date1
     * comparisons in onGameDateClick.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);


    /**
     * Inflates the layout, binds views, reads the game from the intent, wires the toolbar, creates
     * the shared lists and adapters, and mirrors the three checkboxes into flags. No data is
     * loaded here; onResume, which follows onCreate, starts the network chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_dp_tp);

        // Must follow setContentView: the binding looks up every @BindView and @OnClick id in the
        // inflated layout, and the bound fields are null until this runs.
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // Without a "bundle" extra carrying a serializable "game_info", matkaGameInfo stays null,
        // yet the toolbar title and every later request read it, so the launching screen must
        // supply it.
        if (intent.hasExtra("bundle")) {
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("game_info");
        }

        // The callback hands over the toolbar's views; only the back button, the title and the
        // wallet text view are used.
        setUpToolbar((btnBack, txtToolbarTitle, lyWalletBalance, txtWalletBalance1) -> {

            btnBack.setOnClickListener(v -> onBackPressed());

            // Kept as a field because getUserDetails and onSubmitBidClick reach the wallet balance
            // through this view after setup.
            txtWalletBalance = txtWalletBalance1;

            txtToolbarTitle.setText(matkaGameInfo.getName() + " SP DP TP Board");
        });

        // Lists are created before the adapters because each adapter keeps the reference it is
        // given; later code mutates these same lists in place so the adapters stay in step.
        gameTypeArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();
        spdptpDigitsArrayList = new ArrayList<>();

        // Passing this as the delete callback routes the adapter's delete taps to onDeleteBidding
        // with the row position.
        adapterBidding = new AdapterBidding(getApplicationContext(), biddingInfoArrayList, this);

        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterBidding);

        // Created once here and reused by every confirm dialog, since it always reads the current
        // contents of the shared bid list.
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);

        // Stores 1 or 0 so getSPDPTPDigits can match exact combinations of the three boxes with
        // integer comparisons.
        cbSinglePatti.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isSPChecked = 1;
            } else {
                isSPChecked = 0;
            }
        });

        cbDoublePatti.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isDPChecked = 1;
            } else {
                isDPChecked = 0;
            }
        });

        cbTriplePatti.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isTPChecked = 1;
            } else {
                isTPChecked = 0;
            }
        });
    }

    /**
     * Replaces the pending bids with a fresh expansion of the entered digit. It empties the list
     * and totals first, checks that a patti box is ticked, a digit is entered, a game type is
     * chosen and the points reach AppConstants.MINIMUM_POINTS, then sets gameType and hands the
     * digit to getSPDPTPDigits.
     */
    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {

        // Clearing comes first, so each add replaces rather than extends the list; the list, label
        // and empty view are reset even when the checks below then reject the input.
        biddingInfoArrayList.clear();
        totalPoint = 0;
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

        // Stays 0 when the points field is empty, which then fails the minimum points check
        // instead of throwing.
        int point = 0;

        if (!etPoints.getText().toString().equals("")) {
            // Text that is not a valid int throws NumberFormatException here; there is no catch
            // around it.
            point = Integer.parseInt(etPoints.getText().toString());
        }

        // With no box ticked getSPDPTPDigits would match no branch, so the same invalid-details
        // message is shown before any other check.
        if (!cbSinglePatti.isChecked() && !cbDoublePatti.isChecked() && !cbTriplePatti.isChecked()) {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        } else if (!etDigits.getText().toString().equals("") && !tvGameType.getText().toString().equals(getString(R.string.select_game_type)) && point >= AppConstants.MINIMUM_POINTS) {
            // selectedGameType must already be set by getGameTypes or onGameTypeClick; any type
            // other than exactly "CLOSE" becomes "OPEN".
            if (selectedGameType.getType().equals("CLOSE")) {
                gameType = "CLOSE";
            } else {
                gameType = "OPEN";
            }
            // The raw field text goes through unchanged, so surrounding spaces or more than one
            // digit match no case and produce no bids.
            getSPDPTPDigits(etDigits.getText().toString());
            hideKeyboard();
        } else {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expands one digit into bids: for each ticked category it reads the panna strings for that
     * digit from the resource arrays (sp_digit_zero to sp_digit_nine, dp_digit_zero to
     * dp_digit_nine) or appends one fixed triple panna, creating one BiddingInfo per entry with
     * the entered points and gameType, then refreshes the list and label and clears the inputs.
     * Exactly one of the seven branches below runs for any non-empty tick combination, because
     * each tests the full combination of all three flags.
     */
    private void getSPDPTPDigits(String digits) {

        // A ticked triple patti adds one triple panna for a digit 0 to 9; its points count too.
        if (isTPChecked == 1 && digits.matches("[0-9]")) totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());

        // Single patti only. Each string in the sp array for the digit becomes one single_patti
        // bid; with n strings and 10 points the list gains n bids and totalPoint rises by 10 times
        // n.
        if (isSPChecked == 1 && isDPChecked == 0 && isTPChecked == 0) {

            // A digit text outside "0" to "9" matches no case; the list stays empty but the
            // refresh, label and clearing below still run.
            switch (digits) {

                case "0": {
                    // Arrays.asList wraps the resource string array as a fixed-size list; only its
                    // size and elements are read.
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_zero));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        // Points are parsed again for every bid, which works only because etPoints
                        // is cleared after the loops and not before them.
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "1": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_one));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "2": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_two));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "3": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_three));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "4": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_four));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "5": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_five));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "6": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_six));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "7": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_seven));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "8": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_eight));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "9": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_nine));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

            }

            // The adapter is notified before showNoDataAvailable so the list view and the empty
            // message switch together.
            adapterBidding.notifyDataSetChanged();
            showNoDataAvailable();

            // The label shows the list size, which for this branch equals the number of single
            // patti strings for the digit.
            btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

            // Inputs are cleared last because every loop above reads etPoints; clearing earlier
            // would make parseInt fail on an empty string.
            etDigits.setText("");
            etPoints.setText("");

        }

        // Single and double patti. The single patti bids for the digit are appended first, then
        // the double patti ones, so the list shows them in that order and totalPoint grows by the
        // points for each string in both arrays.
        if (isSPChecked == 1 && isDPChecked == 1 && isTPChecked == 0) {

            switch (digits) {

                case "0": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_zero));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    // The same local is reused for the double patti array; the first loop has
                    // already finished reading the single patti strings.
                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_zero));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "1": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_one));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_one));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "2": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_two));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_two));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "3": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_three));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_three));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }
                    break;
                }

                case "4": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_four));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_four));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "5": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_five));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_five));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "6": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_six));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_six));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "7": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_seven));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_seven));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "8": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_eight));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_eight));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "9": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_nine));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_nine));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

            }

            // Refreshes the list, label and inputs once after both loops, not after each category.
            adapterBidding.notifyDataSetChanged();
            showNoDataAvailable();

            btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

            etDigits.setText("");
            etPoints.setText("");

        }

        // Single and triple patti. The single patti loop adds points per bid, while the triple bid
        // added after it adds none, because its points were already counted by the triple check at
        // the top of this method.
        if (isSPChecked == 1 && isDPChecked == 0 && isTPChecked == 1) {

            switch (digits) {

                case "0": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_zero));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    // One triple panna per digit, placed after the single patti bids; the triple
                    // values listed for the digits in this method are the same in every branch.
                    biddingInfoArrayList.add(new BiddingInfo("000", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "1": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_one));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    // Each triple's digit sum ends in the entered digit: 7+7+7 is 21, ending in 1,
                    // and likewise 4+4+4 is 12 for digit 2.
                    biddingInfoArrayList.add(new BiddingInfo("777", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "2": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_two));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("444", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "3": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_three));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("111", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "4": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_four));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("888", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "5": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_five));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("555", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "6": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_six));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("222", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "7": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_seven));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("999", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "8": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_eight));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("666", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "9": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_nine));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("333", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

            }

            // After this branch the label counts the single patti bids plus one triple, and
            // totalPoint includes that triple's points from the top check.
            adapterBidding.notifyDataSetChanged();
            showNoDataAvailable();

            btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

            etDigits.setText("");
            etPoints.setText("");

        }

        // All three categories. Bids are appended single patti first, double patti next, triple
        // last; only the two loops add points here, the triple's points having been added before
        // the branches.
        if (isSPChecked == 1 && isDPChecked == 1 && isTPChecked == 1) {

            switch (digits) {

                case "0": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_zero));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_zero));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    // The triple bid for digit 0, matching the value used in the other triple
                    // branches.
                    biddingInfoArrayList.add(new BiddingInfo("000", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "1": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_one));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_one));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("777", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "2": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_two));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_two));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("444", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "3": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_three));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_three));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("111", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "4": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_four));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_four));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("888", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "5": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_five));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_five));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("555", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "6": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_six));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_six));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("222", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "7": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_seven));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_seven));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("999", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "8": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_eight));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_eight));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("666", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "9": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.sp_digit_nine));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "single_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_nine));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("333", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

            }

            // Single refresh after all three categories have been appended.
            adapterBidding.notifyDataSetChanged();
            showNoDataAvailable();

            btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

            etDigits.setText("");
            etPoints.setText("");

        }

        // Double and triple patti. The dp array for the digit supplies one double_patti bid per
        // string, followed by the digit's one triple bid.
        if (isSPChecked == 0 && isDPChecked == 1 && isTPChecked == 1) {

            switch (digits) {

                case "0": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_zero));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    // No points are added here; the triple's points were counted by the triple
                    // check at the top of this method.
                    biddingInfoArrayList.add(new BiddingInfo("000", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "1": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_one));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("777", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "2": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_two));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("444", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "3": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_three));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("111", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "4": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_four));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("888", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "5": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_five));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("555", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "6": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_six));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("222", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "7": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_seven));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("999", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "8": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_eight));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("666", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

                case "9": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_nine));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    biddingInfoArrayList.add(new BiddingInfo("333", etPoints.getText().toString(), gameType, "triple_patti"));

                    break;
                }

            }

            // Refreshes list, label and inputs for the double and triple case.
            adapterBidding.notifyDataSetChanged();
            showNoDataAvailable();

            btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

            etDigits.setText("");
            etPoints.setText("");

        }

        // Triple patti only. Exactly one bid is appended, so with 10 points and digit 3 the list
        // holds one "111" bid and the label reads Bids=1 Points=10, the points coming from the top
        // check.
        if (isSPChecked == 0 && isDPChecked == 0 && isTPChecked == 1) {

            switch (digits) {

                case "0": {
                    // The same digit-to-triple values as the mixed branches, so a triple bid
                    // matches whichever branch produced it.
                    biddingInfoArrayList.add(new BiddingInfo("000", etPoints.getText().toString(), gameType, "triple_patti"));
                    break;
                }

                case "1": {
                    biddingInfoArrayList.add(new BiddingInfo("777", etPoints.getText().toString(), gameType, "triple_patti"));
                    break;
                }

                case "2": {
                    biddingInfoArrayList.add(new BiddingInfo("444", etPoints.getText().toString(), gameType, "triple_patti"));
                    break;
                }

                case "3": {
                    biddingInfoArrayList.add(new BiddingInfo("111", etPoints.getText().toString(), gameType, "triple_patti"));
                    break;
                }

                case "4": {
                    biddingInfoArrayList.add(new BiddingInfo("888", etPoints.getText().toString(), gameType, "triple_patti"));
                    break;
                }

                case "5": {
                    biddingInfoArrayList.add(new BiddingInfo("555", etPoints.getText().toString(), gameType, "triple_patti"));
                    break;
                }

                case "6": {
                    biddingInfoArrayList.add(new BiddingInfo("222", etPoints.getText().toString(), gameType, "triple_patti"));
                    break;
                }

                case "7": {
                    biddingInfoArrayList.add(new BiddingInfo("999", etPoints.getText().toString(), gameType, "triple_patti"));
                    break;
                }

                case "8": {
                    biddingInfoArrayList.add(new BiddingInfo("666", etPoints.getText().toString(), gameType, "triple_patti"));
                    break;
                }

                case "9": {
                    biddingInfoArrayList.add(new BiddingInfo("333", etPoints.getText().toString(), gameType, "triple_patti"));
                    break;
                }

            }

            // Refreshes list, label and inputs for the triple-only case.
            adapterBidding.notifyDataSetChanged();
            showNoDataAvailable();

            btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

            etDigits.setText("");
            etPoints.setText("");

            // This branch and the double-only branch end with dismissProgressDialog; the other
            // branches do not call it.
            dismissProgressDialog();
        }

        // Double patti only. Each string in the dp array for the digit becomes one double_patti
        // bid, and totalPoint rises by the entered points per string.
        if (isSPChecked == 0 && isDPChecked == 1 && isTPChecked == 0) {

            switch (digits) {

                case "0": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_zero));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        // Same per-bid parse as the other loops, relying on etPoints being cleared
                        // only after the loop.
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "1": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_one));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "2": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_two));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "3": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_three));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "4": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_four));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "5": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_five));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "6": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_six));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "7": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_seven));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "8": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_eight));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

                case "9": {
                    List<String> digit = Arrays.asList(getResources().getStringArray(R.array.dp_digit_nine));

                    for (int i = 0; i < digit.size(); i++) {
                        biddingInfoArrayList.add(new BiddingInfo(digit.get(i), etPoints.getText().toString(), gameType, "double_patti"));
                        totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    }

                    break;
                }

            }

            // Refreshes list, label and inputs for the double-only case.
            adapterBidding.notifyDataSetChanged();
            showNoDataAvailable();

            btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

            etDigits.setText("");
            etPoints.setText("");

            // Matches the triple-only branch in calling dismissProgressDialog at the end.
            dismissProgressDialog();
        }


    }

    /**
     * Opens a fresh game type dialog on each click. It cannot be cancelled by back or outside
     * taps, so it closes only through its close icon or through onGameTypeClick. Its list shows
     * gameTypeArrayList as last loaded by getGameTypes, which is empty until that request
     * succeeds.
     */
    @OnClick(R.id.btn_select_game_type)
    void onSelectGameTypeClick() {

        // The soft keyboard is hidden first so it does not stay over the dialog.
        hideKeyboard();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_game_type, null);
        builder.setView(dialogView);

        gameTypeDialog = builder.create();
        gameTypeDialog.setCancelable(false);

        // The window background is made transparent so only the inflated layout's own background
        // shows.
        Objects.requireNonNull(gameTypeDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        gameTypeDialog.show();

        ImageView btnClose = dialogView.findViewById(R.id.btn_close_game_type);
        // Closes without changing selectedGameType or the game type label.
        btnClose.setOnClickListener(v -> gameTypeDialog.dismiss());

        RecyclerView rvGameType = dialogView.findViewById(R.id.rv_game_type);
        rvGameType.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

        // A new adapter is built for each dialog and given the shared game type list, the game
        // info and the current betting date text, with this activity as the click callback.
        adapterGameType = new AdapterGameType(getApplicationContext(), gameTypeArrayList, this, matkaGameInfo, tvBettingDate.getText().toString());

        rvGameType.setAdapter(adapterGameType);
    }

    /**
     * Opens the confirm dialog for the pending bids. It builds the payload and total, shows the
     * game name and date, bid count, total, and wallet before and after, and wires cancel and
     * submit; submit posts only when the balance after deduction is not negative and a connection
     * is present.
     */
    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {

        // An empty list shows a message instead of a dialog.
        if (biddingInfoArrayList.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            builder.setView(dialogView);

            submitBiddingDialog = builder.create();
            submitBiddingDialog.setCancelable(false);

            Objects.requireNonNull(submitBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();

            // Build the bids payload and sum up their points
            JSONArray jsonArray = new JSONArray();
            int totalAmount = 0;

            // Each bid becomes one JSON object with keys digit, point and digit_type, added in
            // list order.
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

                // The total is summed from the list itself, independent of totalPoint; a bid whose
                // points text is not an int would throw here.
                totalAmount = totalAmount + Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }

            RecyclerView rvConfirmBidding = dialogView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            // Reuses the adapter built in onCreate, which reads the shared bid list.
            rvConfirmBidding.setAdapter(adapterConfirmBidding);

            TextView tvBettingGameName = dialogView.findViewById(R.id.tv_betting_game_name);
            // The header joins the game name with the date converted to yyyy-MM-dd; toRequestDate
            // throws when the date text is not in dd/MM/yyyy form.
            tvBettingGameName.setText(String.format("%s %s", matkaGameInfo.getName(), toRequestDate(tvBettingDate.getText().toString())));

            TextView tvTotalBids = dialogView.findViewById(R.id.tv_total_bids);
            tvTotalBids.setText(String.valueOf(biddingInfoArrayList.size()));

            TextView tvTotalBidAmount = dialogView.findViewById(R.id.tv_total_bid_amount);
            tvTotalBidAmount.setText(String.valueOf(totalAmount));

            TextView tvWalletBeforeDeduction = dialogView.findViewById(R.id.tv_wallet_before_deduction);
            // Copies the toolbar wallet text as shown, without reformatting.
            tvWalletBeforeDeduction.setText(txtWalletBalance.getText().toString());

            Button btnCancelBidding = dialogView.findViewById(R.id.btn_dialog_cancel_bidding);
            // Cancel only closes the dialog; the pending bids and totals stay as they were.
            btnCancelBidding.setOnClickListener(v -> submitBiddingDialog.dismiss());

            // The wallet text, the balance loaded by getUserDetails, is parsed as a decimal, then
            // cut to an int. For example, a balance of 500 and bids totalling 300 show 200. A
            // negative result blocks submission further down.
            int walletAfterDeductionAmount = Double.valueOf(txtWalletBalance.getText().toString()).intValue() - totalAmount;

            TextView tvWalletAfterDeduction = dialogView.findViewById(R.id.tv_wallet_after_deduction);
            // Shown even when negative; the check happens only when submit is pressed.
            tvWalletAfterDeduction.setText(String.valueOf(walletAfterDeductionAmount));

            // An effectively final copy is needed because the click lambda below captures it.
            int finalTotalAmount = totalAmount;
            Button btnSubmitBidding = dialogView.findViewById(R.id.btn_dialog_submit_bidding);
            // On insufficient funds or no connection the dialog stays open and nothing is sent.
            btnSubmitBidding.setOnClickListener(v -> {

                if (walletAfterDeductionAmount >= 0) {
                    if (CommonUtils.isConnected()) {
                        // Sends the selected type's id, the stored user id, the total as text, the
                        // converted date and the payload built above.
                        placeBidding(selectedGameType.getId(), mPrefManager.getUserId(), String.valueOf(finalTotalAmount), toRequestDate(tvBettingDate.getText().toString()), jsonArray);
                    } else {
                        CommonUtils.showNoInternetDialog(mActivity);
                    }
                } else {
                    // The funds check uses the amount computed when the dialog opened, not a fresh
                    // balance.
                    Toast.makeText(mActivity, "You Have Insufficient Funds, Please add Funds.", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(mActivity, getString(R.string.no_bidding_added), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the bids as one JSON request while a progress dialog shows. A body status of 200
     * closes the confirm dialog and shows a success dialog whose OK returns to the previous
     * screen; other statuses close the confirm dialog and toast the server's msg; a network error
     * only hides the progress dialog and logs it.
     */
    private void placeBidding(String game_id, String user_id, String total_points, String current_game_date, JSONArray bettings) {

        // Shown here and dismissed in both the response and the error callback.
        showProgressDialog();

        JSONObject requestObject = new JSONObject();

        try {
            // The body carries a fixed game_type value, the game and user ids, the total as text,
            // the yyyy-MM-dd date, the bids array and the access token.
            requestObject.put("game_type", "sp_dp_tp");
            requestObject.put("game_id", game_id);
            requestObject.put("user_id", user_id);
            requestObject.put("total_point", total_points);
            requestObject.put("date", current_game_date);
            requestObject.put("bids", bettings);
            requestObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue queue = App.getRequestQueue();
        // A POST to the production base URL plus main_markets_bid2.php, with requestObject as the
        // JSON body.
        JsonObjectRequest addBiddingRequest = new JsonObjectRequest(Request.Method.POST,
                AppConstants.PROD_BASE_URL.concat("main_markets_bid2.php"),
                requestObject,
                response -> {
                    try {
                        dismissProgressDialog();
                        // The confirm dialog closes whatever the status; the pending bids stay in
                        // the list either way.
                        submitBiddingDialog.dismiss();
                        // Success is decided by the status field in the JSON body, not by the HTTP
                        // code alone.
                        if (response.getInt("status") == 200) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            View dialogView = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                            builder.setView(dialogView);

                            biddingSuccessDialog = builder.create();
                            biddingSuccessDialog.setCancelable(false);

                            Objects.requireNonNull(biddingSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                            biddingSuccessDialog.show();

                            Button btnOk = dialogView.findViewById(R.id.btn_bidding_success);
                            // OK dismisses the dialog and then calls onBackPressed, leaving this
                            // screen.
                            btnOk.setOnClickListener(v -> {
                                biddingSuccessDialog.dismiss();
                                onBackPressed();
                            });
                        } else {
                            // A non-200 body must carry a msg string; if it does not, getString
                            // throws and the catch below only prints the trace.
                            Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // On a network error the confirm dialog stays open, so the user can submit again or
            // cancel.
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });

        queue.add(addBiddingRequest);
        // Uses a 15000 ms timeout with Volley's default retry count and backoff multiplier.
        addBiddingRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Reformats a dd/MM/yyyy date text as yyyy-MM-dd by parsing with one pattern and formatting
     * with the other, both in the device's default locale; day, month and year keep their values
     * and only their order and separators change.
     */
    public String toRequestDate(String dateText) {

        SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Stays null when parsing fails; the failure is only printed.
        Date bidDate = null;

        try {
            bidDate = currentDateFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A text that failed to parse reaches here as null, and requireNonNull then throws
        // NullPointerException.
        return requestDateFormat.format(Objects.requireNonNull(bidDate));
    }

    /**
     * Runs on every return to the foreground, so the wallet, game types and dates reload each
     * time; the chain starts only when connected, otherwise the no-internet dialog is shown.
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
     * Posts the user id and access token to profile_details.php, writes the returned balance into
     * the toolbar wallet view, and then starts getGameTypes if still connected.
     */
    private void getUserDetails() {

        RequestQueue queue = App.getRequestQueue();

        showProgressDialog();

        JSONObject userRequestObject = new JSONObject();
        try {
            // This request names the user field userid, while placeBidding's body names it
            // user_id.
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

                    try {
                        // Stored as the raw text; onSubmitBidClick later parses it with
                        // Double.valueOf, so it must be numeric text.
                        txtWalletBalance.setText(response.getString("balance"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Runs even when the balance was missing from the response, since the catch
                    // above does not return.
                    if (CommonUtils.isConnected()) {
                        getGameTypes();
                    } else {
                        CommonUtils.showNoInternetDialog(mActivity);
                    }

                }, error -> {
            // A network error ends the chain here, so game types and dates are not loaded.
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });

        queue.add(getUserRequest);
        getUserRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Reloads the game types for this game and picks a default selection, then starts
     * getBettingDates. The whole response handling sits in one catch of Exception, so any parse or
     * index failure dismisses the progress dialog and skips the date load.
     */
    private void getGameTypes() {

        showProgressDialog();

        // Cleared first so each onResume replaces the list rather than appending duplicates; the
        // game type dialog's adapter reads this same list.
        gameTypeArrayList.clear();

        RequestQueue queue = App.getRequestQueue();

        // A GET with the game's id as parent_id and the access token in the query string.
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

                        // A default of "close" takes the second record and any other value the
                        // first; with "close" and only one record, get(1) throws, which the catch
                        // below handles by skipping getBettingDates.
                        if (gameTypeArrayList.size() > 0) {
                            if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                                tvGameType.setText(gameTypeArrayList.get(1).getName());
                                selectedGameType = gameTypeArrayList.get(1);
                            } else {
                                tvGameType.setText(gameTypeArrayList.get(0).getName());
                                selectedGameType = gameTypeArrayList.get(0);
                            }
                        }

                        // The dialog is dismissed before getBettingDates, which shows its own.
                        dismissProgressDialog();
                        getBettingDates();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgressDialog();
                    }

                }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });

        queue.add(gameTypeRequest);
        gameTypeRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Loads the bidding dates and sets the default date: the first record's date1 when the game's
     * default is "next_date", otherwise today formatted as dd/MM/yyyy. Parse or index failures are
     * caught and leave the date label unchanged.
     */
    private void getBettingDates() {

        showProgressDialog();

        // Cleared so repeated resumes do not accumulate dates.
        bettingDatesArrayList.clear();

        RequestQueue queue = App.getRequestQueue();

        // The query uses the first loaded game type's id, whichever type is selected; getGameTypes
        // only calls this after that list was filled, and an empty list makes get(0) throw inside
        // that caller's catch.
        JsonObjectRequest bettingDatesRequest = new JsonObjectRequest(Request.Method.GET,
                AppConstants.PROD_BASE_URL.concat("bidding_dates.php?game_id=") + (gameTypeArrayList.get(0).getId()) + "&api_access_token=" + mPrefManager.getAccessToken(),
                null,
                response -> {

                    // Dismissed before parsing, so a parse failure below does not leave the
                    // progress dialog showing.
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

                        // This local is taken at response time and hides the field of the same
                        // name, which holds the activity's creation time.
                        Date date = Calendar.getInstance().getTime();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                        if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                            // With "next_date" and no records, get(0) throws and the catch leaves
                            // tvBettingDate as it was.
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
        bettingDatesRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Accepts a picked date unless the game's default type is "close", the current type label
     * contains "OPEN", and the picked date1 equals the activity's creation date formatted as
     * dd/MM/yyyy; that case shows the bidding-closed dialog and leaves the date dialog open.
     */
    @Override
    public void onGameDateClick(BettingDates bettingDatesInfo) {

        // contains is a case-sensitive substring test on the displayed name, so a label with
        // "open" in lower case does not trigger the check.
        if (matkaGameInfo.getDefault_bidding_game().equals("close") &&
                tvGameType.getText().toString().contains("OPEN")) {
            if (bettingDatesInfo.getDate1().equals(simpleDateFormat.format(date))) {
                CommonUtils.showBiddingClosedDialog(mActivity);
            } else {
                tvBettingDate.setText(bettingDatesInfo.getDate1());
                gameDateDialog.dismiss();
            }
        } else {
            tvBettingDate.setText(bettingDatesInfo.getDate1());
            gameDateDialog.dismiss();
        }
    }

    /**
     * Removes the bid at the adapter position and updates the totals and label to match.
     */
    @Override
    public void onDeleteBidding(int position) {

        // The points are read before removal because the entry is gone afterwards; for example
        // with 3 bids totalling 30, deleting a 10-point bid leaves totalPoint at 20.
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());

        // The count subtracts one because the removal happens on the next line, so the example
        // above shows Bids=2 Points=20.
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + (biddingInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");

        biddingInfoArrayList.remove(position);

        // A full data-set change is reported rather than a single removal, so every row rebinds
        // with its new position.
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }

    /**
     * Shows the empty message or the bid list depending on whether the shared list is empty;
     * called after each change to the list.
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
     * Sets the selection and label and closes the game type dialog. Bids already in the list keep
     * the OPEN or CLOSE value given when they were added; only the next add reads the new type.
     */
    @Override
    public void onGameTypeClick(GameType gameType) {
        this.selectedGameType = gameType;
        tvGameType.setText(gameType.getName());
        gameTypeDialog.dismiss();
    }

}
