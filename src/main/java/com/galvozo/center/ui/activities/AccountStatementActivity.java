/*
 * Shows the user's transaction history as a paged, scrolling list. onCreate attaches the adapter
 * to accountStatementArrayList and loads the first page if the device is online. Each response
 * appends its records to that list, refreshes the adapter, and switches between the list and an
 * empty-state label. A scroll listener asks for the next page when the last row becomes fully
 * visible, comparing currentPage with the totalPages value from the latest response. Pages build
 * up over time, because nothing clears the list between requests.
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
import com.galvozo.center.adapters.AdapterAccountStatement;
import com.galvozo.center.model.AccountStatement;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountStatementActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_account_statement)
    RecyclerView rvAccountStatement;
    /**
     * The response handler appends every record here, then calls notifyDataSetChanged on
     * adapterAccountStatement to redraw.
     */
    ArrayList<AccountStatement> accountStatementArrayList;
    AdapterAccountStatement adapterAccountStatement;
    @BindView(R.id.tv_no_statement_found)
    TextView tvNoStatementFound;
    private String TAG = AccountStatementActivity.class.getSimpleName();
    /**
     * Sent as the page query parameter; it starts at 1 and is increased before each later request.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first response arrives. With currentPage at 1, the check 1 < 0 fails, so
     * scrolling cannot request more pages before that first response.
     */
    private int totalPages;
    /**
     * True while a page request is in flight, so further scroll-state changes request no page.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_statement);

        ButterKnife.bind(this);

        // The statement screen hides the wallet amount, sets its own title, and makes the toolbar
        // icon act as Back.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.account_statement));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

        accountStatementArrayList = new ArrayList<>();
        adapterAccountStatement = new AdapterAccountStatement(getApplicationContext(), accountStatementArrayList);
        rvAccountStatement.setHasFixedSize(true);
        rvAccountStatement.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvAccountStatement.setAdapter(adapterAccountStatement);


        // When offline, only the no-internet dialog is shown and no request is made.
        if (CommonUtils.isConnected()) {
            getAccountStatementDetails();
        } else
            CommonUtils.showNoInternetDialog(AccountStatementActivity.this);

        rvAccountStatement.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs on every scroll-state change, including when scrolling stops, but only
                // requests a page when the bottom row is fully on screen and no page is loading.
                if (!isLoading && isLastItemDisplaying(recyclerView)) {
                    if (currentPage < totalPages) {
                        currentPage += 1;
                        getAccountStatementDetails();
                    }
                }
            }
        });
    }

    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        // An empty adapter never counts as the last item being shown. The cast relies on the
        // LinearLayoutManager that onCreate installs.
        if (Objects.requireNonNull(recyclerView.getAdapter()).getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
            // NO_POSITION is returned when no row is completely visible. Example: with 20 rows, a
            // last fully visible position of 19 equals 20 - 1, so the method returns true.
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    private void getAccountStatementDetails() {
        isLoading = true;
        showProgressDialog();
        RequestQueue rq = App.getRequestQueue();
        // A GET request that passes the user id, page number and access token in the query string.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                AppConstants.PROD_BASE_URL.concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=transaction&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()),
                null, response -> {
            // The dialog is dismissed before parsing, so it closes even if parsing throws.
            dismissProgressDialog();
            isLoading = false;
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                // Overwritten on every response, so the scroll check always uses the latest value.
                totalPages = response.getInt("totoalPages");
                // getString throws when a record lacks a field. Records added before the failing
                // one stay in the list, but the adapter refresh and the empty-state update below
                // are then skipped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    AccountStatement accountStatement = new AccountStatement();
                    JSONObject record = jsonArray.getJSONObject(i);
                    accountStatement.setId(record.getString("id"));
                    accountStatement.setNarration(record.getString("narration"));
                    accountStatement.setDigit(record.getString("digit"));
                    accountStatement.setTrans_type(record.getString("trans_type"));
                    accountStatement.setAmount(record.getString("amount"));
                    accountStatement.setBalance(record.getString("balance"));
                    accountStatement.setDate(record.getString("date"));
                    accountStatement.setTime(record.getString("time"));

                    accountStatementArrayList.add(accountStatement);
                }
                adapterAccountStatement.notifyDataSetChanged();
                setNoTransactionAvailable();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            // On a network or server error, the dialog is closed and the error is logged; the user
            // sees no message. The page counter goes back, so the next scroll to the end asks for
            // that page again.
            dismissProgressDialog();
            isLoading = false;
            if (currentPage > 1) currentPage -= 1;
            Log.e(TAG, error.toString());
        });
        rq.add(request);
        // Sets a 15-second timeout, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Shows either the list or the no-statement label, never both, based only on whether any
     * records have been collected.
     */
    void setNoTransactionAvailable() {
        if (accountStatementArrayList.size() == 0) {
            rvAccountStatement.setVisibility(View.GONE);
            tvNoStatementFound.setVisibility(View.VISIBLE);
        } else {
            rvAccountStatement.setVisibility(View.VISIBLE);
            tvNoStatementFound.setVisibility(View.GONE);
        }
    }
}
