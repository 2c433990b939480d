/*
 * Shows the payout rate for each game type in fourteen TextViews. onCreate sets the layout, binds
 * the views and sets up the toolbar. onResume fetches all rates each time the screen comes to the
 * foreground, if the device is online. getAllGameRates sends one Volley GET, and its response
 * callback reads three arrays, main, starline and jackpot, and writes each entry's "rate" into the
 * view matched by its "game" name.
 */
package com.galvozo.center.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.galvozo.center.App;
import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameRatesActivity extends BaseAppCompactActivity {

    @BindView(R.id.tv_single_digit_price)
    TextView tvSingleDigitPrice;
    @BindView(R.id.tv_jodi_digit_price)
    TextView tvJodiDigitPrice;
    @BindView(R.id.tv_single_panna_price)
    TextView tvSinglePannaPrice;
    @BindView(R.id.tv_double_panna_price)
    TextView tvDoublePannaPrice;
    @BindView(R.id.tv_triple_panna_price)
    TextView tvTriplePannaPrice;
    @BindView(R.id.tv_full_sangam_price)
    TextView tvFullSangamPrice;
    @BindView(R.id.tv_half_sangam_price)
    TextView tvHalfSangamPrice;
    @BindView(R.id.tv_starline_single_digit_price)
    TextView tvStarlineSingleDigitPrice;
    @BindView(R.id.tv_starline_single_panna_price)
    TextView tvStarlineSinglePannaPrice;
    @BindView(R.id.tv_starline_double_panna_price)
    TextView tvStarlineDoublePannaPrice;
    @BindView(R.id.tv_starline_triple_panna_price)
    TextView tvStarlineTriplePannaPrice;
    @BindView(R.id.tv_jackpot_open_price)
    TextView tvJackpotOpenPrice;
    @BindView(R.id.tv_jackpot_close_price)
    TextView tvJackpotClosePrice;
    @BindView(R.id.tv_jackpot_jodi_price)
    TextView tvJackpotJodiPrice;

    /**
     * Log tag, used only by the request's error callback.
     */
    String TAG = GameRatesActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_rates_layout);
        // Binding must follow setContentView so the fourteen rate views exist before any response
        // writes to them.
        ButterKnife.bind(this);
        setUpToolbar((backView, titleView, walletLayout, walletBalance) -> {
            backView.setOnClickListener(v -> onBackPressed());
            titleView.setText(getString(R.string.game_rates));
            walletLayout.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isConnected()){
            getAllGameRates();
        }else {
            // When offline the views keep whatever text they already hold, either layout defaults
            // or rates from an earlier resume.
            CommonUtils.showNoInternetDialog(GameRatesActivity.this);
        }
    }

    private void getAllGameRates() {
        RequestQueue requestQueue = App.getRequestQueue();
        // Dismissed in both the success and the error callback, so the dialog closes whatever the
        // outcome.
        showProgressDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                AppConstants.PROD_BASE_URL.concat("game_rates.php?type=all"),
                null,
                response -> {
                    dismissProgressDialog();
                    try {
                        // All three arrays are read before any view is set, so if any one is
                        // missing no rate changes.
                        JSONArray main = response.getJSONArray("main");
                        JSONArray starline = response.getJSONArray("starline");
                        JSONArray jackpot = response.getJSONArray("jackpot");
                        // Entries are matched by name, not position, so array order does not
                        // matter. If two entries share a name, the later rate wins. For example,
                        // two "Jodi" entries leave the second rate shown.
                        for (int i=0; i< main.length(); i++){
                            JSONObject mainObj = main.getJSONObject(i);
                            // The match is an exact, case-sensitive string comparison, so an
                            // unknown name such as "single" changes no view.
                            switch (mainObj.getString("game")){
                                case "Single":
                                    tvSingleDigitPrice.setText(mainObj.getString("rate"));
                                    break;
                                case "Jodi":
                                    tvJodiDigitPrice.setText(mainObj.getString("rate"));
                                    break;
                                // The response calls these games "Patti" while the view ids say
                                // "panna"; the switch connects the two names.
                                case "Single Patti":
                                    tvSinglePannaPrice.setText(mainObj.getString("rate"));
                                    break;
                                case "Double Patti":
                                    tvDoublePannaPrice.setText(mainObj.getString("rate"));
                                    break;
                                case "Triple Patti":
                                    tvTriplePannaPrice.setText(mainObj.getString("rate"));
                                    break;
                                case "Half Sangam":
                                    tvHalfSangamPrice.setText(mainObj.getString("rate"));
                                    break;
                                case "Full Sangam":
                                    tvFullSangamPrice.setText(mainObj.getString("rate"));
                                    break;
                            }
                        }
                        // Only four names are handled for starline. Entries such as "Jodi" or
                        // either "Sangam" are ignored here, because starline has no views for
                        // them.
                        for (int i=0; i< starline.length(); i++){
                            JSONObject starlineObj = starline.getJSONObject(i);
                            switch (starlineObj.getString("game")){
                                case "Single":
                                    tvStarlineSingleDigitPrice.setText(starlineObj.getString("rate"));
                                    break;
                                case "Single Patti":
                                    tvStarlineSinglePannaPrice.setText(starlineObj.getString("rate"));
                                    break;
                                case "Double Patti":
                                    tvStarlineDoublePannaPrice.setText(starlineObj.getString("rate"));
                                    break;
                                case "Triple Patti":
                                    tvStarlineTriplePannaPrice.setText(starlineObj.getString("rate"));
                                    break;
                            }
                        }
                        // Each array has its own switch, so a jackpot "Jodi" sets only the jackpot
                        // view and never the main Jodi view.
                        for (int i=0; i< jackpot.length(); i++){
                            JSONObject jackpotObj = jackpot.getJSONObject(i);
                            switch (jackpotObj.getString("game")){
                                case "Open":
                                    tvJackpotOpenPrice.setText(jackpotObj.getString("rate"));
                                    break;
                                case "Close":
                                    tvJackpotClosePrice.setText(jackpotObj.getString("rate"));
                                    break;
                                case "Jodi":
                                    tvJackpotJodiPrice.setText(jackpotObj.getString("rate"));
                                    break;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                },error -> {
                dismissProgressDialog();
                Log.e(TAG, error.toString());
        });
        requestQueue.add(jsonObjectRequest);
        // 15000 ms timeout, one retry and a backoff multiplier of 1.0, matching the funds history
        // request.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }
}
