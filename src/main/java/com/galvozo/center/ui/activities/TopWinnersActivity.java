/*
 * Shows the top winners in a vertical list, the same way the starline winners screen does but
 * against its own endpoint and layout. onCreate attaches the adapter to an empty list and sends
 * one POST, whose records fill that list. The data is fetched only once per activity creation. The
 * user id and access token are sent in the query string with no body.
 */
package com.galvozo.center.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.galvozo.center.App;
import com.galvozo.center.R;
import com.galvozo.center.adapters.AdapterTopFiveWinners;
import com.galvozo.center.model.TopFiveWinners;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopWinnersActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_top_five_winners)
    RecyclerView rvTopFiveWinners;

    /**
     * The adapter holds this same list, so entries added in the response handler appear after
     * notifyDataSetChanged.
     */
    ArrayList<TopFiveWinners> topFiveWinnersArrayList;
    AdapterTopFiveWinners adapterTopFiveWinners;

    private String TAG = TopWinnersActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_winners);
        ButterKnife.bind(this);
        setUpToolbar(((backButton, tvToolbarTitle, rlWallet, tvToolbarWalletBalance) -> {
            rlWallet.setVisibility(View.GONE);
            // The title is a literal string rather than a resource.
            tvToolbarTitle.setText("Top Winners");
            backButton.setOnClickListener((v)->{onBackPressed();});
        }));
        topFiveWinnersArrayList = new ArrayList<>();
        adapterTopFiveWinners = new AdapterTopFiveWinners(mActivity,topFiveWinnersArrayList);
        rvTopFiveWinners.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        rvTopFiveWinners.setAdapter(adapterTopFiveWinners);
        // Called after the adapter is attached, so the response has something to notify.
        getTopFiveWinners();
    }

    private void getTopFiveWinners() {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();

        // The POST sends no body; its parameters are concatenated onto the URL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("top_5_winner.php?user_id=" + mPrefManager.getUserId() + "&api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            dismissProgressDialog();
            Log.d(TAG, response.toString());
            try {
                // All six string keys are required per record; a missing key ends parsing in the
                // catch, and earlier entries remain.
                JSONArray jsonArray = response.getJSONArray("records");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    TopFiveWinners topFiveWinners = new TopFiveWinners();
                    topFiveWinners.setUserId(jsonObject.getString("id"));
                    topFiveWinners.setUserName(jsonObject.getString("username"));
                    topFiveWinners.setWinningAmount(jsonObject.getString("amount"));
                    topFiveWinners.setOpenDays(jsonObject.getString("open_days"));
                    topFiveWinners.setGameName(jsonObject.getString("game_name"));
                    topFiveWinners.setDigit(jsonObject.getString("digit"));
                    topFiveWinnersArrayList.add(topFiveWinners);
                }
                // A single notify after the loop refreshes the whole list.
                adapterTopFiveWinners.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            // On a failed request the dialog is closed and the list stays empty.
            dismissProgressDialog();
            Log.d(TAG, error.toString());

        });

        queue.add(jsonObjectRequest);
        // Starts with a 15000 ms timeout and uses Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
