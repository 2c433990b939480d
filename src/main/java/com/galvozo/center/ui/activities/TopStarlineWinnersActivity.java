/*
 * Shows the top starline winners in a vertical list. onCreate builds the adapter over an empty
 * list and then sends one POST, whose response fills that list and notifies the adapter. The list
 * is loaded only once per activity creation, with no refresh path. The user id and access token
 * travel as URL query parameters, and the request body is null.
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

public class TopStarlineWinnersActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_top_starline_winners)
    RecyclerView rvTopStarlineWinners;

    /**
     * Shared by reference with the adapter, so the response handler adds to this instance.
     */
    ArrayList<TopFiveWinners> topFiveWinnersArrayList;
    AdapterTopFiveWinners adapterTopFiveWinners;

    private String TAG = TopStarlineWinnersActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_starline_winners);
        ButterKnife.bind(this);

        setUpToolbar(((backButton, tvToolbarTitle, rlWallet, tvToolbarWalletBalance) -> {
            rlWallet.setVisibility(View.GONE);
            // The title is a literal string rather than a resource.
            tvToolbarTitle.setText("Top Starline Winners");
            backButton.setOnClickListener((v)->{onBackPressed();});
        }));

        topFiveWinnersArrayList = new ArrayList<>();
        adapterTopFiveWinners = new AdapterTopFiveWinners(mActivity,topFiveWinnersArrayList);
        rvTopStarlineWinners.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        rvTopStarlineWinners.setAdapter(adapterTopFiveWinners);

        // Runs after the adapter is attached so the response can notify it.
        getTopStarlineWinners();
    }

    private void getTopStarlineWinners(){
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        // The POST sends no body; the user id and token are appended directly to the query string.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("top_winner_starline.php?user_id=" + mPrefManager.getUserId() + "&api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            dismissProgressDialog();
            Log.d(TAG, response.toString());
            try {
                // Each record needs all six string keys; a missing one jumps to the catch, and the
                // entries added before it stay in the list.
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
                // The adapter is notified once, after every record has been added.
                adapterTopFiveWinners.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            // On a failed request the progress dialog is closed and the list stays empty.
            dismissProgressDialog();
            Log.d(TAG, error.toString());

        });

        queue.add(jsonObjectRequest);
        // Starts with a 15000 ms timeout and uses Volley's default retries and backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
