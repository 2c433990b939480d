/*
 * Robolectric tests for the dashboard, reached the way a user reaches it by startAtDashboard:
 * Splash, then MPIN (setting 1111), then Dashboard once games and profile have loaded. They check
 * the games list and its info dialog, what each game's play button opens by status, drawer, wallet
 * and jackpot navigation, and logout clearing stored preferences. Two tests call onRefresh
 * directly: one counts Volley dispatcher threads before and after, and one refreshes after a login
 * elsewhere made the token invalid.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.utils.PermissionPrefUtils;
import com.galvozo.center.utils.PreferenceUtils;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void listsTheServersGamesWithTheBalanceTheUserNameAndTheNotice() throws Exception {
        Session session = Session.loggedIn("dash");
        // A credit of 250 gives a nonzero balance to compare with the wallet text.
        session.credit(250);
        DashboardActivity dashboard = startAtDashboard();

        // The server lists three games; row 1 is closed and row 2 shows a panna result.
        assertEquals(3, dashboard.adapterMatkaGame.getItemCount());
        assertEquals("MORNING STAR", text(row(dashboard, 0), R.id.tv_game_name));
        assertEquals("Betting is Closed for Today", text(row(dashboard, 1), R.id.tv_game_status));
        assertEquals("128-15-***", text(row(dashboard, 2), R.id.tv_panna_name));
        // The expected value is read back through session.balance(), not the literal 250.
        assertEquals(String.valueOf(session.balance()), dashboard.tvWalletBalance.getText().toString());
        assertEquals(session.username, dashboard.tvUserProfileName.getText().toString());
        // stored by SplashActivity from app-version.php
        assertTrue(dashboard.tvLorenNotice.getText().toString().startsWith("Welcome!"));

        // The info dialog of row 2 names DAY SPARK and its close time.
        row(dashboard, 2).findViewById(R.id.btn_game_info).performClick();
        Dialog info = Host.latestDialog();
        assertEquals("DAY SPARK", ((TextView) info.findViewById(R.id.tvGameName)).getText().toString());
        assertEquals("03:00 PM", ((TextView) info.findViewById(R.id.close_bid_last_time)).getText().toString());
    }

    @Test
    public void aClosedGameRefusesPlayAndAnOpenOneOpensTheSessionItBidsFor() {
        Session.loggedIn("play");
        DashboardActivity dashboard = startAtDashboard();

        // the closed game's card, then its play button
        row(dashboard, 1).performClick();
        // Both the card and its play button only toast; peekNextStartedActivity being null shows
        // no screen was started.
        assertEquals("Betting is Closed for Today", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());
        row(dashboard, 1).findViewById(R.id.btn_play_game).performClick();
        assertEquals("Betting is Closed for Today", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());

        // Open game row 0 leads to the Open game dashboard, and row 2 leads to the Close one, each
        // carrying its game info.
        row(dashboard, 0).findViewById(R.id.btn_play_game).performClick();
        OpenGameDashboardActivity open = Host.nextScreen(dashboard, OpenGameDashboardActivity.class);
        assertEquals("MORNING STAR", open.matkaGameInfo.getName());

        row(dashboard, 2).findViewById(R.id.btn_play_game).performClick();
        CloseGameDashboardActivity close = Host.nextScreen(dashboard, CloseGameDashboardActivity.class);
        assertEquals("DAY SPARK", close.matkaGameInfo.getName());
    }

    @Test
    public void theDrawerWalletAndJackpotCardOpenTheirScreens() throws Exception {
        Session session = Session.loggedIn("nav");
        DashboardActivity dashboard = startAtDashboard();

        ActivityReferAndEarn refer = drawer(dashboard, R.id.nav_refer_and_earn, ActivityReferAndEarn.class);
        // The referral code shown comes from the refer_id in the login response.
        assertEquals(session.login.getString("refer_id"), refer.tvReferralCode.getText().toString());
        assertTrue(refer.tvHowItWorksMsg.getText().toString().startsWith("Refer and earn"));

        dashboard.tvWalletBalance.performClick();
        Host.nextScreen(dashboard, FundsActivity.class);

        dashboard.findViewById(R.id.btn_kuber_jackpot).performClick();
        Host.nextScreen(dashboard, KuberJackpotActivity.class);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        Session.loggedIn("out");
        DashboardActivity dashboard = startAtDashboard();
        PreferenceUtils prefs = new PreferenceUtils(Host.app());
        // 1111 is the MPIN startAtDashboard typed.
        assertEquals("1111", prefs.getMPin());

        // Logout leads to LoginActivity; afterwards the login flag, token and MPIN are gone from
        // preferences.
        drawer(dashboard, R.id.nav_logout, LoginActivity.class);

        assertTrue(dashboard.isFinishing());
        assertFalse(prefs.checklogin());
        assertNull(prefs.getAccessToken());
        assertNull(prefs.getMPin());
    }

    @Test
    public void reloadingTheGamesStartsNoNewRequestThreads() {
        Session.loggedIn("reload");
        DashboardActivity dashboard = startAtDashboard();
        // Counts Volley's dispatcher threads before the refreshes, so the comparison below is
        // relative to what already runs.
        long before = requestThreads();

        // Two refreshes back to back, then two seconds of main-looper time so the delayed reload
        // runs.
        dashboard.onRefresh();
        dashboard.onRefresh();
        // the pull waits two seconds before it reloads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The count must be unchanged after both reloads.
        assertEquals(before, requestThreads());
    }

    @Test
    public void aRefreshAfterTheSessionLapsedShowsNoStaleGamesAndClosesItsProgress() throws Exception {
        Session session = Session.loggedIn("lapse");
        DashboardActivity dashboard = startAtDashboard();
        // the user logs in on another phone, so this phone's token is refused
        Session.post("login.php", new JSONObject().put("username", session.username)
                .put("password", session.password).put("device_id", "other-phone"));

        // This refresh runs with the token the server has just refused.
        dashboard.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a scroll while the reload is pending
        dashboard.rvMatkaGames.scrollBy(0, 10);
        // Laid-out rows must match the adapter's count, so the list shows no rows its adapter no
        // longer holds.
        assertEquals(dashboard.adapterMatkaGame.getItemCount(), dashboard.rvMatkaGames.getChildCount());

        // The latest dialog must still close even though the reload was refused.
        assertTrue(Host.until(() -> !Host.latestDialog().isShowing(), 20000));
    }

    private static long requestThreads() {
        // getAllStackTraces covers all live threads; only NetworkDispatcher and CacheDispatcher
        // instances are counted.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher).count();
    }

    /**
     * A logged-in start as the user makes it: Splash (app details from app-version.php) -> MPIN,
     * where a user without one sets 1111 -> Dashboard, with its games and profile loaded.
     */
    static DashboardActivity startAtDashboard() {
        // This is set before Splash launches; the test then expects MPinActivity as Splash's next
        // screen.
        new PermissionPrefUtils(Host.app()).putFirstTimeLogin(false);
        MPinActivity mpin = Host.nextScreen(Host.launch(SplashActivity.class), MPinActivity.class);
        // the user types once the screen asks for a new MPIN, that is once the server answered
        assertTrue(Host.until(() -> mpin.tvMPinMsg.getText().toString().equals(mpin.getString(R.string.please_set_mpin_to_login)), 20000));
        // Each of the four digit fields gets "1", giving the MPIN 1111 that
        // logoutClearsTheSessionAndOpensLogin reads back.
        for (EditText digit : new EditText[]{mpin.etMPinOne, mpin.etMPinTwo, mpin.etMPinThree, mpin.etMPinFour}) {
            digit.setText("1");
        }
        DashboardActivity dashboard = Host.nextScreen(mpin, DashboardActivity.class);
        // The dashboard is returned only once both the games list and the profile name have
        // loaded, within 20000 ms.
        assertTrue(Host.until(() -> dashboard.adapterMatkaGame.getItemCount() > 0
                && dashboard.tvUserProfileName.getText().length() > 0, 20000));
        return dashboard;
    }

    /** Picks a drawer item and goes on to the screen it opens. */
    static <T extends Activity> T drawer(DashboardActivity dashboard, int item, Class<T> screen) {
        NavigationView navigation = dashboard.findViewById(R.id.nav_view);
        // performIdentifierAction returns whether the item was handled, so the assertion fails for
        // an item that does nothing.
        assertTrue(navigation.getMenu().performIdentifierAction(item, 0));
        return Host.nextScreen(dashboard, screen);
    }

    private static View row(DashboardActivity dashboard, int position) {
        // Unlike BidPath.row this does not scroll, so the position must already be laid out.
        return dashboard.rvMatkaGames.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
