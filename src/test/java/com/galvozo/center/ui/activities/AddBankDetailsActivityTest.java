/*
 * Robolectric tests for the bank-details screen, which is reached from Dashboard through Profile.
 * Each test logs in a fresh Session, opens the screen through bankDetailsFromProfile and fills the
 * four fields. It then checks what the screen does and what profile_details.php returns for the
 * same user. Because bankDetailsFromProfile waits for the loading dialog to close, fields are read
 * only after any saved details have been filled in, which the second visit in the first test
 * depends on.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddBankDetailsActivityTest {

    /**
     * Runs before every test: Host.awaitBackend first, then Host.start, in that order.
     */
    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void bankDetailsSaveAndShowAgainOnTheNextOpen() throws Exception {
        Session session = Session.loggedIn("bank");
        AddBankDetailsActivity bank = bankDetailsFromProfile();
        // A new user has no saved details, so the button reads add_bank_details; after a save it
        // reads update_bank instead.
        assertEquals(bank.getString(R.string.add_bank_details), bank.btnAddBank.getText().toString());
        bank.etAccountNo.setText("998877665544");
        bank.btnAddBank.performClick();
        // This is the same zero-wait call BidPath.click makes after each tap, so the field error
        // is read only after it.
        Host.until(() -> true, 0);
        // Only the account number is filled, and the refusal shows up as an error on the IFSC
        // field.
        assertEquals(bank.getString(R.string.invalid_ifsc), String.valueOf(bank.etIfscCode.getError()));

        bank.etIfscCode.setText("DEMO0001234");
        bank.etBankName.setText("Demo Bank");
        bank.etAccountHolderName.setText(session.name);
        bank.btnAddBank.performClick();
        // The toast is the only sign the test waits for (up to 20000 ms) before it reads the saved
        // details back.
        assertTrue(Host.until(() -> ShadowToast.getTextOfLatestToast() != null, 20000));

        // The details are read straight from the server with the session's id and token, so this
        // proves the save reached it, not just the form.
        JSONObject saved = Session.post("profile_details.php", new JSONObject().put("userid", session.id())
                .put("api_access_token", session.token()));
        assertEquals("998877665544", saved.getString("account_number"));
        assertEquals("DEMO0001234", saved.getString("ifsc"));

        AddBankDetailsActivity again = bankDetailsFromProfile();
        assertEquals("998877665544", again.etAccountNo.getText().toString());
        assertEquals("DEMO0001234", again.etIfscCode.getText().toString());
        assertEquals("Demo Bank", again.etBankName.getText().toString());
        assertEquals(session.name, again.etAccountHolderName.getText().toString());
        assertEquals(again.getString(R.string.update_bank), again.btnAddBank.getText().toString());
    }

    @Test
    public void aRefusedSaveKeepsTheFormAndASavedOneClosesIt() throws Exception {
        Session session = Session.loggedIn("bankclose");
        AddBankDetailsActivity bank = bankDetailsFromProfile();
        bank.etAccountNo.setText("112233445566");
        bank.etIfscCode.setText("DEMO0004321");
        // A bank name of a single space makes the save fail with a toast, while the screen stays
        // open and keeps what was typed.
        bank.etBankName.setText(" ");
        bank.etAccountHolderName.setText(session.name);
        bank.btnAddBank.performClick();
        assertTrue(Host.until(() -> ShadowToast.getTextOfLatestToast() != null, 20000));
        assertFalse(bank.isFinishing());
        assertEquals("112233445566", bank.etAccountNo.getText().toString());

        bank.etBankName.setText("Demo Bank");
        bank.btnAddBank.performClick();
        // With a real bank name, the same unchanged screen finishes itself after the save.
        assertTrue(Host.until(bank::isFinishing, 20000));
    }

    /** Dashboard -> Profile -> bank details, once the saved details have been asked for and shown. */
    private static AddBankDetailsActivity bankDetailsFromProfile() {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        dashboard.findViewById(R.id.btn_profile).performClick();
        ProfileDetailsActivity profile = Host.nextScreen(dashboard, ProfileDetailsActivity.class);
        profile.findViewById(R.id.btn_profile_bank_details).performClick();
        AddBankDetailsActivity bank = Host.nextScreen(profile, AddBankDetailsActivity.class);
        // The latest dialog closing is taken as the saved details having been loaded; the fields
        // are only checked after this.
        assertTrue(Host.until(() -> !Host.latestDialog().isShowing(), 20000));
        return bank;
    }
}
