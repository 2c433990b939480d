/*
 * Walks the settings screen opened from the dashboard drawer. Its switches write notification
 * preferences, read back through PreferenceUtils. The master switch stops an incoming push from
 * posting a notification. The MPIN controls lead to GeneratePinActivity or, once MPIN login is
 * off, make a fresh splash end at LoginActivity.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.service.FCMService;
import com.galvozo.center.utils.PreferenceUtils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void switchesSilencePushesDropATopicAndTurnOffMPinLogin() {
        Session.loggedIn("set");
        DashboardActivity dashboard = DashboardActivityTest.startAtDashboard();
        SettingsActivity settings = DashboardActivityTest.drawer(dashboard, R.id.nav_settings, SettingsActivity.class);
        PreferenceUtils prefs = new PreferenceUtils(Host.app());

        // the topics DashboardActivity.onResume subscribes
        settings.switchStarlineNotification.performClick();
        // Only the starline flag flips; the main, game and jackpot flags stay on.
        assertFalse(prefs.isStarlineNotificationEnabled());
        assertTrue(prefs.isMainNotificationEnabled() && prefs.isGameNotificationEnabled() && prefs.isJackpotNotificationEnabled());

        settings.switchNotifications.performClick();
        // With notifications switched off, a data message handed straight to the service must post
        // nothing.
        FCMService service = Robolectric.setupService(FCMService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Result declared").addData("description", "MORNING STAR 128-1").addData("time", "10:15 AM").build());
        NotificationManager notifications = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());

        // The change-MPIN button opens the PIN screen without leaving settings.
        settings.findViewById(R.id.btn_settings_change_mpin).performClick();
        Host.nextScreen(settings, GeneratePinActivity.class);

        settings.switchMPinLogin.performClick();
        // A new splash start now ends at LoginActivity.
        Host.nextScreen(Host.launch(SplashActivity.class), LoginActivity.class);
    }
}
