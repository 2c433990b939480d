/*
 * Robolectric tests for the add-funds screen. They cover the amount checks against the server's
 * limits, the quick-amount buttons, the payment-app choice dialog, the pages it links to, and how
 * a UPI payment ends. addFundsFromDashboard and awaitUpiDetails open the screen and wait until
 * upi_details.php has answered. chooseUpiApp taps Add Funds and returns the choice dialog. Results
 * are checked through latestFund, which reads the first record of the user's fund report, and
 * through session.balance(). A paid outcome is only expected inside a PaidUpi try-with-resources
 * block; outside it, the Google Pay choice ends in the failure dialog.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.utils.AppConstants;

import dev.shreyaspatil.easyupipayment.PaidUpi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class AddFundsViaUpiActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void anUnpaidUpiPaymentEndsInTheFailureDialogAndIsRecordedAsFailed() throws Exception {
        Session session = Session.loggedIn("upino");
        AddFundsViaUpiActivity addFunds = addFundsFromDashboard();
        addFunds.etAddFunds.setText("500");
        // PaidUpi is not opened here, so this tap is expected to end in the failure dialog.
        chooseUpiApp(addFunds).findViewById(R.id.ll_google_pay).performClick();

        assertTrue(Host.until(() -> Host.latestDialog().findViewById(R.id.btnTransactionFailureOk) != null, 20000));
        // latestFund takes record 0 of page 1, and this test treats that record as the payment
        // just made.
        JSONObject record = latestFund(session);
        assertEquals("500", record.getString("amount"));
        assertEquals("upi", record.getString("type"));
        assertEquals("FAILURE", record.getString("status"));
        // The failed 500 is recorded with status FAILURE, but the balance stays 0.
        assertEquals(0, session.balance());
    }

    @Test
    public void aPaidUpiPaymentFromTheFundsHubCreditsTheWallet() throws Exception {
        Session session = Session.loggedIn("upiyes");
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        // Tapping the wallet balance leads to FundsActivity, which is a second way to reach the
        // same add-funds screen.
        dashboard.findViewById(R.id.tvWalletBalance).performClick();
        FundsActivity funds = Host.nextScreen(dashboard, FundsActivity.class);
        funds.findViewById(R.id.btn_add_funds).performClick();
        AddFundsViaUpiActivity addFunds = Host.nextScreen(funds, AddFundsViaUpiActivity.class);
        awaitUpiDetails(addFunds);
        addFunds.etAddFunds.setText("700");

        // The success dialog is awaited inside the block; PaidUpi is closed when the block ends,
        // before the balance is checked.
        try (PaidUpi paid = PaidUpi.open()) {
            chooseUpiApp(addFunds).findViewById(R.id.ll_google_pay).performClick();
            assertTrue(Host.until(() -> Host.latestDialog().findViewById(R.id.btnTransactionSuccessOk) != null, 20000));
        }
        assertEquals(700, session.balance());
        assertEquals("Success", latestFund(session).getString("status"));

        Host.latestDialog().findViewById(R.id.btnTransactionSuccessOk).performClick();
        TextView wallet = addFunds.findViewById(R.id.tvWalletBalance);
        // The success dialog's OK tap is followed by the screen's wallet text becoming 700, which
        // is polled for up to 20000 ms.
        assertTrue(Host.until(() -> wallet.getText().toString().equals("700"), 20000));
    }

    @Test
    public void otherPaymentOpensTheManualPaymentPage() throws Exception {
        Session.loggedIn("upiother");
        AddFundsViaUpiActivity addFunds = addFundsFromDashboard();
        addFunds.etAddFunds.setText("500");
        chooseUpiApp(addFunds).findViewById(R.id.ll_other_payment).performClick();

        PaymentGatewayWebViewActivity page = Host.nextScreen(addFunds, PaymentGatewayWebViewActivity.class);
        // assertPageLoaded checks both the URL the WebView was given and that the server really
        // serves HTML there.
        assertPageLoaded(page.mWebView, AppConstants.PROD_BASE_URL + "manual_payment.php");
    }

    @Test
    public void howToAddFundsOpensItsPage() throws Exception {
        Session.loggedIn("upihow");
        AddFundsViaUpiActivity addFunds = addFundsFromDashboard();
        addFunds.findViewById(R.id.tv_how_to_add_funds).performClick();

        HowToAddFundsActivity page = Host.nextScreen(addFunds, HowToAddFundsActivity.class);
        // This page uses WEB_VIEW_PROD_BASE_URL, a different base from the manual-payment page's
        // PROD_BASE_URL.
        assertPageLoaded(page.mWebView, AppConstants.WEB_VIEW_PROD_BASE_URL + "how-to-add-fund.php");
    }

    @Test
    public void theAmountMustBeFilledAndWithinTheServersLimitsAndQuickAmountsFillIt() {
        Session.loggedIn("upiamt");
        AddFundsViaUpiActivity addFunds = addFundsFromDashboard();
        Dialog before = Host.latestDialog();

        // An empty amount gives an error on the field, not a toast.
        click(addFunds.btnAddFunds);
        assertEquals(addFunds.getString(R.string.invalid_amount), String.valueOf(addFunds.etAddFunds.getError()));
        // 99 is one below the minimum of 100 that awaitUpiDetails waits for, and 100001 is one
        // above the 1-lac quick amount of 100000. The toast is reset on each pass, so the toast
        // read belongs to that amount, and the amount itself is the assertion message.
        for (String amount : new String[]{"99", "100001"}) {
            ShadowToast.reset();
            addFunds.etAddFunds.setText(amount);
            click(addFunds.btnAddFunds);
            assertEquals(amount, addFunds.getString(R.string.please_enter_valid_amount), ShadowToast.getTextOfLatestToast());
        }
        // This is an identity check: a refused amount must not open a new dialog.
        assertTrue("no payment choice for a refused amount", Host.latestDialog() == before);

        // The quick and amounts arrays are paired by index, seven entries each; for example,
        // tv_1_lac fills "100000".
        int[] quick = {R.id.tv_500, R.id.tv_1000, R.id.tv_2000, R.id.tv_5000, R.id.tv_10000, R.id.tv_50000, R.id.tv_1_lac};
        String[] amounts = {"500", "1000", "2000", "5000", "10000", "50000", "100000"};
        for (int i = 0; i < quick.length; i++) {
            click(addFunds.findViewById(quick[i]));
            assertEquals(amounts[i], addFunds.etAddFunds.getText().toString());
        }
        // The field now holds 100000 from the last quick amount, and the toast is reset so a null
        // result means this tap showed none.
        ShadowToast.reset();
        click(addFunds.btnAddFunds);
        assertNull("the maximum itself is allowed", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.latestDialog().findViewById(R.id.ll_google_pay).isShown());
    }

    private static AddFundsViaUpiActivity addFundsFromDashboard() {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        dashboard.findViewById(R.id.btn_add_fund).performClick();
        AddFundsViaUpiActivity addFunds = Host.nextScreen(dashboard, AddFundsViaUpiActivity.class);
        awaitUpiDetails(addFunds);
        return addFunds;
    }

    /** upi_details.php has answered: the minimum (seed data: 100) is shown. */
    private static void awaitUpiDetails(AddFundsViaUpiActivity addFunds) {
        // The trailing space keeps a minimum like 1000 from matching, because "minimum 1000 " does
        // not contain "minimum 100 ".
        assertTrue(Host.until(() -> addFunds.tvMinAmountMessage.getText().toString().contains("minimum 100 "), 20000));
    }

    private static Dialog chooseUpiApp(AddFundsViaUpiActivity addFunds) {
        click(addFunds.btnAddFunds);
        Dialog choice = Host.latestDialog();
        assertTrue(choice.isShowing() && choice.findViewById(R.id.ll_google_pay) != null);
        return choice;
    }

    private static void click(View view) {
        view.performClick();
        // This is the same zero-wait call BidPath.click makes after each tap.
        Host.until(() -> true, 0);
    }

    private static JSONObject latestFund(Session session) throws Exception {
        // The request asks for page 1 of the "fund" report and returns the first element of its
        // records array.
        return Session.post("report.php", new JSONObject().put("usr_id", session.id()).put("type", "fund")
                .put("page", "1").put("api_access_token", session.token())).getJSONArray("records").getJSONObject(0);
    }

    /** The WebView was asked for the address, and the server serves a page there. */
    private static void assertPageLoaded(WebView webView, String url) throws Exception {
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // getResponseCode is what actually sends the request, and it needs the server to answer at
        // that exact URL.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        // startsWith lets a charset suffix pass, for example "text/html; charset=UTF-8".
        assertTrue(page.getContentType().startsWith("text/html"));
    }
}
