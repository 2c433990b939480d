/*
 * Sets a known MPIN on the server and in local preferences, then walks through the change-MPIN
 * dialog. The dialog requests an OTP, the test waits for the SMS on its session, and it fills in
 * the code, the old MPIN and the new one. A wrong old MPIN brings up the invalid-MPIN dialog and
 * leaves the server value as it was. The right one leads to the dashboard, with the new MPIN held
 * both on the server and in preferences.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Change MPIN: Settings -> GeneratePinActivity -> OTP by SMS, old and new MPIN -> mpin.php. */
@RunWith(RobolectricTestRunner.class)
public class GeneratePinActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void changeMpinWithTheTextedOtpAndTheOldMpin() throws Exception {
        Session user = Session.loggedIn("chmpin");
        user.setMpin("1357");
        new PreferenceUtils(Host.app()).setMPin("1357");   // as MPinActivity stored it at login
        SettingsActivity settings = Host.launch(SettingsActivity.class);
        click(settings.findViewById(R.id.btn_settings_change_mpin));
        GeneratePinActivity generate = Host.nextScreen(settings, GeneratePinActivity.class);

        // This button only opens the dialog; the OTP is requested from inside it.
        click(generate.findViewById(R.id.btn_change_mpin));
        Dialog dialog = Host.latestDialog();
        click(dialog.findViewById(R.id.tv_request_otp));
        // The SMS is read from the test session, which is polled for up to 20 seconds.
        assertTrue("no OTP", Host.until(() -> user.sms() != null, 20000));
        set(dialog, R.id.et_otp, otpIn(user.sms()));
        set(dialog, R.id.et_old_mpin, "1358");
        set(dialog, R.id.et_new_mpin, "2468");
        set(dialog, R.id.et_confirm_new_mpin, "2468");
        // The old MPIN 1358 differs from the stored 1357 in one digit, so the update must stop at
        // the invalid-MPIN dialog.
        click(dialog.findViewById(R.id.btn_update_mpin));
        click(Host.latestDialog().findViewById(R.id.btn_invalid_mpin_ok));   // the old MPIN is checked
        assertEquals("1357", user.mpin());

        set(dialog, R.id.et_old_mpin, "1357");
        // The same dialog stays open with its OTP and new MPIN kept, so only the old MPIN is
        // corrected before update is tapped again.
        click(dialog.findViewById(R.id.btn_update_mpin));
        Host.nextScreen(generate, DashboardActivity.class);
        assertEquals("2468", user.mpin());
        assertEquals("2468", new PreferenceUtils(Host.app()).getMPin());
    }

    private static void set(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The code as the user reads it in the SMS. */
    private static String otpIn(String sms) {
        // Takes the first run of digits, so the SMS must not carry any other number before the
        // code.
        Matcher m = Pattern.compile("\\d+").matcher(sms);
        assertTrue(sms, m.find());
        return m.group();
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void click(View view) {
        view.performClick();
        Host.until(() -> true, 0);
    }
}
