/*
 * Lets a user build and submit two-digit panel bids for one market. On resume, a chain of Volley
 * requests runs in a fixed order: the profile balance, then the market's game types (which set
 * selectedGameType), then the betting dates (which fill the date label), then the allowed
 * two-digit list, which feeds both the autocomplete and the input check. Adding a bid checks the
 * digits and points, clears biddingInfoArrayList, then expands the entry through a string-array
 * resource into one BiddingInfo per listed panel, each tagged by getDigitType. That list is shared
 * by the on-screen adapter, the confirmation adapter and the running totalPoint. Submitting opens
 * a confirmation dialog that compares the parsed wallet balance with the bid total before
 * placeBidding posts the bids.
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
 * Acts as the listener for three adapters: a picked game type arrives in onGameTypeClick, a
 * deleted bid row in onDeleteBidding, and a picked date in onGameDateClick.
 */
public class TwoDigitPanelActivity extends BaseAppCompactActivity implements
        AdapterGameType.GameTypeClick,
        AdapterBidding.DeleteBidding,
        AdapterBettingDates.GameDateClick {

    /**
     * Shows the chosen betting date as dd/MM/yyyy text. toRequestDate parses this text back and
     * onSelectGameTypeClick passes it to the game type adapter, so whatever is written here must
     * keep that pattern.
     */
    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;
    /**
     * Shows the chosen game type's name. onGameDateClick checks whether this text contains OPEN,
     * so the label also takes part in the date rules.
     */
    @BindView(R.id.tv_game_type)
    TextView tvGameType;

    /**
     * Its label is rebuilt after every change as Submit (Bids=n Points=p), from the list size and
     * totalPoint.
     */
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;

    /**
     * Takes the two-digit entry. Its suggestion adapter is attached only after getJodiDigits
     * returns, so no suggestions appear before then.
     */
    @BindView(R.id.et_digits)
    AppCompatAutoCompleteTextView etDigits;
    @BindView(R.id.et_points)
    EditText etPoints;

    /**
     * rvBiddings and tv_no_betting are swapped by showNoDataAvailable, depending on whether any
     * bid exists.
     */
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;

    AdapterGameType adapterGameType;
    AdapterBettingDates adapterBettingDates;
    /**
     * adapterBidding and adapterConfirmBidding are both built on biddingInfoArrayList, so one
     * change to that list feeds both views once they are notified or rebound.
     */
    AdapterBidding adapterBidding;
    AdapterConfirmBidding adapterConfirmBidding;
    /**
     * Kept as fields so later callbacks, such as onGameTypeClick, the cancel button or the
     * placeBidding response, can dismiss the dialog that is open at the time.
     */
    private AlertDialog gameTypeDialog, biddingSuccessDialog, gameDateDialog, submitBiddingDialog;

    /**
     * The toolbar wallet label handed over by setUpToolbar. getUserDetails writes the balance into
     * it, and onSubmitBidClick reads it back as text.
     */
    TextView txtWalletBalance;
    /**
     * Market info from the launching intent. It supplies the header name, the parent id for game
     * types, and the default game and default date choices.
     */
    MatkaGameInfo matkaGameInfo;
    /**
     * The current game type. Its getType decides whether new bids are stamped OPEN or CLOSE, and
     * its getId is the game_id sent with the bids.
     */
    GameType selectedGameType;
    /**
     * gameType is the OPEN or CLOSE label stamped on each new bid. mGameType comes from the intent
     * and picks the branch in onGameDateClick.
     */
    String gameType, mGameType;
    /**
     * Running sum of points over biddingInfoArrayList. It is reset on add, grown per generated
     * bid, cut on delete, and shown on the submit button.
     */
    private int totalPoint;
    ArrayList<GameType> gameTypeArrayList;
    /**
     * digitsArrayList is what checkDigitAvailable searches. digitsFilterArrayList holds the same
     * Digits objects and is handed to the autocomplete adapter.
     */
    ArrayList<Digits> digitsArrayList, digitsFilterArrayList;
    ArrayList<BiddingInfo> biddingInfoArrayList;
    ArrayList<BettingDates> bettingDatesArrayList;
    AdapterDigits adapterDigits;

    /**
     * Captured once, when the activity instance is built. onGameDateClick compares picks against
     * that day even if the screen stays open into the next day.
     */
    Date date = Calendar.getInstance().getTime();
    /**
     * Uses Locale.US. toRequestDate and getBettingDates use the device default locale, but all of
     * them use the dd/MM/yyyy pattern for the on-screen date.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_digit_panel);
        // Binding must come after setContentView so the @BindView fields and @OnClick handlers can
        // find their views in the inflated layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Both values are read only when the intent has a bundle extra. Otherwise they keep their
        // null defaults.
        if (intent.hasExtra("bundle")) {
            // The game_info entry is read as a Serializable and cast to MatkaGameInfo.
            // requireNonNull throws if the bundle extra itself is null.
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("game_info");
            mGameType = intent.getStringExtra("game_type");
        }

        // The wallet TextView is captured here. The submit dialog later reads its text and parses
        // it as a balance.
        setUpToolbar(((backButton, txtToolbarHeader, flToolBarLayout, txtWalletBalance) -> {
            backButton.setOnClickListener(v -> onBackPressed());
            this.txtWalletBalance = txtWalletBalance;
            // The header is built from the market name, so matkaGameInfo must already be set by
            // the time this callback runs.
            txtToolbarHeader.setText(matkaGameInfo.getName() + " Two Digit Panel Board");
        }));


        // Picking a suggestion writes that Digits value's digit string into the field, replacing
        // the typed prefix, so the text then matches the list exactly.
        etDigits.setOnItemClickListener((parent, view, position, id) -> {
            Digits selectedItem = (Digits) parent.getItemAtPosition(position);
            etDigits.setText(selectedItem.getDigit());
        });

        // Later code clears and refills these lists in place and then notifies the adapters. The
        // list objects are never replaced after this point.
        gameTypeArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();
        digitsArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();

        adapterBidding = new AdapterBidding(getApplicationContext(), biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterBidding);

        // The confirmation adapter is built once here and reused by every confirmation dialog that
        // onSubmitBidClick opens.
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);
    }

    /**
     * Handles the add button. Earlier bids are dropped first, so each add leaves only the bids
     * expanded from the current entry.
     */
    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        // The clear, the reset to zero and the label refresh all run before validation. Even an
        // invalid entry therefore empties the bid list and sets the label to Bids=0 Points=0.
        biddingInfoArrayList.clear();
        totalPoint = 0;
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

        // Empty points text counts as 0, which then fails the minimum check below.
        final int points = !etPoints.getText().toString().equals("") ? Integer.parseInt(etPoints.getText().toString()) : 0;

        // A valid entry needs exactly two characters, a match in the list fetched by
        // getJodiDigits, and points of at least AppConstants.MINIMUM_POINTS. For example, 5 fails
        // the length check, and a listed pair with empty points fails the points check.
        if (etDigits.getText().toString().length() != 2 || !checkDigitAvailable() || points < AppConstants.MINIMUM_POINTS) {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        } else {
            // selectedGameType is set only after the game type fetch chain has finished. Any type other
            // than "CLOSE" is sent as "OPEN".
            if (selectedGameType.getType().equals("CLOSE")) {
                gameType = "CLOSE";
            } else {
                gameType = "OPEN";
            }

            // getTwoDigitPanelDigits reads etPoints again inside its loops, so the points field
            // must not be cleared before this call.
            getTwoDigitPanelDigits(etDigits.getText().toString());
            hideKeyboard();
        }
    }

    /**
     * Compares the current field text with every fetched digit string, and keeps scanning after a
     * match. It returns false while digitsArrayList is still empty, for example before
     * getJodiDigits has answered.
     */
    private boolean checkDigitAvailable() {
        boolean isDigitAvailable = false;

        for (int i = 0; i < digitsArrayList.size(); i++) {
            if (etDigits.getText().toString().equals(digitsArrayList.get(i).getDigit())) {
                isDigitAvailable = true;
            }
        }

        return isDigitAvailable;
    }

    /**
     * Expands one two-digit entry into many bids. The entry picks a string-array resource, and
     * every string in it becomes a BiddingInfo carrying the entered points, the current gameType
     * and the patti type from getDigitType. An entry with no matching case adds nothing, but the
     * label refresh and field clearing after the switch still run.
     */
    private void getTwoDigitPanelDigits(String twoDigits) {
        // Matching is by exact string, so 0 and 00 are different keys. The case list does not
        // cover every value from 00 to 99; values such as 01 to 09, 21 and 31 have no case.
        switch (twoDigits) {
            case "00":
                // Every case repeats this same loop shape. A new two-digit value needs both a new
                // resource array and a new case built like this one.
                List<String> digit_00 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_00));
                for (int i = 0; i < digit_00.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_00.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_00.get(i))));
                    // totalPoint grows by the entered points once per generated bid. For example,
                    // an array of 4 entries with points 10 adds 40 and the label then shows Bids=4
                    // Points=40.
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "10":
                List<String> digit_10 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_10));
                for (int i = 0; i < digit_10.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_10.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_10.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "11":
                List<String> digit_11 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_11));
                for (int i = 0; i < digit_11.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_11.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_11.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "12":
                List<String> digit_12 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_12));
                for (int i = 0; i < digit_12.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_12.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_12.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "13":
                List<String> digit_13 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_13));
                for (int i = 0; i < digit_13.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_13.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_13.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "14":
                List<String> digit_14 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_14));
                for (int i = 0; i < digit_14.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_14.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_14.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "15":
                List<String> digit_15 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_15));
                for (int i = 0; i < digit_15.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_15.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_15.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "16":
                List<String> digit_16 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_16));
                for (int i = 0; i < digit_16.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_16.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_16.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "17":
                List<String> digit_17 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_17));
                for (int i = 0; i < digit_17.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_17.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_17.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "18":
                List<String> digit_18 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_18));
                for (int i = 0; i < digit_18.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_18.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_18.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "19":
                List<String> digit_19 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_19));
                for (int i = 0; i < digit_19.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_19.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_19.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "20":
                List<String> digit_20 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_20));
                for (int i = 0; i < digit_20.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_20.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_20.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "22":
                List<String> digit_22 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_22));
                for (int i = 0; i < digit_22.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_22.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_22.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "23":
                List<String> digit_23 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_23));
                for (int i = 0; i < digit_23.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_23.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_23.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "24":
                List<String> digit_24 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_24));
                for (int i = 0; i < digit_24.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_24.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_24.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "25":
                List<String> digit_25 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_25));
                for (int i = 0; i < digit_25.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_25.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_25.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "26":
                List<String> digit_26 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_26));
                for (int i = 0; i < digit_26.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_26.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_26.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "27":
                List<String> digit_27 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_27));
                for (int i = 0; i < digit_27.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_27.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_27.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "28":
                List<String> digit_28 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_28));
                for (int i = 0; i < digit_28.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_28.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_28.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "29":
                List<String> digit_29 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_29));
                for (int i = 0; i < digit_29.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_29.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_29.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "30":
                List<String> digit_30 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_30));
                for (int i = 0; i < digit_30.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_30.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_30.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "33":
                List<String> digit_33 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_33));
                for (int i = 0; i < digit_33.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_33.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_33.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "34":
                List<String> digit_34 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_34));
                for (int i = 0; i < digit_34.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_34.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_34.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "35":
                List<String> digit_35 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_35));
                for (int i = 0; i < digit_35.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_35.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_35.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "36":
                List<String> digit_36 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_36));
                for (int i = 0; i < digit_36.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_36.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_36.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "37":
                List<String> digit_37 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_37));
                for (int i = 0; i < digit_37.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_37.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_37.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "38":
                List<String> digit_38 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_38));
                for (int i = 0; i < digit_38.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_38.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_38.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "39":
                List<String> digit_39 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_39));
                for (int i = 0; i < digit_39.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_39.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_39.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "40":
                List<String> digit_40 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_40));
                for (int i = 0; i < digit_40.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_40.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_40.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "44":
                List<String> digit_44 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_44));
                for (int i = 0; i < digit_44.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_44.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_44.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "45":
                List<String> digit_45 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_45));
                for (int i = 0; i < digit_45.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_45.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_45.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "46":
                List<String> digit_46 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_46));
                for (int i = 0; i < digit_46.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_46.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_46.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "47":
                List<String> digit_47 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_47));
                for (int i = 0; i < digit_47.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_47.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_47.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "48":
                List<String> digit_48 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_48));
                for (int i = 0; i < digit_48.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_48.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_48.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "49":
                List<String> digit_49 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_49));
                for (int i = 0; i < digit_49.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_49.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_49.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "50":
                List<String> digit_50 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_50));
                for (int i = 0; i < digit_50.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_50.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_50.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "55":
                List<String> digit_55 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_55));
                for (int i = 0; i < digit_55.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_55.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_55.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "56":
                List<String> digit_56 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_56));
                for (int i = 0; i < digit_56.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_56.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_56.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "57":
                List<String> digit_57 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_57));
                for (int i = 0; i < digit_57.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_57.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_57.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "58":
                List<String> digit_58 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_58));
                for (int i = 0; i < digit_58.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_58.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_58.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "59":
                List<String> digit_59 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_59));
                for (int i = 0; i < digit_59.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_59.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_59.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "60":
                List<String> digit_60 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_60));
                for (int i = 0; i < digit_60.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_60.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_60.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "66":
                List<String> digit_66 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_66));
                for (int i = 0; i < digit_66.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_66.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_66.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "67":
                List<String> digit_67 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_67));
                for (int i = 0; i < digit_67.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_67.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_67.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "68":
                List<String> digit_68 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_68));
                for (int i = 0; i < digit_68.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_68.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_68.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "69":
                List<String> digit_69 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_69));
                for (int i = 0; i < digit_69.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_69.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_69.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "70":
                List<String> digit_70 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_70));
                for (int i = 0; i < digit_70.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_70.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_70.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "77":
                List<String> digit_77 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_77));
                for (int i = 0; i < digit_77.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_77.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_77.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "78":
                List<String> digit_78 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_78));
                for (int i = 0; i < digit_78.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_78.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_78.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "79":
                List<String> digit_79 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_79));
                for (int i = 0; i < digit_79.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_79.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_79.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "80":
                List<String> digit_80 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_80));
                for (int i = 0; i < digit_80.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_80.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_80.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "88":
                List<String> digit_88 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_88));
                for (int i = 0; i < digit_88.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_88.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_88.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "89":
                List<String> digit_89 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_89));
                for (int i = 0; i < digit_89.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_89.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_89.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "90":
                List<String> digit_90 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_90));
                for (int i = 0; i < digit_90.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_90.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_90.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
            case "99":
                List<String> digit_99 = Arrays.asList(getResources().getStringArray(R.array.two_digit_panel_digit_99));
                for (int i = 0; i < digit_99.size(); i++) {
                    biddingInfoArrayList.add(new BiddingInfo(digit_99.get(i), etPoints.getText().toString(), gameType, getDigitType(digit_99.get(i))));
                    totalPoint += Integer.parseInt(etPoints.getText().toString());
                }
                break;
        }

        // After the switch, the recycler view, the empty-state view and the submit label are
        // refreshed from the list and totalPoint, whether or not a case matched.
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();

        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

        // Both fields are cleared only after the switch, because every case reads the etPoints
        // text inside its loop.
        etDigits.setText("");
        etPoints.setText("");
    }

    /**
     * Classifies a panel string by looking it up in the sp_digits, dp_digits and tp_digits
     * resources, in that order. A string found in an earlier list is not searched in later ones,
     * so if it appeared in two lists the first one wins. It returns null when no list holds the
     * string, and that null is what goes into the BiddingInfo.
     */
    private String getDigitType(String digits) {
        String digitTypes = null;
        boolean isDigitTypeSpFound = false, isDigitTypeDpFound = false;

        // All three arrays are loaded from resources on every call, and this method runs once for
        // each generated bid.
        List<String> singleDigits = Arrays.asList(getResources().getStringArray(R.array.sp_digits));
        List<String> doubleDigits = Arrays.asList(getResources().getStringArray(R.array.dp_digits));
        List<String> tripleDigits = Arrays.asList(getResources().getStringArray(R.array.tp_digits));

        for (int i = 0; i < singleDigits.size(); i++) {
            if (singleDigits.get(i).equals(digits)) {
                isDigitTypeSpFound = true;
                digitTypes = "single_patti";
            }
        }

        // The double list is searched only when the single list had no match.
        if (!isDigitTypeSpFound) {
            for (int i = 0; i < doubleDigits.size(); i++) {
                if (doubleDigits.get(i).equals(digits)) {
                    isDigitTypeDpFound = true;
                    digitTypes = "double_patti";
                }
            }
        }

        // The triple list is searched only when neither earlier list matched. The triple search
        // sets no flag, because nothing is checked after it.
        if (!isDigitTypeSpFound && !isDigitTypeDpFound) {
            for (int i = 0; i < tripleDigits.size(); i++) {
                if (tripleDigits.get(i).equals(digits)) {
                    digitTypes = "triple_patti";
                }
            }
        }

        return digitTypes;
    }

    /**
     * Opens a non-cancelable dialog listing gameTypeArrayList. The user either closes it with the
     * close icon, or picks a row, which calls onGameTypeClick to store the choice and dismiss the
     * dialog.
     */
    @OnClick(R.id.ll_select_game_type)
    void onSelectGameTypeClick() {
        hideKeyboard();

        final AlertDialog.Builder alert = new AlertDialog.Builder(TwoDigitPanelActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_game_type, null);

        alert.setView(mView);

        gameTypeDialog = alert.create();
        gameTypeDialog.setCancelable(false);
        // requireNonNull throws if the dialog has no window. The transparent background removes
        // the default dialog frame, so only the inflated layout shows.
        Objects.requireNonNull(gameTypeDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        gameTypeDialog.show();

        ImageView imgCloseGameType = mView.findViewById(R.id.btn_close_game_type);
        imgCloseGameType.setOnClickListener(v -> gameTypeDialog.dismiss());

        RecyclerView rvGameType = mView.findViewById(R.id.rv_game_type);
        rvGameType.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        // A new adapter is built each time the dialog opens, over the shared gameTypeArrayList. It
        // also receives the market info and the current betting date text.
        adapterGameType = new AdapterGameType(getApplicationContext(), gameTypeArrayList, this, matkaGameInfo, tvBettingDate.getText().toString());
        rvGameType.setAdapter(adapterGameType);
    }

    /**
     * Opens the confirmation dialog. It builds the JSON bid array, totals the points, shows the
     * wallet before and after the deduction, and wires the submit button to placeBidding, which
     * runs only when the balance covers the total.
     */
    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        // An empty list only shows a toast, and no dialog is created.
        if (biddingInfoArrayList.size() > 0) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(TwoDigitPanelActivity.this);
            View mView = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);

            alert.setView(mView);

            submitBiddingDialog = alert.create();
            submitBiddingDialog.setCancelable(false);
            Objects.requireNonNull(submitBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();
            // The array built here is the one the submit button sends later. It is not rebuilt
            // when the button is clicked.
            JSONArray jsonArray = new JSONArray();
            // Recomputed from the list rather than taken from totalPoint. For bids of 10, 10 and
            // 20 it ends at 40.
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
                // parseInt throws if a stored points string is not a plain integer.
                totalBidPoints += Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }

            RecyclerView rvConfirmBidding = mView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            // Reuses the adapter built in onCreate, so the rows reflect biddingInfoArrayList as it
            // is at this moment.
            rvConfirmBidding.setAdapter(adapterConfirmBidding);

            TextView tvBettingGameName = mView.findViewById(R.id.tv_betting_game_name);
            // The header shows the market name and the betting date, already converted to
            // yyyy-MM-dd.
            tvBettingGameName.setText(String.format("%s %s", matkaGameInfo.getName(), toRequestDate(tvBettingDate.getText().toString())));

            TextView tvTotalBids = mView.findViewById(R.id.tv_total_bids);
            tvTotalBids.setText(String.valueOf(biddingInfoArrayList.size()));

            TextView tvTotalBidAmount = mView.findViewById(R.id.tv_total_bid_amount);
            tvTotalBidAmount.setText(String.valueOf(totalBidPoints));

            TextView tvWalletBeforeDeduction = mView.findViewById(R.id.tv_wallet_before_deduction);
            // Shows the toolbar balance text exactly as received, without parsing it.
            tvWalletBeforeDeduction.setText(txtWalletBalance.getText().toString());

            Button btnCancelBidding = mView.findViewById(R.id.btn_dialog_cancel_bidding);
            // Cancel only dismisses the dialog. The bid list and the totals are kept.
            btnCancelBidding.setOnClickListener(v -> submitBiddingDialog.dismiss());

            // The wallet text is parsed as a decimal, then cut to an int. If it is empty or not a
            // number, this line throws before the dialog buttons are wired.
            int walletAfterDeduction = Double.valueOf(txtWalletBalance.getText().toString()).intValue() - totalBidPoints;
            // Example: a wallet text of 150.75 with bids totalling 120 gives 150 minus 120, so 30
            // is shown. A total of 200 would give -50.
            TextView tvWalletAfterDeduction = mView.findViewById(R.id.tv_wallet_after_deduction);
            tvWalletAfterDeduction.setText(String.valueOf(walletAfterDeduction));

            Button btnSubmitBidding = mView.findViewById(R.id.btn_dialog_submit_bidding);
            // Copied into an effectively final local so the click lambda can capture it, because
            // totalBidPoints is changed by the loop above.
            int finalTotalBidPoints = totalBidPoints;
            btnSubmitBidding.setOnClickListener(v -> {
                // Uses the after-deduction value computed when the dialog opened. Zero is allowed,
                // so a bid equal to the whole balance passes.
                if (walletAfterDeduction >= 0) {
                    if (CommonUtils.isConnected()) {
                        // selectedGameType.getId() picks the market. The date goes as yyyy-MM-dd,
                        // converted from the on-screen dd/MM/yyyy.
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

    /**
     * Posts all bids as one JSON body and reacts to the server's status field. Only status 200
     * counts as success; any other status shows the server's msg text. A network failure only
     * hides the progress dialog and logs, so the confirmation dialog stays open.
     */
    private void placeBidding(String gameId, String userId, String total_point, String date, JSONArray bids) {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();

        try {
            // game_type is fixed for this screen. game_id selects the market type chosen in the
            // game type dialog.
            jsonObject.put("game_type", "two_digit_panel");
            jsonObject.put("game_id", gameId);
            jsonObject.put("user_id", userId);
            jsonObject.put("total_point", total_point);
            jsonObject.put("date", date);
            jsonObject.put("bids", bids);
            // The access token travels in the body here, whereas the GET requests below put it in
            // the query string.
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            // If building the body fails, the request is still sent with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }

        final RequestQueue requestQueue = App.getRequestQueue();
        // The URL is the base address joined with the bid endpoint. Volley delivers this callback
        // on the main thread, so it can update views and open dialogs.
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("main_markets_bid2.php"), jsonObject, response -> {
            try {
                dismissProgressDialog();
                // Both dialogs are dismissed before the status is read, so the confirmation closes
                // both on success and when the server refuses.
                submitBiddingDialog.dismiss();

                if (response.getInt("status") == 200) {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(TwoDigitPanelActivity.this);
                    View mView = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);

                    alert.setView(mView);

                    biddingSuccessDialog = alert.create();
                    biddingSuccessDialog.setCancelable(false);
                    Objects.requireNonNull(biddingSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    biddingSuccessDialog.show();

                    Button btnBiddingSuccess = mView.findViewById(R.id.btn_bidding_success);
                    btnBiddingSuccess.setOnClickListener(v -> {
                        biddingSuccessDialog.dismiss();
                        // Closing the success dialog also leaves this screen through
                        // onBackPressed.
                        onBackPressed();
                    });
                } else {
                    // A missing msg key throws JSONException, which is caught and only printed.
                    Toast.makeText(TwoDigitPanelActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            // Do something when error occurred
            dismissProgressDialog();
            Log.e("Error", volleyError.toString());
        });

        requestQueue.add(jsonObjRequest);
        // Sets a 15 second timeout, one retry and a backoff multiplier of 1, so the retry also
        // waits 15 seconds.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
    }

    /**
     * Turns dd/MM/yyyy into yyyy-MM-dd. For example, day 05, month 03 becomes year-03-05. If
     * parsing fails, date stays null and requireNonNull throws.
     */
    public String toRequestDate(String dateText) {
        // This pattern must match the text in tvBettingDate. getBettingDates writes either the
        // server's date1 there or today's date formatted with this same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        Date date = null;
        try {
            date = sdf.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(Objects.requireNonNull(date));
    }

    /**
     * Runs the whole fetch chain each time the screen comes back to the foreground. Balance, game
     * types, dates and the digit list are all reloaded. getGameTypes also resets selectedGameType
     * to the market default when records arrive, replacing a choice made before the pause.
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
     * First step of the chain. It posts the user id and token, writes the returned balance into
     * the toolbar label, then calls getGameTypes if the device is still online.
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
            // Progress is hidden before parsing, and each later step shows it again for its own
            // request.
            dismissProgressDialog();
            try {
                // The balance is stored as text. onSubmitBidClick parses it back as a number.
                txtWalletBalance.setText(response.getString("balance"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Connectivity is checked again before the next request. When offline, the chain stops
            // here and the later steps do not run.
            if (CommonUtils.isConnected()) {
                getGameTypes();
            } else {
                CommonUtils.showNoInternetDialog(mActivity);
            }
        }, volleyError -> {
            // Do something when error occurred
            dismissProgressDialog();
            Log.e("Error", volleyError.toString());
        });

        requestQueue.add(jsonObjRequest);
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
    }

    /**
     * Second step. It loads the market's game types (id, name, type) into gameTypeArrayList, picks
     * a default selectedGameType, then calls getBettingDates. Any failure while parsing or picking
     * is caught by the broad catch, which hides the progress dialog and ends the chain there.
     */
    private void getGameTypes() {
        showProgressDialog();
        // Cleared before the request, so the game type dialog shows an empty list until the
        // response arrives.
        gameTypeArrayList.clear();
        RequestQueue requestQueue = App.getRequestQueue();

        // parent_id is the market id from the intent. The token is appended to the query string.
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

                if (gameTypeArrayList.size() > 0) {
                    // A close default picks the record at index 1, and any other value picks index
                    // 0. With close as the default and only one record, get(1) throws, and the
                    // catch ends the chain.
                    if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                        tvGameType.setText(gameTypeArrayList.get(1).getName());
                        selectedGameType = gameTypeArrayList.get(1);
                    } else {
                        tvGameType.setText(gameTypeArrayList.get(0).getName());
                        selectedGameType = gameTypeArrayList.get(0);
                    }
                }
                dismissProgressDialog();
                // getBettingDates builds its URL from gameTypeArrayList.get(0) right away. An
                // empty record list therefore throws inside this try and is caught below.
                getBettingDates();
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        }, volleyError -> {
            // Do something when error occurred
            dismissProgressDialog();
            Log.e("Error", volleyError.toString());
        });

        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
    }

    /**
     * Third step. It loads the bidding dates, sets the date label, and always goes on to
     * getJodiDigits, even when parsing fails.
     */
    private void getBettingDates() {
        showProgressDialog();
        bettingDatesArrayList.clear();
        RequestQueue requestQueue = App.getRequestQueue();

        // Dates are always fetched for the first game type's id, whichever type is selected.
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

                // next_date puts the first record's date1 on screen, and any other setting shows
                // today as dd/MM/yyyy. An empty record list makes get(0) throw; the catch below
                // prints it and leaves the label unchanged.
                if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                    tvBettingDate.setText(bettingDatesArrayList.get(0).getDate1());
                } else {
                    tvBettingDate.setText(dateFormat.format(initDate));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called outside the try, so the digit list is fetched even if date parsing failed.
            getJodiDigits();
        }, volleyError -> {
            // Do something when error occurred
            dismissProgressDialog();
            Log.e("Error", volleyError.toString());
        });

        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
    }

    /**
     * Last step. It fetches the allowed two-digit values, refills both digit lists with the same
     * Digits objects, and attaches a new AdapterDigits to the entry field.
     */
    private void getJodiDigits() {
        final RequestQueue requestQueue = App.getRequestQueue();
        showProgressDialog();
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("two_digit_panel.php?action=list") + "&api_access_token=" + mPrefManager.getAccessToken(), null,
                response -> {
                    dismissProgressDialog();
                    JSONObject jsonObject;

                    try {
                        JSONArray jsonArray = response.getJSONArray("records");
                        // The lists are cleared only once a records array is present, so a
                        // response without one keeps the previous entries.
                        digitsArrayList.clear();
                        digitsFilterArrayList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Digits digits = new Digits();
                            jsonObject = jsonArray.getJSONObject(i);

                            digits.setDigit(jsonObject.getString("digit"));
                            digitsArrayList.add(digits);
                            digitsFilterArrayList.add(digits);
                        }

                        adapterDigits = new AdapterDigits(TwoDigitPanelActivity.this, R.layout.adapter_digits, digitsFilterArrayList);
                        // A threshold of 1 shows suggestions after a single typed character.
                        etDigits.setThreshold(1);
                        etDigits.setAdapter(adapterDigits);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, volleyError -> {
            // Do something when error occurred
            dismissProgressDialog();
            Log.e("Error", volleyError.toString());
        });

        requestQueue.add(jsonObjRequest);
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
    }

    /**
     * Callback from AdapterGameType. The pick replaces the default set by getGameTypes and applies
     * to bids added afterwards. Bids already in the list keep the OPEN or CLOSE value stamped when
     * they were added.
     */
    @Override
    public void onGameTypeClick(GameType gameType) {
        this.selectedGameType = gameType;
        tvGameType.setText(gameType.getName());
        gameTypeDialog.dismiss();
    }

    /**
     * Removes one bid row. The points are subtracted and the label is built before the removal,
     * which is why the count shown is size minus one. For example, 5 bids of 10 points with a
     * total of 50 become Bids=4 Points=40.
     */
    @Override
    public void onDeleteBidding(int position) {
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + (biddingInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        // Removal must come after the read above, because removing shifts later rows into this
        // position.
        biddingInfoArrayList.remove(position);
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }

    /**
     * Keeps exactly one of the empty-state text and the bid list visible, based on whether
     * biddingInfoArrayList is empty.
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
     * Callback from AdapterBettingDates for a picked date. Today's date is refused with the closed
     * dialog when the market's default game is close. In the non-JODI branch, the refusal also
     * needs the game type label to contain OPEN. Otherwise the pick's date1 text becomes the label
     * and the date dialog is dismissed.
     */
    @Override
    public void onGameDateClick(BettingDates bettingDates) {
        if (mGameType.equals("JODI")) {
            // Today is the date field formatted as dd/MM/yyyy with Locale.US and compared with
            // date1 as plain strings, so date1 must use that exact text for a match.
            if (matkaGameInfo.getDefault_bidding_game().equals("close") && bettingDates.getDate1().equals(simpleDateFormat.format(date))) {
                CommonUtils.showBiddingClosedDialog(mActivity);
            } else {
                tvBettingDate.setText(bettingDates.getDate1());
                gameDateDialog.dismiss();
            }

        }
        else {
            // contains is case-sensitive, so only an upper-case OPEN in the label counts.
            if (matkaGameInfo.getDefault_bidding_game().equals("close") && tvGameType.getText().toString().contains("OPEN") && bettingDates.getDate1().equals(simpleDateFormat.format(date))) {
                CommonUtils.showBiddingClosedDialog(mActivity);
            } else {
                tvBettingDate.setText(bettingDates.getDate1());
                gameDateDialog.dismiss();
            }
        }
    }
}
