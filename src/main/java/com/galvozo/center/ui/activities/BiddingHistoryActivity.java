/*
 * Shows the user's bids of one kind (main, starline or jackpot, chosen by the "history_type" extra
 * that HistoryActivity passes) as a paged, scrolling list, the same way AccountStatementActivity
 * pages its statement: the first page loads in onCreate, and the next one when the last row becomes
 * fully visible. Each response appends its records to biddingHistoryArrayList, refreshes the adapter
 * and switches between the list and the empty-state label.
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
import com.galvozo.center.adapters.AdapterBiddingHistory;
import com.galvozo.center.model.BiddingHistory;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class BiddingHistoryActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_bidding_history)
    RecyclerView rvBiddingHistory;
    @BindView(R.id.tv_no_bidding_history_found)
    TextView tvNoBiddingHistoryFound;

    /**
     * Shared with the adapter by reference, so appending here and then calling
     * notifyDataSetChanged is how each new page appears on screen.
     */
    ArrayList<BiddingHistory> biddingHistoryArrayList;
    AdapterBiddingHistory adapterBiddingHistory;
    private String TAG = BiddingHistoryActivity.class.getSimpleName();
    /**
     * Sent as the type query parameter: "main", "starline" or "jackpot".
     */
    private String historyType;
    /**
     * The 1-based page sent to the server; it is raised before a fetch and lowered again if that
     * fetch fails.
     */
    private int currentPage = 1;
    /**
     * Read from each response, it stays 0 until the first one arrives, so no scroll can request
     * page 2 before then.
     */
    private int totalPages;
    /**
     * Stops the scroll listener from starting a second request while one is in flight.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_history);

        ButterKnife.bind(this);

        // The extra is the history screen's title text, matched against string resources, and any
        // other or missing value falls back to main. Example: the starline_history string gives
        // type=starline.
        String title = getIntent().getStringExtra("history_type");
        if (getString(R.string.starline_history).equals(title)) {
            historyType = "starline";
        } else if (getString(R.string.jackpot_history).equals(title)) {
            historyType = "jackpot";
        } else {
            historyType = "main";
        }

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(title);
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

        biddingHistoryArrayList = new ArrayList<>();
        adapterBiddingHistory = new AdapterBiddingHistory(getApplicationContext(), biddingHistoryArrayList);
        rvBiddingHistory.setHasFixedSize(true);
        rvBiddingHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvBiddingHistory.setAdapter(adapterBiddingHistory);

        // When offline, no request is made and the list stays empty, so the end-of-list check
        // stays false and scrolling does not retry.
        if (CommonUtils.isConnected()) {
            getBiddingHistory();
        } else
            CommonUtils.showNoInternetDialog(BiddingHistoryActivity.this);

        rvBiddingHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change. With 20 rows loaded, a fetch starts only when
                // row 19 is fully visible, no request is running and currentPage is below
                // totalPages. Example: with page 2 of 3 loaded, reaching the bottom sets
                // currentPage to 3 and requests page 3.
                if (!isLoading && isLastItemDisplaying(recyclerView)) {
                    if (currentPage < totalPages) {
                        currentPage += 1;
                        getBiddingHistory();
                    }
                }
            }
        });
    }

    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        // An empty adapter counts as not at the end.
        if (Objects.requireNonNull(recyclerView.getAdapter()).getItemCount() != 0) {
            // The cast relies on the LinearLayoutManager set in onCreate, and because the last row
            // must be completely visible, a partly shown last row does not yet trigger a load.
            int lastVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    private void getBiddingHistory() {
        // Set before the request is queued, so the scroll listener cannot start a duplicate for
        // the same page.
        isLoading = true;
        showProgressDialog();
        RequestQueue rq = App.getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                AppConstants.PROD_BASE_URL.concat("bidding_history.php?user_id=" + mPrefManager.getUserId() + "&type=" + historyType + "&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()),
                null, response -> {
            dismissProgressDialog();
            isLoading = false;
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                // Read under the key "totoalPages" exactly. If the response lacks it, getInt
                // throws before any row is added, and the catch only prints the stack trace.
                totalPages = response.getInt("totoalPages");
                for (int i = 0; i < jsonArray.length(); i++) {
                    BiddingHistory biddingHistory = new BiddingHistory();
                    JSONObject record = jsonArray.getJSONObject(i);
                    biddingHistory.setId(record.getString("id"));
                    biddingHistory.setNarration(record.getString("narration"));
                    biddingHistory.setBidOn(record.getString("bid_on"));
                    biddingHistory.setPlayFor(record.getString("play_for"));
                    biddingHistory.setDigit(record.getString("digit"));
                    biddingHistory.setAmount(record.getString("amount"));
                    biddingHistory.setBidTime(record.getString("bid_time"));
                    // getString throws on a missing key, so one incomplete record stops the loop;
                    // rows added before it stay in the list, but the adapter is not notified.
                    biddingHistory.setResult(record.getString("result"));

                    biddingHistoryArrayList.add(biddingHistory);
                }
                adapterBiddingHistory.notifyDataSetChanged();
                setNoBiddingHistoryAvailable();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            isLoading = false;
            // Undoes the increment made by the scroll listener, so the same page is requested
            // again on the next scroll to the end; page 1 is never lowered.
            if (currentPage > 1) currentPage -= 1;
            Log.e(TAG, error.toString());
        });
        rq.add(request);
        // A 15000 ms timeout with one retry and a backoff multiplier of 1.0, so the retry's
        // timeout grows to 15000 + 15000 × 1.0 = 30000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    void setNoBiddingHistoryAvailable() {
        // Called after every successful page, so the label shows only when the first page came
        // back with no records.
        if (biddingHistoryArrayList.size() == 0) {
            rvBiddingHistory.setVisibility(View.GONE);
            tvNoBiddingHistoryFound.setVisibility(View.VISIBLE);
        } else {
            rvBiddingHistory.setVisibility(View.VISIBLE);
            tvNoBiddingHistoryFound.setVisibility(View.GONE);
        }
    }
}
