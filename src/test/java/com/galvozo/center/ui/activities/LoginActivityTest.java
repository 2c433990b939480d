/*
 * Exercises LoginActivity's flows against the live backend: a wrong password, a login from a new
 * device, password reset by OTP, username recovery by text, empty-field checks, and the helpline
 * and privacy links. Users come from Session, and the tests read the results three ways: dialogs
 * found through Host.latestDialog, intents recorded by Robolectric's application shadow, and the
 * login state kept in PreferenceUtils. The click helper runs the main looper after each tap, so
 * the next tap is taken. dialogWith polls, because dialogs appear only after the server answers.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.PermissionPrefUtils;
import com.galvozo.center.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in, new device, forgot password and username, helpline: LoginActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void aWrongPasswordShowsTheLoginErrorAndLogsNobodyIn() {
        Session user = Session.signedUp("wrongpw");
        LoginActivity login = Host.launch(LoginActivity.class);

        // Appending "x" makes the password certainly wrong for an account that exists.
        logIn(login, user.username, user.password + "x");

        Dialog error = dialogWith(R.id.tv_login_error_message);
        assertEquals("Invalid username or password", ((TextView) error.findViewById(R.id.tv_login_error_message)).getText().toString());
        assertFalse(new PreferenceUtils(Host.app()).checklogin());
        // No activity was started, so a failed login never leaves the screen.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void aLoginFromANewDeviceIsConfirmedThenOpensTheDashboard() throws Exception {
        // signed up on another phone
        String stamp = String.valueOf(System.nanoTime() % 100000000L);
        // stamp is the nanosecond clock modulo 10^8, which keeps the username unique per run. The
        // mobile number is "6" plus stamp*7 modulo 10^9, zero-padded to nine digits. For example,
        // stamp 12345678 gives 86419746, which is padded to "086419746", giving "6086419746".
        String username = "newdev" + stamp, mobile = "6" + String.format("%09d", Long.parseLong(stamp) * 7 % 1000000000L);
        // Signing up with a device_id other than this phone's is what makes the later login count
        // as a new device.
        JSONObject signup = Session.post("signup.php", new JSONObject().put("name", "New Device").put("username", username)
                .put("mobile", mobile).put("password", "pw" + stamp).put("device_id", "other-device-" + stamp));
        assertEquals(signup.toString(), 200, signup.getInt("status"));
        LoginActivity login = Host.launch(LoginActivity.class);

        logIn(login, username, "pw" + stamp);
        // The new-device dialog has to be accepted before the dashboard opens.
        click(dialogWith(R.id.btn_continue_login).findViewById(R.id.btn_continue_login));

        Host.nextScreen(login, DashboardActivity.class);
        PreferenceUtils prefs = new PreferenceUtils(Host.app());
        assertTrue(prefs.checklogin());
        // The phone number is stored with the +91 prefix added to the number given at signup.
        assertEquals("+91" + mobile, prefs.getUserPhoneNo());
        // the token login answered is stored and the stand-in took this phone as the user's device
        assertEquals(200, Session.post("profile_details.php", new JSONObject().put("userid", prefs.getUserId())
                .put("api_access_token", prefs.getAccessToken())).getInt("status"));
        assertEquals("login", Session.post("login.php", new JSONObject().put("username", username).put("password", "pw" + stamp)
                .put("device_id", Settings.Secure.getString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID))).getString("action"));
    }

    @Test
    public void forgotPasswordSetsANewPasswordWithTheTextedOtpThatThenLogsIn() throws Exception {
        Session user = Session.signedUp("forgotpw");
        LoginActivity login = Host.launch(LoginActivity.class);

        click(login.findViewById(R.id.tv_forgot_password));
        Dialog dialog = Host.latestDialog();
        EditText phone = dialog.findViewById(R.id.et_phone_no);
        phone.setText(user.mobile);
        EditText otp = dialog.findViewById(R.id.et_otp);
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText("fresh-pass");
        ((EditText) dialog.findViewById(R.id.et_confirm_new_password)).setText("fresh-pass");
        // no OTP was requested yet, so none is taken
        otp.setText("0");
        click(dialog.findViewById(R.id.btn_submit_forgot_password));
        // Submitting before any OTP was requested sets the invalid-OTP error on the OTP field.
        assertEquals(login.getString(R.string.invalid_otp), String.valueOf(otp.getError()));

        click(dialog.findViewById(R.id.tv_request_otp));
        // Requesting the OTP disables the phone field, and the server texts the code; the wait
        // needs both.
        assertTrue("no OTP", Host.until(() -> !phone.isEnabled() && user.sms() != null, 20000));

        // Session.code pulls the code out of the text the server sent.
        otp.setText(Session.code(user.sms()));
        click(dialog.findViewById(R.id.btn_submit_forgot_password));
        assertTrue(Host.until(() -> !dialog.isShowing(), 20000));
        assertEquals("Password updated successfully", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password reaches the dashboard, so the reset really changed the
        // stored password.
        logIn(login, user.username, "fresh-pass");
        Host.nextScreen(login, DashboardActivity.class);
    }

    @Test
    public void forgotUsernameChecksTheNumberThenTextsTheUsername() {
        Session user = Session.signedUp("forgotun");
        LoginActivity login = Host.launch(LoginActivity.class);

        click(login.findViewById(R.id.tv_forgot_username));
        Dialog dialog = Host.latestDialog();
        EditText phone = dialog.findViewById(R.id.et_phone_no);
        phone.setText("98765");
        click(dialog.findViewById(R.id.btn_submit_forgot_username));
        // A five-digit number is rejected on the phone field itself, before any request.
        assertEquals(login.getString(R.string.invalid_mobile_no), String.valueOf(phone.getError()));

        phone.setText(user.mobile);
        click(dialog.findViewById(R.id.btn_submit_forgot_username));
        assertTrue(Host.until(() -> !dialog.isShowing(), 20000));
        assertEquals("Username Has Sent To Your Mobile No.", ShadowToast.getTextOfLatestToast());
        // The text itself is the failure message, so a failing run shows what was sent.
        assertTrue(user.sms(), user.sms().contains(user.username));
    }

    @Test
    public void emptyFieldsShowTheFieldErrorsAndAskNothing() {
        LoginActivity login = Host.launch(LoginActivity.class);

        click(login.findViewById(R.id.btn_login));
        // The username is checked first, so an empty form reports only that field.
        assertEquals(login.getString(R.string.invalid_username), String.valueOf(login.etUserName.getError()));

        login.etUserName.setText("someone");
        click(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.invalid_password), String.valueOf(login.etPassword.getError()));
        // Neither field error starts a screen or stores a login.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        assertFalse(new PreferenceUtils(Host.app()).checklogin());
    }

    @Test
    public void helplineOffersCallAndWhatsAppAndThePrivacyLinkOpensThePolicy() {
        // First-time login is marked as done before Splash runs, and the test then expects Splash
        // to go on to LoginActivity.
        new PermissionPrefUtils(Host.app()).putFirstTimeLogin(false);
        LoginActivity login = Host.nextScreen(Host.launch(SplashActivity.class), LoginActivity.class);
        assertEquals(View.VISIBLE, login.llHelplineNumber.getVisibility());
        assertEquals("+919000000001", login.tvHelplineNumber.getText().toString());

        click(login.tvHelplineNumber);
        click(Host.latestDialog().findViewById(R.id.btn_call));
        // The call button starts an ACTION_VIEW intent on a tel: URI with the helpline number as
        // shown.
        assertView(shadowOf(Host.app()).getNextStartedActivity(), "tel:+919000000001");

        click(login.tvHelplineNumber);
        click(Host.latestDialog().findViewById(R.id.btn_whatsapp));
        // The WhatsApp link uses the same number without the leading "+".
        assertView(shadowOf(Host.app()).getNextStartedActivity(), "https://wa.me/919000000001");

        click(login.tvLoginPrivacyPolicy);
        assertView(shadowOf(Host.app()).getNextStartedActivity(), AppConstants.WEB_VIEW_PROD_BASE_URL + "privacy-policy.php");
    }

    private static void logIn(LoginActivity login, String username, String password) {
        login.etUserName.setText(username);
        login.etPassword.setText(password);
        click(login.findViewById(R.id.btn_login));
    }

    private static Dialog dialogWith(int id) {
        // A dialog must be showing and must hold the view, since the latest dialog may be a
        // different one while the server is still answering.
        assertTrue("no dialog with " + id, Host.until(() -> Host.latestDialog() != null && Host.latestDialog().isShowing()
                && Host.latestDialog().findViewById(id) != null, 20000));
        return Host.latestDialog();
    }

    private static void assertView(Intent started, String uri) {
        // The started intent must be a plain view of the exact URI; the action and the data string
        // are compared on their own.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getDataString());
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void click(View view) {
        view.performClick();
        Host.until(() -> true, 0);
    }
}
