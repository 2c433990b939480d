package com.galvozo.center.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.utils.PreferenceUtils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    private FCMService service;

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
        // setupService creates the service and runs its onCreate, so each test starts with a new
        // instance.
        service = Robolectric.setupService(FCMService.class);
    }

    @Test
    public void aDataMessageShowsANotificationAndRemoveSessionOrBlockDeviceLogsOut() {
        // loggedIn stores the login in preferences, so checklogin is true before any push.
        Session.loggedIn("push");
        PreferenceUtils prefs = new PreferenceUtils(Host.app());

        assertTrue(push("Result declared").contains("Result declared"));
        assertTrue(prefs.checklogin());

        // The remove_session message is expected to show as a notification titled with the
        // new-device text. contains only needs one of the showing notifications to match.
        assertTrue(push("remove_session").contains("Login from new device detected"));
        assertFalse(prefs.checklogin());

        // A new login is made because the remove_session push just cleared the previous one.
        Session.loggedIn("block");
        assertTrue(push("block_device").contains("Device Blocked"));
        assertFalse(prefs.checklogin());
    }

    @Test
    public void withNotificationsTurnedOffRemoveSessionOrBlockDeviceStillLogsOut() {
        Session.loggedIn("pushoff");
        PreferenceUtils prefs = new PreferenceUtils(Host.app());
        prefs.putIsNotificationEnabled(false);
        // An empty list means no notification was posted at all, yet the next check still expects
        // the login to be cleared.
        assertTrue(push("remove_session").isEmpty());
        assertFalse(prefs.checklogin());

        Session.loggedIn("blockoff");
        // The flag is set again for the new login instead of relying on the first setting
        // surviving the logout.
        prefs.putIsNotificationEnabled(false);
        assertTrue(push("block_device").isEmpty());
        assertFalse(prefs.checklogin());
    }

    /** Delivers a data message as Firebase does; returns the titles of the notifications showing. */
    private List<String> push(String title) {
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", title).addData("description", "MORNING STAR 128-1").addData("time", "10:15 AM").build());
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        // Every showing notification is checked, so the icon and description must hold for each
        // one, not only the newest.
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            assertEquals(R.drawable.ic_notification_icon, shown.getSmallIcon().getResId());
            // contentView is a RemoteViews; apply inflates it so its TextViews can be read.
            View view = shown.contentView.apply(Host.app(), null);
            assertEquals("MORNING STAR 128-1", ((TextView) view.findViewById(R.id.tv_notification_desc)).getText().toString());
            titles.add(((TextView) view.findViewById(R.id.tv_notification_title)).getText().toString());
        }
        return titles;
    }
}
