/*
 * Shows the result records for one day from one of two server endpoints, chosen by the
 * "history_type" intent extra. onCreate binds the views and captures the toolbar title view
 * through the setUpToolbar callback. It then creates the list that the adapter shares and fetches
 * records for today. Picking a date in the dialog changes selectedDay, relabels the date and
 * fetches again through updateLabel. Each fetch clears the shared list and sends a GET request
 * with the date and the stored access token. It then refills the list from the reply's "records"
 * array and switches between the list and the empty message.
 */
package com.galvozo.center.ui.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.galvozo.center.adapters.AdapterResultHistory;
import com.galvozo.center.model.ResultHistory;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultHistoryActivity extends BaseAppCompactActivity {

    /**
     * Kept so updateLabel can read "history_type" again after each date pick, not just in
     * onCreate.
     */
    Intent intent;
    AdapterResultHistory adapterResultHistory;
    /**
     * Set to the current moment in onCreate, changed only by the date picker listener, and used to
     * seed the picker with the last chosen day.
     */
    Calendar selectedDay;

    /**
     * The activity owns this list and the adapter holds the same instance, so the fetch methods
     * clear and refill it in place and then call notifyDataSetChanged instead of passing the
     * adapter a new list.
     */
    ArrayList<ResultHistory> resultHistoryArrayList;

    TextView toolbarTitle;

    @BindView(R.id.rv_result_history)
    RecyclerView rvResultHistory;

    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;

    @BindView(R.id.tv_selected_history_topic)
    TextView tv_selected_history_topic;

    @BindView(R.id.tv_no_result_history_found)
    TextView tvNoResultHistoryFound;

    /**
     * Used for the date sent in the URL and for the label after a pick, so once a date is picked
     * the label shows year-month-day instead of the day/month/year form set in onCreate.
     */
    private SimpleDateFormat sdf;
    private String TAG = ResultHistoryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_history);

        ButterKnife.bind(this);

        intent = getIntent();

        // The callback stores the title view in the field, which the switch below then writes to,
        // and hides the wallet area on this screen.
        setUpToolbar((backButton, toolbarTitle, walletLayout, walletBalance) -> {
            this.toolbarTitle = toolbarTitle;

            backButton.setOnClickListener(v -> onBackPressed());
            walletLayout.setVisibility(View.GONE);
        });


        // The list and adapter must exist before any fetch runs, because both fetch methods clear
        // the list and notify the adapter first.
        resultHistoryArrayList = new ArrayList<>();

        adapterResultHistory = new AdapterResultHistory(getApplicationContext(), resultHistoryArrayList);
        rvResultHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvResultHistory.setAdapter(adapterResultHistory);

        selectedDay = Calendar.getInstance();
        Date date = selectedDay.getTime();

        // sdf has to be created before the switch, because the fetch methods format the date with
        // it.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String formattedDate = simpleDateFormat.format(date);

        tvSelectedDate.setText(formattedDate);

        // requireNonNull throws NullPointerException if the activity was started without the
        // extra. A value matching neither case below sets no title or topic and fetches nothing.
        String historyType = Objects.requireNonNull(intent.getStringExtra("history_type"));

        switch (historyType) {
            case "Jackpot History":
                toolbarTitle.setText(getString(R.string.jackpot_result_history));
                tv_selected_history_topic.setText(getString(R.string.andar_bahar_result_by_date));

                // Offline, only the dialog is shown, and the list and empty message keep their
                // layout defaults.
                if (CommonUtils.isConnected()) {
                    getJackpotResultHistory(date);
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }

                break;

            case "Starline History":
                toolbarTitle.setText(getString(R.string.starline_result_history));
                tv_selected_history_topic.setText(getString(R.string.starline_result_result_by_date));

                if (CommonUtils.isConnected()) {
                    getStarlineResultHistory(date);
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }

                break;
        }

    }

    private void getJackpotResultHistory(Date date) {
        // The list is cleared, and the adapter told, before the reply arrives; after a failed
        // request the list is shown empty.
        resultHistoryArrayList.clear();
        adapterResultHistory.notifyDataSetChanged();
        showProgressDialog();

        String formattedDate = sdf.format(date);
        RequestQueue requestQueue = App.getRequestQueue();
        // The date is formatted as yyyy-MM-dd from sdf, and the token is appended as is, with no
        // URL encoding.
        String url = AppConstants.PROD_BASE_URL.concat("jackpot_result.php?date=" + formattedDate + "&api_access_token=" + mPrefManager.getAccessToken());

        // Volley delivers this callback on the main thread, so the list and views can be changed
        // here directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            dismissProgressDialog();

            try {
                // If "records" is missing, getJSONArray throws, and the catch shows the empty
                // message because the list was already cleared.
                JSONArray recordsArray = response.getJSONArray("records");

                for (int i = 0; i < recordsArray.length(); i++) {
                    ResultHistory resultHistory = new ResultHistory();

                    JSONObject jsonObject = recordsArray.getJSONObject(i);

                    // getString throws if "result" or "time" is missing; the catch then shows the
                    // entries already added.
                    resultHistory.setResult(jsonObject.getString("result"));
                    resultHistory.setTime(jsonObject.getString("time"));

                    resultHistoryArrayList.add(resultHistory);
                }

                adapterResultHistory.notifyDataSetChanged();

                setNoHistoryAvailable();

            } catch (JSONException e) {
                e.printStackTrace();
                adapterResultHistory.notifyDataSetChanged();
                setNoHistoryAvailable();
            }

        }, error -> {
            // A network or HTTP error only closes the dialog and logs. The empty message is not
            // updated, so the cleared list keeps whatever visibility the previous fetch left.
            dismissProgressDialog();

            Log.i(TAG, error.toString());
        });

        requestQueue.add(jsonObjectRequest);

        // 15000 ms timeout with one retry. With the default backoff multiplier of 1, the retry's
        // timeout grows to 15000 + 15000 × 1 = 30000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same flow as getJackpotResultHistory except for the endpoint, so any parsing change must be
     * made in both methods.
     */
    private void getStarlineResultHistory(Date date) {
        resultHistoryArrayList.clear();
        adapterResultHistory.notifyDataSetChanged();
        showProgressDialog();

        String formattedDate = sdf.format(date);
        RequestQueue requestQueue = App.getRequestQueue();
        String url = AppConstants.PROD_BASE_URL.concat("starline_result.php?date=" + formattedDate + "&api_access_token=" + mPrefManager.getAccessToken());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            dismissProgressDialog();

            try {
                JSONArray recordsArray = response.getJSONArray("records");

                for (int i = 0; i < recordsArray.length(); i++) {
                    ResultHistory resultHistory = new ResultHistory();

                    JSONObject jsonObject = recordsArray.getJSONObject(i);

                    resultHistory.setResult(jsonObject.getString("result"));
                    resultHistory.setTime(jsonObject.getString("time"));

                    resultHistoryArrayList.add(resultHistory);
                }

                adapterResultHistory.notifyDataSetChanged();

                setNoHistoryAvailable();

            } catch (JSONException e) {
                e.printStackTrace();
                adapterResultHistory.notifyDataSetChanged();
                setNoHistoryAvailable();
            }

        }, error -> {
            dismissProgressDialog();

            Log.i(TAG, error.toString());
        });

        requestQueue.add(jsonObjectRequest);

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @OnClick(R.id.btn_select_result_date)
    void onSelectResultDate() {
        // Called through the binding's debouncing click listener on btn_select_result_date.
        setDateTimeField();
    }

    private void setDateTimeField() {
        // The picker's monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
        // The time of day in selectedDay is kept from when it was created.
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            selectedDay.set(Calendar.YEAR, year);
            selectedDay.set(Calendar.MONTH, monthOfYear);
            selectedDay.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel();
        };

        new DatePickerDialog(mActivity, dateSetListener, selectedDay.get(Calendar.YEAR),
                selectedDay.get(Calendar.MONTH), selectedDay.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Repeats the onCreate switch but leaves the title and topic alone, since the history type
     * cannot change while the activity runs.
     */
    private void updateLabel() {
        tvSelectedDate.setText(sdf.format(selectedDay.getTime()));

        String historyType = Objects.requireNonNull(intent.getStringExtra("history_type"));

        switch (historyType) {
            case "Jackpot History":
                if (CommonUtils.isConnected()) {
                    getJackpotResultHistory(selectedDay.getTime());
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }

                break;

            case "Starline History":
                if (CommonUtils.isConnected()) {
                    getStarlineResultHistory(selectedDay.getTime());
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }

                break;
        }
    }

    private void setNoHistoryAvailable() {
        // An empty list hides the RecyclerView and shows the message. Any other size does the
        // reverse.
        if (resultHistoryArrayList.size() == 0) {
            rvResultHistory.setVisibility(View.GONE);
            tvNoResultHistoryFound.setVisibility(View.VISIBLE);
        } else {
            rvResultHistory.setVisibility(View.VISIBLE);
            tvNoResultHistoryFound.setVisibility(View.GONE);
        }
    }
}
