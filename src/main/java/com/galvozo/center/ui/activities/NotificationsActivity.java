/*
 * Shows a list of notifications fetched from the server each time the screen resumes. onCreate
 * binds the views, sets up the toolbar and attaches an adapter to notificationsArrayList. onResume
 * then either calls getNotificationsData or shows the no-internet dialog. getNotificationsData
 * clears the shared list, requests the JSON, refills the list from its "records" array and
 * notifies the adapter, and showNoNotificationsAvailable swaps between the list and the
 * empty-state text. The adapter and the response callback share one list instance, so it is
 * changed in place and never reassigned.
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
import com.galvozo.center.adapters.AdapterNotifications;
import com.galvozo.center.model.Notifications;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationsActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_notifications)
    RecyclerView rvNotifications;
    @BindView(R.id.tv_no_notifications_available)
    TextView tvNoNotificationsAvailable;
    /**
     * Built over the same list object as notificationsArrayList, so filling that list and calling
     * notifyDataSetChanged is enough to redraw the rows.
     */
    AdapterNotifications adapterNotifications;
    ArrayList<Notifications> notificationsArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Must follow setContentView, since the @BindView fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);


        setUpToolbar((backIV, titleTV, walletLayout, walletBalance) -> {
            backIV.setOnClickListener(v -> {
                startActivityOnTop(DashboardActivity.class, true);
            });
            titleTV.setText(getResources().getString(R.string.notifications));
            walletLayout.setVisibility(View.GONE);
        });
        setUpToolbar((backIV, titleTV, walletLayout, walletBalance) -> {
            backIV.setOnClickListener(v -> onBackPressed());
            walletLayout.setVisibility(View.GONE);
        });
        notificationsArrayList = new ArrayList<>();
        adapterNotifications = new AdapterNotifications(getApplicationContext(), notificationsArrayList);
        rvNotifications.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvNotifications.setAdapter(adapterNotifications);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so coming back to this screen reloads the
        // list.
        if (CommonUtils.isConnected()) {
            getNotificationsData();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    private void getNotificationsData() {
        String url = AppConstants.PROD_BASE_URL.concat("notification.php");
        RequestQueue requestQueue = App.getRequestQueue();
        showProgressDialog();
        // Emptied before each load so that repeated resumes replace the rows instead of appending
        // duplicates.
        notificationsArrayList.clear();
        adapterNotifications.notifyDataSetChanged();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            dismissProgressDialog();
            try {
                // If "records" or any of the four string fields is missing, the JSONException
                // lands in the catch below. That skips both the adapter refresh and the
                // empty-state toggle.
                JSONArray jsonArray = response.getJSONArray("records");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Notifications notifications = new Notifications();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    notifications.setId(jsonObject.getString("id"));
                    notifications.setTitle(jsonObject.getString("title"));
                    notifications.setDescription(jsonObject.getString("description"));
                    notifications.setDate(jsonObject.getString("date"));

                    notificationsArrayList.add(notifications);
                }
                adapterNotifications.notifyDataSetChanged();

                showNoNotificationsAvailable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        requestQueue.add(request);
        // The first attempt times out after 15 s and one retry is allowed. Volley adds timeout ×
        // 1.0 to the timeout before retrying, so the retry waits 30 s.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Called only after a successful parse. An empty "records" array shows the message and hides
     * the list; otherwise the list is shown and the message hidden.
     */
    private void showNoNotificationsAvailable() {
        if (notificationsArrayList.size() == 0) {
            tvNoNotificationsAvailable.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.GONE);
        } else {
            tvNoNotificationsAvailable.setVisibility(View.GONE);
            rvNotifications.setVisibility(View.VISIBLE);
        }
    }
}
