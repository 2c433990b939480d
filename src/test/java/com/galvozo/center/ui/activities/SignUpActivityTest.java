/*
 * Covers sign-up from the login screen through OTP verification to a first login, the checks on
 * each sign-up field, and a wrong OTP. The OTP is read from an outbox file named by the
 * backend.outbox system property, where each line starts with the mobile number and a tab. Each
 * test gets its own username and mobile from setUp, so accounts made by earlier runs do not
 * collide. The local click helper lets the main looper run after each tap before the next.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Sign up: Login -> SignUpActivity -> OtpVerificationActivity (OTP from the stand-in's SMS) -> signup.php. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    /**
     * Shared by the tests in this class, so two setUps with the same clock reading still give
     * different names and numbers.
     */
    private static final AtomicInteger count = new AtomicInteger();

    private String username, mobile;

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
        // stamp keeps the low eight digits of the nanosecond clock.
        long stamp = System.nanoTime() % 100000000L;
        int n = count.incrementAndGet();
        username = "signup" + n + "x" + stamp;
        // An 8 and then nine digits makes ten: stamp 12345678 and n 1 give (123456780 + 1) %
        // 1000000000 = 123456781, so the number is 8123456781.
        mobile = String.format("8%09d", (stamp * 10 + n) % 1000000000L);
    }

    @Test
    public void signUpWithTheTextedOtpThenLogIn() {
        LoginActivity login = Host.launch(LoginActivity.class);
        click(login.findViewById(R.id.tv_sign_up));
        SignUpActivity signUp = Host.nextScreen(login, SignUpActivity.class);

        fill(signUp, "New Player", username, mobile, "pw-1234", "pw-1234");
        click(signUp.findViewById(R.id.btn_sign_up));
        OtpVerificationActivity otp = Host.nextScreen(signUp, OtpVerificationActivity.class);
        // Session.code pulls the code out of the SMS text for typeOtp, which needs at least four
        // characters.
        typeOtp(otp, Session.code(awaitSms()));
        click(otp.findViewById(R.id.submit_otp));

        Dialog success = dialogWith(R.id.btn_registration_success);
        assertEquals("Registration successful. Please login to continue.",
                ((TextView) success.findViewById(R.id.tv_registration_success)).getText().toString());
        click(success.findViewById(R.id.btn_registration_success));
        // Dismissing the success dialog returns to a new LoginActivity.
        LoginActivity again = Host.nextScreen(otp, LoginActivity.class);

        again.etUserName.setText(username);
        again.etPassword.setText("pw-1234");
        click(again.findViewById(R.id.btn_login));
        Host.nextScreen(again, DashboardActivity.class);
        PreferenceUtils prefs = new PreferenceUtils(Host.app());
        assertTrue(prefs.checklogin());
        // The stored phone carries +91 before the ten digits typed.
        assertEquals("+91" + mobile, prefs.getUserPhoneNo());
        assertEquals("New Player", prefs.getUserName());
    }

    @Test
    public void signUpChecksEachFieldBeforeAskingForAnOtp() {
        SignUpActivity signUp = Host.launch(SignUpActivity.class);

        // Nothing is filled yet, so the name is refused first; each later step fills one more
        // field correctly.
        assertRefused(signUp, signUp.etName, R.string.invalid_name);
        fill(signUp, "New Player", "", "", "", "");
        assertRefused(signUp, signUp.etUserName, R.string.invalid_username);
        // A space inside the number is enough to refuse it.
        fill(signUp, "New Player", username, "98765 4321", "", "");
        assertRefused(signUp, signUp.etUserMobileNo, R.string.invalid_mobile_no);
        fill(signUp, "New Player", username, mobile, "", "");
        assertRefused(signUp, signUp.etPassword, R.string.invalid_password);
        fill(signUp, "New Player", username, mobile, "pw-1234", "pw-1235");
        // The passwords differ only in their last character.
        assertRefused(signUp, signUp.etConfirmPassword, R.string.password_not_matching);
    }

    @Test
    public void aWrongOtpShowsTheInvalidOtpDialogAndSignsNobodyUp() throws Exception {
        Intent extras = new Intent(Host.app(), OtpVerificationActivity.class).putExtra("name", "New Player")
                .putExtra("username", username).putExtra("mobile", mobile).putExtra("password", "pw-1234");
        OtpVerificationActivity otp = Host.launch(OtpVerificationActivity.class, extras);
        // The code sent to this mobile is read so that a different one can be typed.
        String sent = Session.code(awaitSms());

        // Adding one modulo 10000 and padding to four digits always differs from the sent code;
        // for example, 9999 becomes 0000.
        typeOtp(otp, String.format("%04d", (Integer.parseInt(sent) + 1) % 10000));
        click(otp.findViewById(R.id.submit_otp));

        dialogWith(R.id.btn_invalid_otp_ok);
        // No activity follows a wrong code.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        // The backend answers 401 to a login as this user, so no account was made.
        assertEquals(401, Session.post("login.php", new JSONObject().put("username", username).put("password", "pw-1234")).getInt("status"));
    }

    private static void fill(SignUpActivity signUp, String name, String username, String mobile, String password, String confirm) {
        signUp.etName.setText(name);
        signUp.etUserName.setText(username);
        signUp.etUserMobileNo.setText(mobile);
        signUp.etPassword.setText(password);
        signUp.etConfirmPassword.setText(confirm);
    }

    private static void assertRefused(SignUpActivity signUp, EditText field, int error) {
        click(signUp.findViewById(R.id.btn_sign_up));
        assertEquals(signUp.getString(error), String.valueOf(field.getError()));
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    private static void typeOtp(OtpVerificationActivity otp, String code) {
        otp.etOtpOne.setText(code.substring(0, 1));
        otp.etOtpTwo.setText(code.substring(1, 2));
        otp.etOtpThree.setText(code.substring(2, 3));
        otp.etOtpFour.setText(code.substring(3, 4));
    }

    /** The SMS the stand-in sent this test's mobile number (the outbox line "mobile\ttext"). */
    private String awaitSms() {
        // A one-element array, so the lambda can set the result.
        String[] text = new String[1];
        assertTrue("no SMS to " + mobile, Host.until(() -> {
            try {
                List<String> lines = Files.readAllLines(Path.of(System.getProperty("backend.outbox")));
                // The last matching line wins, so a later code to the same number replaces an
                // earlier one.
                for (String line : lines) if (line.startsWith(mobile + "\t")) text[0] = line.substring(mobile.length() + 1);
            } catch (Exception notYet) {
                // no outbox before the first SMS
            }
            return text[0] != null;
        }, 20000));
        return text[0];
    }

    private static Dialog dialogWith(int id) {
        // Polls until the newest dialog is showing and holds the given view.
        assertTrue("no dialog with " + id, Host.until(() -> Host.latestDialog() != null && Host.latestDialog().isShowing()
                && Host.latestDialog().findViewById(id) != null, 20000));
        return Host.latestDialog();
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void click(View view) {
        view.performClick();
        Host.until(() -> true, 0);
    }
}
