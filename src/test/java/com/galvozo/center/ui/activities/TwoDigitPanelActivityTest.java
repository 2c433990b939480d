/*
 * Tests the two digit panel screen, where one two-digit entry becomes several patti bids. The
 * session chosen in a dialog applies to all of them, and the total is checked against the wallet
 * before submitting. The first test places bids and reads back the recorded bids and balance
 * through the Session. The second shows which entries add rows, how deleting a row changes the
 * submit button, and that a total above the balance is refused with nothing recorded.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.REFUSED;
import static com.galvozo.center.ui.activities.BidPath.add;
import static com.galvozo.center.ui.activities.BidPath.click;
import static com.galvozo.center.ui.activities.BidPath.confirm;
import static com.galvozo.center.ui.activities.BidPath.dialogOf;
import static com.galvozo.center.ui.activities.BidPath.recorded;
import static com.galvozo.center.ui.activities.BidPath.refusedForFunds;
import static com.galvozo.center.ui.activities.BidPath.row;
import static com.galvozo.center.ui.activities.BidPath.rowWithText;
import static com.galvozo.center.ui.activities.BidPath.submitAndSucceed;
import static com.galvozo.center.ui.activities.BidPath.summary;
import static com.galvozo.center.ui.activities.BidPath.text;
import static com.galvozo.center.ui.activities.BidPath.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwoDigitPanelActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void thePanelsOfTwoDigitsOnTheChosenSessionAreRecordedAndTheWalletDrops() throws Exception {
        Session user = BidPath.user(1000);
        TwoDigitPanelActivity screen = BidPath.open(R.id.btn_two_digit_panel, TwoDigitPanelActivity.class);
        assertEquals("1000", wallet(screen));

        Dialog sessions = dialogOf(screen.findViewById(R.id.ll_select_game_type));
        // The chosen session's name is copied into the screen's tv_game_type, and its CLOSE
        // appears in every recorded bid below.
        click(rowWithText(sessions, R.id.rv_game_type, R.id.tv_game_type, "MORNING STAR CLOSE"));
        assertEquals("MORNING STAR CLOSE", text(screen, R.id.tv_game_type));

        // add gives null when the entry is taken and REFUSED when it is not, as the second test
        // uses.
        assertNull(add(screen, screen.etDigits, "12", "10"));

        // The single entry "12" made ten bids of 10 points each, so 10 bids and 100 points,
        // leaving 1000 - 100 = 900.
        Dialog confirm = confirm(screen, 10, 100);
        assertEquals("900", text(confirm, R.id.tv_wallet_after_deduction));
        submitAndSucceed(confirm);

        // All ten pattis contain both 1 and 2; 112 and 122 are recorded as double_patti and the
        // other eight as single_patti.
        assertEquals(List.of("112 CLOSE - double_patti 10", "122 CLOSE - double_patti 10", "123 CLOSE - single_patti 10",
                "124 CLOSE - single_patti 10", "125 CLOSE - single_patti 10", "126 CLOSE - single_patti 10", "127 CLOSE - single_patti 10",
                "128 CLOSE - single_patti 10", "129 CLOSE - single_patti 10", "120 CLOSE - single_patti 10"), summary(recorded(user)));
        assertEquals(900, user.balance());
        // Opening the screen again shows the lowered balance as well.
        assertEquals("900", wallet(BidPath.again(R.id.btn_two_digit_panel, TwoDigitPanelActivity.class)));
    }

    @Test
    public void takesOnlyListedPairsAndFivePointsDeletesAndRefusesATotalAboveTheBalance() throws Exception {
        Session user = BidPath.user(0);
        TwoDigitPanelActivity screen = BidPath.open(R.id.btn_two_digit_panel, TwoDigitPanelActivity.class);

        // Refused in turn are a single digit, the pair 21, and 12 at 4 points; none of them adds a
        // row.
        assertEquals(REFUSED, add(screen, screen.etDigits, "1", "10"));
        assertEquals(REFUSED, add(screen, screen.etDigits, "21", "10"));
        assertEquals(REFUSED, add(screen, screen.etDigits, "12", "4"));
        assertEquals(0, screen.adapterBidding.getItemCount());

        assertNull(add(screen, screen.etDigits, "00", "10"));
        // "00" also expands to ten bids of 10 points, so the button reads 10 bids and 100 points.
        assertEquals("Submit (Bids=10 Points=100)", screen.btnSubmitBid.getText().toString());
        // Deleting one row removes one bid and its 10 points, leaving 9 bids and 90 points.
        click(row(screen.rvBiddings, 0).findViewById(R.id.iv_delete_bidding));
        assertEquals("Submit (Bids=9 Points=90)", screen.btnSubmitBid.getText().toString());

        // With 0 in the wallet, the 90 points would leave -90 after deduction, so the confirm step
        // refuses.
        refusedForFunds(screen, "-90");
        assertTrue(recorded(user).isEmpty());
    }
}
