/*
 * Checks that two dashboard entry points each open a web-page screen with the right title and
 * page: the drawer's how-to-play item and the toolbar's messaging icon. For each screen,
 * assertShowsPage compares the toolbar title, then the URL the WebView was last asked to load
 * against the production base URL plus the page name. It then fetches that same URL over HTTP to
 * prove the server really serves it. setUp waits for the backend and starts the host before each
 * test.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.utils.AppConstants;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void theDrawerOpensHowToPlayAndTheToolbarOpensTheChatBoardEachOnItsServerPage() throws Exception {
        Session.loggedIn("pages");
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_how_to_play));
        assertShowsPage(Host.nextScreen(dashboard, HowToPlayActivity.class), R.string.how_to_play, "how-to-play.php");

        // A fresh dashboard is launched for the second path, so the toolbar tap starts from a
        // dashboard that has not already navigated away.
        dashboard = Host.launch(DashboardActivity.class);
        dashboard.findViewById(R.id.ivMessaging).performClick();
        assertShowsPage(Host.nextScreen(dashboard, ChatBoardActivity.class), R.string.chat_board, "chat-board.php");
    }

    private static void assertShowsPage(Activity screen, int title, String page) throws Exception {
        assertEquals(screen.getString(title), ((TextView) screen.findViewById(R.id.tvToolbarTitle)).getText().toString());
        // The URL comes from Robolectric's WebView shadow, which records what loadUrl was given
        // without rendering anything.
        String url = shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(AppConstants.WEB_VIEW_PROD_BASE_URL + page, url);
        // The web view itself does not load under the host; the server must serve that page.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // The content type doubles as the failure message, so a failure shows what came back;
        // startsWith also accepts a charset suffix after text/html.
        assertTrue(connection.getContentType(), connection.getContentType().startsWith("text/html"));
        connection.disconnect();
    }
}
