/*
 * Receives Firebase Cloud Messaging pushes and turns their data payload into notifications that
 * open DashboardActivity. onMessageReceived checks the user's notification preference.
 * handleMessage then reads title, description and time from the payload and calls
 * showGroupNotification on Android O and later, or showSmallNotification on older versions. Two
 * titles, remove_session and block_device, get fixed display text and also log the user out
 * through PreferenceUtils. The display methods share the notification manager, the intent and
 * builder fields, the bundle id counter and the static App.singleNotificationId, and they rely on
 * handleMessage having set the manager first.
 */
package com.galvozo.center.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galvozo.center.App;
import com.galvozo.center.R;
import com.galvozo.center.ui.activities.DashboardActivity;
import com.galvozo.center.utils.PreferenceUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMService extends FirebaseMessagingService {


    /**
     * The intent, PendingIntent and builder fields are rebuilt on every display call and only hold
     * the latest values; within one group call they are overwritten, first for the summary and
     * then for the child.
     */
    Intent resultIntent;
    PendingIntent resultPendingIntent;
    /**
     * Set in handleMessage before either display method runs; both methods use it without a null
     * check.
     */
    NotificationManager notificationManager;
    NotificationCompat.Builder summaryNotificationBuilder;
    /**
     * Summary notification id and group key suffix. It starts at 100, stays fixed in
     * showGroupNotification, and grows by 100 on each showSmallNotification call.
     */
    int bundleNotificationId = 100;
    String bundle_notification_id;
    private PreferenceUtils mPrefManager;

    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
        // The token is only logged; nothing here stores or sends it.
        Log.e("newToken ", newToken);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here so onMessageReceived can read the preference on the very first message.
        mPrefManager = new PreferenceUtils(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A disabled preference drops the notification, but session removal or block commands
        // still log the user out.
        if (mPrefManager.getIsNotificationEnabled()) {
            handleMessage(remoteMessage);
        } else if ("remove_session".equals(remoteMessage.getData().get("title"))
                || "block_device".equals(remoteMessage.getData().get("title"))) {
            mPrefManager.logoutUser();
        }

    }

    public void handleMessage(RemoteMessage remoteMessage) {
        // A message with an empty data map shows nothing.
        if (remoteMessage.getData().size() > 0) {

            // The string map is copied into JSON so getString can be used. getString throws
            // JSONException for a missing key, which ends the branch before the logout call that
            // follows it.
            JSONObject json = new JSONObject(remoteMessage.getData());
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                Log.e("Notification ", json.toString());
                // remove_session and block_device get fixed display text; any other title is shown
                // as sent. In both special cases the logout follows the notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (json.getString("title").equals("remove_session")) {
                        showGroupNotification("Login from new device detected", json.getString("description"), json.getString("time"));
                        mPrefManager.logoutUser();
                    } else if (json.getString("title").equals("block_device")) {
                        showGroupNotification("Device Blocked", json.getString("description"), json.getString("time"));
                        mPrefManager.logoutUser();
                    } else {
                        showGroupNotification(json.getString("title"), json.getString("description"), json.getString("time"));
                    }
                } else {
                    if (json.getString("title").equals("remove_session")) {
                        showSmallNotification("Login from new device detected", json.getString("description"), json.getString("time"));
                        mPrefManager.logoutUser();
                    } else if (json.getString("title").equals("block_device")) {
                        showSmallNotification("Device Blocked", json.getString("description"), json.getString("time"));
                        mPrefManager.logoutUser();
                    } else {
                        showSmallNotification(json.getString("title"), json.getString("description"), json.getString("time"));
                    }

                }

            } catch (JSONException e) {
                // A malformed payload is only printed; no notification is shown and nothing is
                // rethrown.
                e.printStackTrace();
            }
        }
    }

    private void showGroupNotification(String title, String description, String timestamp) {
        Log.e("GroupNotification ", title + " " + description + " " + timestamp);
        // With the id at 100 the group key is "bundle_notification_100". Every call reuses that
        // key until showSmallNotification changes the id, so children stack under one summary.
        bundle_notification_id = "bundle_notification_" + bundleNotificationId;
        final RemoteViews smallRemoteView = new RemoteViews(getPackageName(), R.layout.custom_normal);
        RemoteViews bigRemoteView = new RemoteViews(getPackageName(), R.layout.custom_expanded);
        // set remote view as xml layout
        bigRemoteView.setTextViewText(R.id.tv_notification_title, title);
        bigRemoteView.setTextViewText(R.id.tv_notification_desc, description);
        bigRemoteView.setTextViewText(R.id.tv_notification_time, timestamp);

        resultIntent = new Intent(this, DashboardActivity.class);
        // passing data from notification to activity
        resultIntent.putExtra("notification", "Summary Notification Clicked");
        resultIntent.putExtra("notification_id", bundleNotificationId);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code equals the bundle id, and FLAG_UPDATE_CURRENT makes a repeat call with
        // that code replace the extras of the existing PendingIntent.
        resultPendingIntent = PendingIntent.getActivity(this, bundleNotificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are created only while fewer than two exist. The low-importance bundle
            // channel carries summaries and the default-importance one carries single
            // notifications.
            if (notificationManager.getNotificationChannels().size() < 2) {


                NotificationChannel summaryNotificationChannel = new NotificationChannel("bundle_channel_id", "bundle_channel_name", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(summaryNotificationChannel);


                NotificationChannel singleNotificationChannel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(singleNotificationChannel);

            }
        } else {
            smallRemoteView.setTextViewText(R.id.normal_textview, title);
            smallRemoteView.setTextViewText(R.id.tv_notification_time, timestamp);
            smallRemoteView.setTextViewText(R.id.desc_textview, description);
        }

        // setWhen(0) with setShowWhen(false) hides the system timestamp; the payload time appears
        // in the custom layout instead.
        summaryNotificationBuilder = new NotificationCompat.Builder(this, "bundle_channel_id")
                .setWhen(0)
                .setShowWhen(false)
                .setGroup(bundle_notification_id)
                .setGroupSummary(true)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentIntent(resultPendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            summaryNotificationBuilder.setCustomContentView(bigRemoteView);
        } else {
            summaryNotificationBuilder.setStyle(new NotificationCompat.InboxStyle());
            summaryNotificationBuilder.setCustomContentView(smallRemoteView);
            summaryNotificationBuilder.setCustomBigContentView(bigRemoteView);
        }


        // Keeps child ids away from the summary id. With the bundle id at 100 and the shared
        // counter at 100, the child gets 101, and the next message gets 102.
        if (App.singleNotificationId == bundleNotificationId) {
            App.singleNotificationId = (bundleNotificationId + 1);
        } else {
            App.singleNotificationId++;
        }


        // The intent fields are reused for the child. The summary's PendingIntent was already
        // attached to its builder, so overwriting them here does not change the summary.
        resultIntent = new Intent(this, DashboardActivity.class);
        resultIntent.putExtra("notification", "Single notification clicked");
        resultIntent.putExtra("notification_id", App.singleNotificationId);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id is the request code, so each notification keeps its own extras.
        resultPendingIntent = PendingIntent.getActivity(this, App.singleNotificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_id")
                .setWhen(0)
                .setShowWhen(false)
                .setGroup(bundle_notification_id)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setGroupSummary(false)
                .setContentIntent(resultPendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCustomContentView(bigRemoteView);
        } else {
            builder.setStyle(new NotificationCompat.InboxStyle());
            builder.setCustomContentView(smallRemoteView);
            builder.setCustomBigContentView(bigRemoteView);
        }
        // The child is posted first under its own id, then the summary under the bundle id.
        // Because the id is the same, this replaces the earlier summary instead of adding another.
        notificationManager.notify(App.singleNotificationId, builder.build());
        notificationManager.notify(bundleNotificationId, summaryNotificationBuilder.build());
    }

    private void showSmallNotification(String title, String description, String timestamp) {
        Log.e("SmallNotification ", title + " " + description + " " + timestamp);

        final RemoteViews smallRemoteView = new RemoteViews(getPackageName(), R.layout.custom_normal);
        RemoteViews bigRemoteView = new RemoteViews(getPackageName(), R.layout.custom_expanded);
        // set remote view as xml layout
        bigRemoteView.setTextViewText(R.id.tv_notification_title, title);
        bigRemoteView.setTextViewText(R.id.tv_notification_desc, description);
        bigRemoteView.setTextViewText(R.id.tv_notification_time, timestamp);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only the bundle channel is created on this path, and the summary builder below posts
            // to it.
            NotificationChannel summaryNotificationChannel = new NotificationChannel("bundle_channel_id", "bundle_channel_name", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(summaryNotificationChannel);

        } else {
            smallRemoteView.setTextViewText(R.id.normal_textview, title);
            smallRemoteView.setTextViewText(R.id.tv_notification_time, timestamp);
            smallRemoteView.setTextViewText(R.id.desc_textview, description);
        }

        // Each call moves to a fresh id and group: 100 becomes 200, then 300, so each notification
        // stands alone as its own summary. The shared counter is set to match, so a later
        // showGroupNotification call starts children at the new id plus one.
        bundleNotificationId += 100;
        App.singleNotificationId = bundleNotificationId;
        bundle_notification_id = "bundle_notification_" + bundleNotificationId;
        resultIntent = new Intent(this, DashboardActivity.class);
        // passing data from notification to activity
        resultIntent.putExtra("notification", "Summary Notification Clicked");
        resultIntent.putExtra("notification_id", bundleNotificationId);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultPendingIntent = PendingIntent.getActivity(this, bundleNotificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // Only this summary builder is posted; no child notification is built on this path.
        summaryNotificationBuilder = new NotificationCompat.Builder(this, "bundle_channel_id")
                .setWhen(0)
                .setShowWhen(false)
                .setGroup(bundle_notification_id)
                .setGroupSummary(true)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentIntent(resultPendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            summaryNotificationBuilder.setCustomContentView(bigRemoteView);
            notificationManager.notify(bundleNotificationId, summaryNotificationBuilder.build());
        } else {
            summaryNotificationBuilder.setStyle(new NotificationCompat.InboxStyle());
            summaryNotificationBuilder.setCustomContentView(smallRemoteView);
            summaryNotificationBuilder.setCustomBigContentView(bigRemoteView);
            // Below O the id comes from the clock in seconds, reduced modulo Integer.MAX_VALUE so
            // the int cast stays non-negative; for example, 3,000,000,000 becomes 852,516,353. Two
            // messages within the same second share an id, and the second replaces the first.
            final long unixTime = new Date().getTime() / 1000L;
            final int time = (int) (unixTime % Integer.MAX_VALUE);
            notificationManager.notify(time, summaryNotificationBuilder.build());
        }
    }

}
