/*
 * Tests withdrawals from the wallet. A request with bank details on file lowers the balance and
 * adds a pending debit to the funds history. A request without bank details sends the user to add
 * them first, and an empty or too large amount is refused. Each test builds its user with
 * withBalanceAndBank and reaches the withdraw screen either from the dashboard or through the
 * funds hub. The balance is checked both on screen and through the Session.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawFundsActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void aWithdrawalWithBankDetailsLowersTheBalanceAndShowsInTheFundsHistory() throws Exception {
        Session session = withBalanceAndBank("wdok", true);
        WithdrawFundsActivity withdraw = withdrawFromDashboard();

        withdraw.etWithdrawAmount.setText("300");
        withdraw.findViewById(R.id.btn_withdraw_request).performClick();
        // 1000 - 300 leaves 700, checked first on the screen and then in the Session.
        awaitBalance(withdraw, "700");
        assertEquals(700, session.balance());

        FundsActivity funds = fundsHub();
        funds.findViewById(R.id.btn_fund_history).performClick();
        FundsHistoryActivity history = Host.nextScreen(funds, FundsHistoryActivity.class);
        // The history holds two entries, with the 300 withdrawal at position 0 as a Debit that is
        // still Pending.
        assertTrue(Host.until(() -> history.rvFundsHistory.getAdapter().getItemCount() == 2, 20000));
        RecyclerView.ViewHolder newest = history.rvFundsHistory.findViewHolderForAdapterPosition(0);
        assertEquals("300", text(newest, R.id.tv_fund_amount));
        assertEquals("Debit", text(newest, R.id.tv_fund_type));
        assertEquals("Pending", text(newest, R.id.tv_fund_status));
    }

    @Test
    public void withoutBankDetailsWithdrawOpensTheBankDetailsScreen() throws Exception {
        Session session = withBalanceAndBank("wdnobank", false);
        FundsActivity funds = fundsHub();
        // This time the withdraw screen is reached through the funds hub instead of the dashboard
        // button.
        funds.findViewById(R.id.btn_withdraw_funds).performClick();
        WithdrawFundsActivity withdraw = Host.nextScreen(funds, WithdrawFundsActivity.class);
        awaitBalance(withdraw, "1000");

        withdraw.etWithdrawAmount.setText("300");
        withdraw.findViewById(R.id.btn_withdraw_request).performClick();
        // Without bank details the request opens AddBankDetailsActivity with a toast asking for
        // them, and the balance stays at 1000.
        Host.nextScreen(withdraw, AddBankDetailsActivity.class);
        assertEquals(withdraw.getString(R.string.funds_add_bank_details_first), ShadowToast.getTextOfLatestToast());
        assertEquals(1000, session.balance());
    }

    @Test
    public void anEmptyAmountOrOneAboveTheBalanceIsRefused() throws Exception {
        Session session = withBalanceAndBank("wdrule", true);
        WithdrawFundsActivity withdraw = withdrawFromDashboard();

        withdraw.findViewById(R.id.btn_withdraw_request).performClick();
        Host.until(() -> true, 0);
        // An empty amount is reported as an error on the amount field itself.
        assertEquals(withdraw.getString(R.string.invalid_amount), String.valueOf(withdraw.etWithdrawAmount.getError()));

        // 1001 is one more than the 1000 balance; this case is reported by a toast instead of a
        // field error.
        withdraw.etWithdrawAmount.setText("1001");
        withdraw.findViewById(R.id.btn_withdraw_request).performClick();
        Host.until(() -> true, 0);
        assertEquals(withdraw.getString(R.string.please_enter_valid_amount), ShadowToast.getTextOfLatestToast());
        assertEquals(1000, session.balance());
    }

    /** A logged-in user with 1000 in the wallet (paid in through the stand-in) and, if asked, bank details. */
    private static Session withBalanceAndBank(String tag, boolean bank) throws Exception {
        Session session = Session.loggedIn(tag);
        session.credit(1000);
        // Bank details are set only when bank is true, and this decides whether withdrawing opens
        // the bank details screen.
        if (bank) session.bankDetails("123456789", "BANK0001", "Demo Bank");
        return session;
    }

    /** Dashboard -> withdraw, until the screen shows the 1000 in the wallet. */
    private static WithdrawFundsActivity withdrawFromDashboard() {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        dashboard.findViewById(R.id.btn_withdraw_fund).performClick();
        WithdrawFundsActivity withdraw = Host.nextScreen(dashboard, WithdrawFundsActivity.class);
        awaitBalance(withdraw, "1000");
        return withdraw;
    }

    /** Dashboard -> the wallet balance -> FundsActivity. */
    private static FundsActivity fundsHub() {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        // The dashboard's wallet balance text is itself clickable and opens FundsActivity.
        dashboard.findViewById(R.id.tvWalletBalance).performClick();
        return Host.nextScreen(dashboard, FundsActivity.class);
    }

    private static void awaitBalance(WithdrawFundsActivity withdraw, String balance) {
        TextView wallet = withdraw.findViewById(R.id.tvWalletBalance);
        assertTrue(Host.until(() -> wallet.getText().toString().equals(balance), 20000));
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        // Reads the text from the holder's itemView, so it works only for rows already bound at
        // that position.
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
