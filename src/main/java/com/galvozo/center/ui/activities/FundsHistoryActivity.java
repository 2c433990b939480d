/*
 * Shows the user's fund transactions as a paged list. onCreate sets up the toolbar and a
 * RecyclerView over one shared ArrayList, then loads page 1 if the device is online.
 * getFundsHistory sends a Volley GET for currentPage, appends each returned record to that list,
 * stores totalPages and refreshes both the adapter and the empty-state text. A scroll listener
 * asks for the next page once the last row is fully visible. isLoading and the
 * currentPage/totalPages pair keep one page request in flight at a time and stop requests past the
 * last page.
 */
package com.galvozo.center.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.galvozo.center.adapters.AdapterFundsHistory;
import com.galvozo.center.model.FundsHistory;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundsHistoryActivity extends BaseAppCompactActivity {

    /**
     * Log tag, used only by the request's error callback.
     */
    private String TAG = FundsHistoryActivity.class.getSimpleName();
    @BindView(R.id.rv_funds_history)
    RecyclerView rvFundsHistory;
    @BindView(R.id.tv_no_fund_history_found)
    TextView tvNoFundHistoryFound;

    /**
     * Created once in onCreate and handed to the adapter by reference, so rows appended here show
     * after notifyDataSetChanged. Pages are only appended, never cleared, so rows from every
     * loaded page stay in order.
     */
    ArrayList<FundsHistory> fundsHistoryArrayList;
    AdapterFundsHistory adapterFundsHistory;
    /**
     * One-based page number put into the request URL. It is raised before a next-page request and
     * lowered again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Set from each successful response and 0 until then. While it is 0, the test currentPage <
     * totalPages fails, so scrolling asks for no page before page 1 has arrived.
     */
    private int totalPages;
    /**
     * True while a page request is in flight, so further scroll-state changes request no page.
     */
    private boolean isLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds_history);
        // Must follow setContentView so the bound views exist; every later use of rvFundsHistory
        // and tvNoFundHistoryFound depends on it.
        ButterKnife.bind(this);
        setUpToolbar((backView, titleView, rlUserWalletAmount, tvWalletBalance) -> {
            backView.setOnClickListener(v -> onBackPressed());
            titleView.setText(getString(R.string.funds_history));
            rlUserWalletAmount.setVisibility(View.GONE);
        });

        fundsHistoryArrayList = new ArrayList<>();
        // The adapter gets the same list instance that the response callback appends to.
        adapterFundsHistory = new AdapterFundsHistory(getApplicationContext(), fundsHistoryArrayList);
        rvFundsHistory.setHasFixedSize(true);
        rvFundsHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvFundsHistory.setAdapter(adapterFundsHistory);

        // When offline nothing is fetched, totalPages stays 0 and the empty-state text is never
        // set, so the screen shows the layout's initial state.
        if (CommonUtils.isConnected()){
            getFundsHistory();
        }else {
            CommonUtils.showNoInternetDialog(FundsHistoryActivity.this);
        }

        // The check runs on every scroll-state change, not per pixel, and asks for no page while
        // one is still loading.
        rvFundsHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isLoading && isLastItemDisplaying(recyclerView)) {
                    // For example, with totalPages 3 and currentPage 3, no page 4 is requested.
                    if (currentPage < totalPages) {
                        // Raised before the call, because getFundsHistory reads currentPage when
                        // it builds the URL.
                        currentPage += 1;
                        getFundsHistory();
                    }
                }
            }
        });

    }

    /**
     * True only if the adapter has rows and the last one is completely on screen. For example,
     * with 20 rows, position 19 must be fully visible. When no row is fully visible,
     * findLastCompletelyVisibleItemPosition returns NO_POSITION, which the check rejects. An empty
     * adapter returns false at once.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (Objects.requireNonNull(recyclerView.getAdapter()).getItemCount() != 0) {
            // The cast relies on the LinearLayoutManager set in onCreate; requireNonNull throws if
            // the view has no layout manager.
            int lastVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
            return lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1;
        }
        return false;
    }

    private void getFundsHistory() {
        RequestQueue requestQueue = App.getRequestQueue();
        // Set before the request is queued so scroll events skip fetching while it waits; both
        // callbacks clear it.
        isLoading = true;
        showProgressDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                AppConstants.PROD_BASE_URL.concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=fund&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()),
                null,
                response -> {
                    dismissProgressDialog();
                    // Cleared before parsing, so a malformed response still lets a later scroll
                    // request a page.
                    isLoading = false;
                    try {
                        // If "records" is missing, the JSONException is thrown before totalPages
                        // is read or any row is added.
                        JSONArray jsonArray = response.getJSONArray("records");
                        totalPages = response.getInt("totoalPages");
                        // Each record needs all eight string fields. A missing key throws, which
                        // ends the loop and skips the adapter refresh for that response.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            FundsHistory fundsHistory = new FundsHistory();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            fundsHistory.setId(jsonObject.getString("id"));
                            fundsHistory.setTrans_type(jsonObject.getString("trans_type"));
                            fundsHistory.setAmount(jsonObject.getString("amount"));
                            fundsHistory.setType(jsonObject.getString("type"));
                            fundsHistory.setStatus(jsonObject.getString("status"));
                            fundsHistory.setRemark(jsonObject.getString("remark"));
                            fundsHistory.setDate(jsonObject.getString("date"));
                            fundsHistory.setTime(jsonObject.getString("time"));
                            fundsHistoryArrayList.add(fundsHistory);
                        }
                        adapterFundsHistory.notifyDataSetChanged();
                        // Runs after every parsed page, so the empty-state text shows only when
                        // the first page arrives with no records.
                        setNoTransactionAvailable();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // On a network error the page counter goes back, so the next scroll to the
                    // end asks for that page again.
                    dismissProgressDialog();
                    isLoading = false;
                    // For example, if page 3 fails the counter returns to 2 and the next scroll
                    // asks for 3 again. If page 1 fails it stays at 1.
                    if (currentPage > 1) currentPage -= 1;
                    Log.e(TAG, error.toString());
                });
        requestQueue.add(jsonObjectRequest);
        // 15000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 15
        // seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Toggles the list and the empty-state text so that exactly one of them is visible, based on
     * the total number of rows loaded so far.
     */
    private void setNoTransactionAvailable() {
        if (fundsHistoryArrayList.size()==0){
            rvFundsHistory.setVisibility(View.GONE);
            tvNoFundHistoryFound.setVisibility(View.VISIBLE);
        }else {
            rvFundsHistory.setVisibility(View.VISIBLE);
            tvNoFundHistoryFound.setVisibility(View.GONE);
        }
    }
}
