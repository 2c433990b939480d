/*
 * Shows the starline games in a two-column grid, with the user's wallet balance in the toolbar,
 * and opens either a game's own screen or the starline result history on tap. Every resume and
 * every pull-to-refresh reloads the games with a GET. Only after that list has parsed does it POST
 * the user id and access token to fetch the balance, so the two requests always run in that order.
 * The list field is shared with the adapter, so it is cleared and refilled in place rather than
 * replaced. Game taps come back through onStarlineButtonPlayClick, which forwards the tapped item
 * in a Bundle.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.galvozo.center.App;
import com.galvozo.center.R;
import com.galvozo.center.adapters.AdapterStarlineGames;
import com.galvozo.center.model.StarlineGameInfo;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's play-click listener and as the swipe layout's refresh listener.
 */
public class StarlineDashboardActivity extends BaseAppCompactActivity implements AdapterStarlineGames.StarlineButtonPlayClick, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_starline_games)
    RecyclerView rvStarlineGames;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Not bound by ButterKnife; it is filled from inside the setUpToolbar callback and stays null
     * until that callback runs, and getUserDetails writes the balance into it.
     */
    TextView tvWalletBalance;


    /**
     * The same instance is handed to the adapter in onCreate, so reloads must mutate this list;
     * assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<StarlineGameInfo> starlineGameInfoArrayList;
    AdapterStarlineGames adapterStarlineGames;
    private String TAG = StarlineDashboardActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_dashboard);
        ButterKnife.bind(this);
        // The callback receives the toolbar views from the base class; it keeps the wallet text
        // view for later balance updates and wires the back button.
        setUpToolbar(((backButton, tvToolbarTitle, rlWallet, tvToolbarWalletBalance) -> {
            backButton.setOnClickListener((v)->{onBackPressed();});
            tvWalletBalance = tvToolbarWalletBalance;
            tvToolbarTitle.setText(getString(R.string.starlinne_dashboard));
        }));

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGray, R.color.colorRed);

        starlineGameInfoArrayList = new ArrayList<>();
        // Passing this activity makes onStarlineButtonPlayClick the receiver of per-game play
        // taps.
        adapterStarlineGames = new AdapterStarlineGames(mActivity,starlineGameInfoArrayList,this);
        // Two columns: for example, five games lay out as rows of 2, 2 and 1.
        rvStarlineGames.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        rvStarlineGames.setAdapter(adapterStarlineGames);

    }

    /**
     * Loading here rather than in onCreate fetches the games and balance again each time the user
     * returns from a screen opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection no request is sent and the previously loaded games stay on screen.
        if (CommonUtils.isConnected()) {
            getStarlineGames();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }

    }

    @OnClick(R.id.tv_starline_view_history)
    void tvStarlineViewHistory(){
        Intent mIntent = new Intent(mActivity, ResultHistoryActivity.class);
        // The extra carries the resolved text of the string resource, not a key.
        mIntent.putExtra("history_type", getString(R.string.starline_history));
        startActivityOnTop(mIntent, false);
    }

    /**
     * Clearing first means a repeat call from onResume or onRefresh replaces the games rather than
     * appending a second copy.
     */
    private void getStarlineGames() {
        starlineGameInfoArrayList.clear();
        adapterStarlineGames.notifyDataSetChanged();
        showProgressDialog();


        RequestQueue queue = App.getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AppConstants.PROD_BASE_URL.concat("starline_games.php"), null, response -> {
            try {
                // Each record must carry all six string keys; a missing one raises a JSONException
                // caught below, so the loop stops and the balance request is not made.
                JSONArray jsonArray = response.getJSONArray("records");
                for (int i = 0; i < jsonArray.length(); i++) {
                    StarlineGameInfo starlineGameInfo = new StarlineGameInfo();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    starlineGameInfo.setId(jsonObject.getString("id"));
                    starlineGameInfo.setName(jsonObject.getString("name"));
                    starlineGameInfo.setTime(jsonObject.getString("time"));
                    starlineGameInfo.setMsg(jsonObject.getString("msg"));
                    starlineGameInfo.setResult(jsonObject.getString("result"));
                    starlineGameInfo.setIs_betting_on(jsonObject.getString("is_betting_on"));
                    starlineGameInfoArrayList.add(starlineGameInfo);
                }
                adapterStarlineGames.notifyDataSetChanged();
                dismissProgressDialog();
                // Once the games are loaded, refresh the wallet balance
                if (CommonUtils.isConnected()) {
                    // Chaining here makes the balance fetch depend on a successful game-list
                    // parse.
                    getUserDetails();
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                adapterStarlineGames.notifyDataSetChanged();
                dismissProgressDialog();
            }
        }, error -> {
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });

        queue.add(jsonObjectRequest);
        // Starts with a 15000 ms timeout and uses Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Posts a JSON body with userid and api_access_token from the preference manager, then copies
     * the response's "balance" string verbatim into the toolbar wallet text.
     */
    private void getUserDetails() {

        RequestQueue queue = App.getRequestQueue();
        showProgressDialog();
        JSONObject requestObject = new JSONObject();
        try {
            // If put fails, the key is left out and the request is still sent.
            requestObject.put("userid", mPrefManager.getUserId());
            requestObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL.concat("profile_details.php"), requestObject, response -> {
            dismissProgressDialog();
            try {
                String balance = response.getString("balance");
                // Relies on the toolbar callback in onCreate having already stored the wallet
                // view.
                tvWalletBalance.setText(balance);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());

        });

        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    @Override
    public void onStarlineButtonPlayClick(StarlineGameInfo starlineGameInfo) {
        // The receiving screen reads the "bundle" extra and then "game_info" inside it, so both
        // keys must match.
        Intent mIntent = new Intent(mActivity,StarlineGameDashboardActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable only accepts a Serializable, so StarlineGameInfo must implement it.
        bundle.putSerializable("game_info",starlineGameInfo);
        mIntent.putExtra("bundle",bundle);
        startActivityOnTop(mIntent,false);
    }

    @Override
    public void onRefresh() {
        // Waits 2000 ms before reloading, then stops the refresh spinner straight away, so the
        // progress dialog is what covers the request itself.
        new Handler().postDelayed(() -> {
            if (CommonUtils.isConnected()) {
                getStarlineGames();
            } else {
                CommonUtils.showNoInternetDialog(StarlineDashboardActivity.this);
            }
            swipeRefreshLayout.setRefreshing(false);
        }, 2000);
    }
}
