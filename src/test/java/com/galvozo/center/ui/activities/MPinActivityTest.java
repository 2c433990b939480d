/*
 * Tests the MPIN screen that a logged-in user reaches from Splash. A user with no MPIN sets one by
 * filling the four digit boxes, which leads to the dashboard. A later start checks the typed MPIN,
 * shows an invalid-MPIN dialog on a mismatch and opens the dashboard on a match. The second test
 * checks that digits typed before the server's answer set nothing, so the MPIN stored on the
 * server wins. The third checks that logging out from this screen ends the session and opens
 * Login. Every test starts with first-time login marked as done.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.utils.PermissionPrefUtils;
import com.galvozo.center.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MPIN login: Splash (logged in, MPIN login on) -> MPinActivity -> set or enter the MPIN -> Dashboard. */
@RunWith(RobolectricTestRunner.class)
public class MPinActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
        // With first-time login off, Splash for a logged-in user is expected to lead to
        // MPinActivity.
        new PermissionPrefUtils(Host.app()).putFirstTimeLogin(false);
    }

    @Test
    public void theFirstStartSetsTheMpinAndALaterStartLogsInWithIt() throws Exception {
        Session user = Session.loggedIn("mpin");

        MPinActivity mpin = Host.nextScreen(Host.launch(SplashActivity.class), MPinActivity.class);
        assertTrue(Host.until(() -> mpin.tvMPinMsg.getText().toString().equals(mpin.getString(R.string.please_set_mpin_to_login)), 20000));
        // There is no MPIN yet, so "forgot MPIN" stays hidden.
        assertEquals(View.GONE, mpin.tvForgotMpin.getVisibility());
        // Filling the fourth box is enough to submit; no button is tapped before the dashboard
        // opens.
        type(mpin, "4729");
        // Each box shows "*" in place of the typed digit.
        assertEquals("*", mpin.etMPinOne.getTransformationMethod().getTransformation(mpin.etMPinOne.getText(), mpin.etMPinOne).toString());
        Host.nextScreen(mpin, DashboardActivity.class);
        // The server now holds the MPIN typed on the first start.
        assertEquals("4729", user.mpin());

        MPinActivity later = Host.nextScreen(Host.launch(SplashActivity.class), MPinActivity.class);
        // The wait lets the loading dialog close before typing, since digits typed earlier are
        // ignored, as the next test shows.
        assertTrue(Host.until(() -> !Host.latestDialog().isShowing(), 20000));
        // 4720 differs from 4729 only in the last digit and must still be refused.
        type(later, "4720");
        View ok = Host.latestDialog().findViewById(R.id.btn_invalid_mpin_ok);
        assertTrue("the invalid MPIN dialog", ok != null && Host.latestDialog().isShowing());
        click(ok);
        assertFalse(Host.latestDialog().isShowing());
        // Dismissing the dialog clears the boxes, so a new MPIN can be typed.
        assertEquals("", later.etMPinFour.getText().toString());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        type(later, "4729");
        DashboardActivity dashboard = Host.nextScreen(later, DashboardActivity.class);
        // its games, then its profile load: let that end in this test, not in the next one
        assertTrue(Host.until(() -> dashboard.tvUserProfileName.getText().length() > 0, 20000));
    }

    @Test
    public void digitsTypedBeforeTheServerAnsweredSetNoMpin() throws Exception {
        Session user = Session.loggedIn("mpinwait");
        MPinActivity mpin = Host.launch(MPinActivity.class);
        assertTrue(Host.until(() -> mpin.tvMPinMsg.getText().toString().equals(mpin.getString(R.string.please_set_mpin_to_login)), 20000));

        // set meanwhile on another phone; back on this screen, the user types before the server answers
        user.setMpin("1111");
        // The screen is left and resumed after the server already holds "1111", so it reloads
        // while no MPIN is stored on the phone.
        Host.leaveAndReturn(mpin);
        assertNull(new PreferenceUtils(Host.app()).getMPin());
        // These digits arrive while the reload is pending, and the next checks prove they neither
        // replace the server's value nor open the dashboard.
        type(mpin, "2222");

        // The phone ends up storing the server's MPIN, and the server's value is unchanged.
        assertTrue(Host.until(() -> "1111".equals(new PreferenceUtils(Host.app()).getMPin()), 20000));
        assertEquals("1111", user.mpin());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void logoutOnTheMpinScreenEndsTheSessionAndOpensLogin() {
        Session.loggedIn("mpinout");
        MPinActivity mpin = Host.launch(MPinActivity.class);

        click(mpin.findViewById(R.id.tv_logout));

        Host.nextScreen(mpin, LoginActivity.class);
        assertFalse(new PreferenceUtils(Host.app()).checklogin());
    }

    private static void type(MPinActivity mpin, String digits) {
        EditText[] boxes = {mpin.etMPinOne, mpin.etMPinTwo, mpin.etMPinThree, mpin.etMPinFour};
        // One character goes into each box, so digits must have at least four characters.
        for (int i = 0; i < 4; i++) boxes[i].setText(digits.substring(i, i + 1));
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void click(View view) {
        view.performClick();
        Host.until(() -> true, 0);
    }
}
