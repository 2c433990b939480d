/*
 * Drives the profile screen end to end under Robolectric. A logged-in session is given a wallet
 * credit and bank details, and the dashboard's profile button opens ProfileDetailsActivity. The
 * test checks each field it shows, then follows its bank-details button to AddBankDetailsActivity.
 * setUp waits for the backend and starts Host before each test.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileDetailsActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void showsTheServersDetailsAndOpensTheBankDetailsScreen() throws Exception {
        Session session = Session.loggedIn("prof");
        // The 120 credited here is what the wallet field must show below.
        session.credit(120);
        session.bankDetails("123456789012", "SBIN0000123", "State Bank");
        DashboardActivity dashboard = DashboardActivityTest.startAtDashboard();

        dashboard.findViewById(R.id.btn_profile).performClick();
        ProfileDetailsActivity profile = Host.nextScreen(dashboard, ProfileDetailsActivity.class);
        // The fields fill in after a reply arrives, so the IFSC is polled (limit 20000) before the
        // other fields are read at once.
        assertTrue(Host.until(() -> profile.tvProfileIfsc.getText().toString().equals("SBIN0000123"), 20000));
        assertEquals(session.username, profile.tvProfileUsername.getText().toString());
        assertEquals("123456789012", profile.tvProfileAccountNumber.getText().toString());
        assertEquals("State Bank", profile.tvProfileBankName.getText().toString());
        assertEquals(session.name, profile.tvProfileAccountHolderName.getText().toString());
        // The balance appears as plain text with no currency sign or decimals.
        assertEquals("120", profile.tvWalletBalance.getText().toString());

        profile.findViewById(R.id.btn_profile_bank_details).performClick();
        Host.nextScreen(profile, AddBankDetailsActivity.class);
    }
}
