/*
 * Shows the jackpot games in a two-column grid and lets the user open a game's betting screen or
 * the jackpot result history. Whenever the screen resumes, or after a pull-to-refresh, it clears
 * the list and fetches the games from the server. Once the games are parsed, it fetches the user's
 * profile to show the wallet balance in the toolbar. The two requests run one after the other,
 * each under its own progress dialog. The list object is shared with the adapter, so it is changed
 * in place and the adapter is notified rather than the list being replaced.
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
import com.galvozo.center.adapters.AdapterJackpotGames;
import com.galvozo.center.model.JackpotGameInfo;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KuberJackpotActivity extends BaseAppCompactActivity implements AdapterJackpotGames.JackpotButtonPlayClick,
    SwipeRefreshLayout.OnRefreshListener{

  private String TAG = KuberJackpotActivity.class.getSimpleName();
  @BindView(R.id.rv_jackpot_games)
  RecyclerView rvJackpotGames;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;

  TextView tvWalletBalance;
  ArrayList<JackpotGameInfo> jackpotGameInfoArrayList;
  AdapterJackpotGames adapterJackpotGames;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_kuber_jackpot);
    ButterKnife.bind(this);

    setUpToolbar((backView, titleView, layout, tvWalletBalance) -> {
      backView.setOnClickListener((v) -> onBackPressed());
      // The toolbar callback supplies the wallet balance view; it is kept in a field so
      // getUserDetails can fill it later.
      this.tvWalletBalance = tvWalletBalance;
      titleView.setText(getString(R.string.jackpot_dashboard));
    });

    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
        R.color.colorGray,
        R.color.colorRed);

    jackpotGameInfoArrayList = new ArrayList<>();
    // The adapter receives this activity as its play-click listener, which routes a tap on a game
    // to onJackpotButtonPlayClick.
    adapterJackpotGames = new AdapterJackpotGames(mActivity, jackpotGameInfoArrayList, this);
    rvJackpotGames.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
    rvJackpotGames.setAdapter(adapterJackpotGames);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including a return from the betting screen, so games and balance are
    // reloaded after each visit; when offline, only a dialog is shown and the list keeps what it
    // held.
    if (CommonUtils.isConnected()) {
      getJackpotGames();
    } else {
      CommonUtils.showNoInternetDialog(KuberJackpotActivity.this);
    }

  }

  @OnClick(R.id.tv_jackpot_view_history)
  void tvJackpotViewHistory(){
    Intent intent = new Intent(mActivity, ResultHistoryActivity.class);
    intent.putExtra("history_type", getString(R.string.jackpot_history));
    startActivityOnTop(intent, false);
  }

  private void getJackpotGames(){
    // Clearing and notifying before the request empties the grid at once, so if the request fails
    // the grid stays empty.
    jackpotGameInfoArrayList.clear();
    adapterJackpotGames.notifyDataSetChanged();
    showProgressDialog();
    RequestQueue requestQueue = App.getRequestQueue();
    String url = AppConstants.PROD_BASE_URL.concat("jackpot_games.php");
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
      try {
        // Every record must have all six string keys; a missing key throws, which ends the loop
        // and skips the balance request. For example, if the third record lacks "msg", only two
        // games are shown.
        JSONArray jsonArray = response.getJSONArray("records");

        for(int i=0; i<jsonArray.length(); i++){
          JackpotGameInfo gameInfo = new JackpotGameInfo();
          JSONObject jsonObject = jsonArray.getJSONObject(i);
          gameInfo.setId(jsonObject.getString("id"));
          gameInfo.setName(jsonObject.getString("name"));
          gameInfo.setTime(jsonObject.getString("time"));
          gameInfo.setMsg(jsonObject.getString("msg"));
          gameInfo.setResult(jsonObject.getString("result"));
          // The server key is_bidding_on feeds the is_betting_on property.
          gameInfo.setIs_betting_on(jsonObject.getString("is_bidding_on"));

          jackpotGameInfoArrayList.add(gameInfo);

        }

        adapterJackpotGames.notifyDataSetChanged();
        dismissProgressDialog();

        // The balance is fetched only after a successful parse, so the second progress dialog
        // opens after the first has closed.
        if (CommonUtils.isConnected()){
          getUserDetails();
        }else{
          CommonUtils.showNoInternetDialog(this);
        }

      } catch (JSONException e){
        e.printStackTrace();
        adapterJackpotGames.notifyDataSetChanged();
        dismissProgressDialog();
      }
    }, error -> {
      dismissProgressDialog();
      Log.i(TAG, error.toString());
    });
    requestQueue.add(jsonObjectRequest);
    // 15000 ms timeout with one retry; with a backoff multiplier of 1.0, Volley doubles the
    // timeout to 30 s for the retry before the error callback runs.
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,1, 1.0f));
  }

  private void getUserDetails() {
    RequestQueue requestQueue = App.getRequestQueue();
    String url = AppConstants.PROD_BASE_URL.concat("profile_details.php");
    showProgressDialog();

    JSONObject jsonBody = new JSONObject();
    try{
      // The profile request identifies the user by the id and access token held in preferences.
      jsonBody.put("userid", mPrefManager.getUserId());
      jsonBody.put("api_access_token", mPrefManager.getAccessToken());
    } catch (JSONException e){
      e.printStackTrace();
    }

    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, response -> {
      dismissProgressDialog();

      try{
        // Only "balance" is read; if it is missing, the toolbar keeps its previous text.
        tvWalletBalance.setText(response.getString("balance"));
      } catch (JSONException e){
        e.printStackTrace();
      }
    }, error -> {
      dismissProgressDialog();
      Log.e("Error", error.toString());
    });
    requestQueue.add(jsonObjectRequest);
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,1, 1.0f));
  }

  @Override
  public void onRefresh() {
    // The reload starts 2 s after the pull, and the spinner stops as soon as the request is
    // queued, so during the fetch itself only the progress dialog is shown.
    new Handler().postDelayed(() -> {
      if (CommonUtils.isConnected()){
        getJackpotGames();
      } else {
        CommonUtils.showNoInternetDialog(this);
      }

      swipeRefreshLayout.setRefreshing(false);
    }, 2000);

  }

  @Override
  public void onJackpotButtonPlayClick(JackpotGameInfo gameInfo) {
    Intent intent = new Intent(mActivity, JackpotBettingDashboardActivity.class);
    Bundle bundle = new Bundle();
    // The game is put in a nested Bundle under "game_info", which is stored as the extra "bundle",
    // so the betting screen must unwrap both levels.
    bundle.putSerializable("game_info", gameInfo);
    intent.putExtra("bundle", bundle);
    startActivityOnTop(intent, false);

  }
}
