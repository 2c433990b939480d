/*
 * Walks a logged-in user from the dashboard drawer to the refer-and-earn screen. It checks the
 * referral code and how-it-works text shown there. It then checks that tapping the code copies it
 * to the clipboard and shows the copied indicator, and that the refer button starts a plain-text
 * share.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.PreferenceUtils;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityReferAndEarnTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void theDrawerOpensTheReferralCodeWhichCopiesAndShares() throws Exception {
        Session user = Session.loggedIn("refer");
        // What the splash screen stores from the server's app details at each start.
        JSONObject app = Session.post("app-version.php", new JSONObject().put("version", "1.0.8").put("package_name", "com.galvozo.center"));
        new PreferenceUtils(Host.app()).putInitialDetails(app.getString("popup_on_home"), app.getString("popup_on_home_url"),
                app.getString("telegram"), app.getString("how_to_refer"));
        String code = user.login.getString("refer_id");

        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // Calling the drawer's handler directly stands in for the user tapping the drawer item.
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_refer_and_earn));
        ActivityReferAndEarn screen = Host.nextScreen(dashboard, ActivityReferAndEarn.class);
        assertEquals(code, screen.tvReferralCode.getText().toString());
        // Html.fromHtml turns the server's HTML into the plain text the TextView shows, so the two
        // strings can be compared.
        assertEquals(Html.fromHtml(app.getString("how_to_refer")).toString(), screen.tvHowItWorksMsg.getText().toString());

        screen.tvReferralCode.performClick();
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, screen.icCopiedIndicator.getVisibility());

        // A condition that is already true with 0 millis runs the main looper for one 100 ms step
        // and returns. This lets the debouncer re-enable clicks after the code tap, before the
        // button is clicked.
        Host.until(() -> true, 0);
        screen.findViewById(R.id.btn_refer_now).performClick();
        Host.until(() -> true, 0);  // lets the click debouncer, shared by every screen, take clicks again
        // Robolectric records started activities instead of opening them, so the share intent is
        // read back here.
        Intent share = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String message = share.getStringExtra(Intent.EXTRA_TEXT);
        // The expected text, including the ": : " and the trailing space, is matched as the
        // message contains it.
        assertTrue(message, message.contains("referral code: : " + code + " "));
        assertTrue(message, message.endsWith(AppConstants.WEB_VIEW_PROD_BASE_URL + "refer.php?id=" + code));
    }
}
