package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.utils.PreferenceUtils;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Forgot MPIN with the OTP filled from the SMS: MPinActivity -> ForgotMPinActivity; the host
 * delivers SmsRetriever's broadcast and answers the consent screen as Play services would.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotMPinActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void theSmsFilledOtpIsCheckedThenANewMpinIsSet() throws Exception {
        Session user = Session.loggedIn("fgmpin");
        user.setMpin("1111");
        MPinActivity mpin = Host.launch(MPinActivity.class);
        assertTrue(Host.until(() -> "1111".equals(new PreferenceUtils(Host.app()).getMPin()), 20000));
        click(mpin.tvForgotMpin);
        ForgotMPinActivity forgot = Host.nextScreen(mpin, ForgotMPinActivity.class);
        assertTrue("no OTP", Host.until(() -> user.sms() != null, 20000));
        String sms = user.sms(), code = Session.code(sms);

        // no SMS in time: nothing is asked of the user
        Host.app().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)));
        Host.until(() -> true, 0);
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // an SMS with another code: the invalid OTP dialog, and nothing after it
        deliverSms(forgot, sms.replace(code, String.valueOf(1000 + (Integer.parseInt(code) - 999) % 9000)));
        View ok = Host.latestDialog().findViewById(R.id.btn_invalid_otp_ok);
        assertTrue("the invalid OTP dialog is the last thing shown", ok != null && Host.latestDialog().isShowing());
        click(ok);
        assertEquals(View.GONE, forgot.rlResetMpin.getVisibility());

        deliverSms(forgot, sms);
        assertEquals(View.VISIBLE, forgot.rlResetMpin.getVisibility());
        assertEquals(View.GONE, forgot.rlResetMpinOtp.getVisibility());
        EditText[] boxes = {forgot.etMPinOne, forgot.etMPinTwo, forgot.etMPinThree, forgot.etMPinFour};
        for (int i = 0; i < 4; i++) boxes[i].setText("8642".substring(i, i + 1));

        Host.nextScreen(forgot, DashboardActivity.class);
        assertEquals("8642", user.mpin());
        assertEquals("8642", new PreferenceUtils(Host.app()).getMPin());
    }

    /** SMS_RETRIEVED with SUCCESS and a consent Intent; the user allows, and the screen gets the text. */
    private static void deliverSms(Activity screen, String text) {
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.USER_CONSENT");
        Host.app().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        Host.until(() -> true, 0);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(200, asked.requestCode);
        assertEquals(consent.getAction(), asked.intent.getAction());
        shadowOf(screen).getNextStartedActivity();   // the consent screen is the host's
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text));
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void click(View view) {
        view.performClick();
        Host.until(() -> true, 0);
    }
}
