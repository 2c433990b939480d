/*
 * Checks the notifications screen against what the server holds. The first test opens the screen
 * from the dashboard bell, fetches the same list straight from notification.php, and compares
 * title, description and date row by row. It also checks that the empty-list message is hidden.
 * The second test leaves and returns to the screen, scrolls while the reload is pending, and
 * checks that no extra rows appear.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.row;
import static com.galvozo.center.ui.activities.BidPath.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void theDashboardBellOpensTheNotificationsTheServerHolds() throws Exception {
        Session.loggedIn("notice");
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        dashboard.findViewById(R.id.ivNotifications).performClick();
        NotificationsActivity screen = Host.nextScreen(dashboard, NotificationsActivity.class);

        // The list is read straight from the server so the expected rows match whatever it holds
        // now; the check needs at least one notice.
        JSONArray held = Session.post("notification.php", new JSONObject()).getJSONArray("records");
        assertTrue(held.length() > 0);
        // The screen fills its list asynchronously, so the row count is awaited before any row is
        // read.
        assertTrue(Host.until(() -> screen.adapterNotifications.getItemCount() == held.length(), 20000));
        // Row i is compared with record i, so the screen must keep the server's order.
        for (int i = 0; i < held.length(); i++) {
            View row = row(screen.rvNotifications, i);
            JSONObject n = held.getJSONObject(i);
            assertEquals(n.getString("title"), text(row, R.id.tv_notification_title));
            assertEquals(n.getString("description"), text(row, R.id.tv_notification_description));
            assertEquals(n.getString("date"), text(row, R.id.tv_notification_date_time));
        }
        assertEquals(View.GONE, screen.tvNoNotificationsAvailable.getVisibility());
        assertEquals(screen.getString(R.string.notifications), text(screen.getWindow().getDecorView(), R.id.tvToolbarTitle));
    }

    @Test
    public void comingBackToTheScreenShowsNoStaleRowsWhileItReloads() {
        Session.loggedIn("noticeback");
        NotificationsActivity screen = Host.launch(NotificationsActivity.class);
        assertTrue(Host.until(() -> screen.rvNotifications.getChildCount() > 0, 20000));

        // Leaving and returning starts a reload of the list.
        Host.leaveAndReturn(screen);
        // a scroll while the reload is pending
        screen.rvNotifications.scrollBy(0, 10);
        // A scroll makes the list lay out its rows again; rows left over from before the reload
        // would show up as extra child views here.
        assertEquals(screen.adapterNotifications.getItemCount(), screen.rvNotifications.getChildCount());
    }
}
