package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.MORNING_STAR;
import static com.galvozo.center.ui.activities.BidPath.click;
import static com.galvozo.center.ui.activities.BidPath.dialogOf;
import static com.galvozo.center.ui.activities.BidPath.recorded;
import static com.galvozo.center.ui.activities.BidPath.row;
import static com.galvozo.center.ui.activities.BidPath.rowWithText;
import static com.galvozo.center.ui.activities.BidPath.submitAndSucceed;
import static com.galvozo.center.ui.activities.BidPath.summary;
import static com.galvozo.center.ui.activities.BidPath.text;
import static com.galvozo.center.ui.activities.BidPath.toastOf;
import static com.galvozo.center.ui.activities.BidPath.type;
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

    private static final String REFUSED = "Please enter valid details";

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void thePanelsOfTwoDigitsOnTheChosenSessionAreRecordedAndTheWalletDrops() throws Exception {
        Session user = BidPath.user(1000);
        TwoDigitPanelActivity screen = BidPath.open(MORNING_STAR, OpenGameDashboardActivity.class, R.id.btn_two_digit_panel, TwoDigitPanelActivity.class);
        assertEquals("1000", wallet(screen));

        Dialog sessions = dialogOf(screen.findViewById(R.id.ll_select_game_type));
        click(rowWithText(sessions, R.id.rv_game_type, R.id.tv_game_type, "MORNING STAR CLOSE"));
        assertEquals("MORNING STAR CLOSE", text(screen, R.id.tv_game_type));

        assertNull(add(screen, "12", "10"));
        assertEquals("Submit (Bids=10 Points=100)", screen.btnSubmitBid.getText().toString());

        Dialog confirm = dialogOf(screen.btnSubmitBid);
        assertEquals("100", text(confirm, R.id.tv_total_bid_amount));
        assertEquals("900", text(confirm, R.id.tv_wallet_after_deduction));
        submitAndSucceed(confirm);

        assertEquals(List.of("112 CLOSE - double_patti 10", "122 CLOSE - double_patti 10", "123 CLOSE - single_patti 10",
                "124 CLOSE - single_patti 10", "125 CLOSE - single_patti 10", "126 CLOSE - single_patti 10", "127 CLOSE - single_patti 10",
                "128 CLOSE - single_patti 10", "129 CLOSE - single_patti 10", "120 CLOSE - single_patti 10"), summary(recorded(user)));
        assertEquals(900, user.balance());
        assertEquals("900", wallet(BidPath.again(R.id.btn_two_digit_panel, TwoDigitPanelActivity.class)));
    }

    @Test
    public void takesOnlyListedPairsAndFivePointsDeletesAndRefusesATotalAboveTheBalance() throws Exception {
        Session user = BidPath.user(0);
        TwoDigitPanelActivity screen = BidPath.open(MORNING_STAR, OpenGameDashboardActivity.class, R.id.btn_two_digit_panel, TwoDigitPanelActivity.class);

        assertEquals(REFUSED, add(screen, "1", "10"));
        assertEquals(REFUSED, add(screen, "21", "10"));
        assertEquals(REFUSED, add(screen, "12", "4"));
        assertEquals(0, screen.adapterBidding.getItemCount());

        assertNull(add(screen, "00", "10"));
        assertEquals("Submit (Bids=10 Points=100)", screen.btnSubmitBid.getText().toString());
        click(row(screen.rvBiddings, 0).findViewById(R.id.iv_delete_bidding));
        assertEquals("Submit (Bids=9 Points=90)", screen.btnSubmitBid.getText().toString());

        Dialog confirm = dialogOf(screen.btnSubmitBid);
        assertEquals("-90", text(confirm, R.id.tv_wallet_after_deduction));
        assertEquals("You Have Insufficient Funds, Please add Funds.", toastOf(confirm.findViewById(R.id.btn_dialog_submit_bidding)));
        assertTrue(confirm.isShowing());
        assertTrue(recorded(user).isEmpty());
    }

    /** Types two digits and points, taps add and returns the toast (null when none). */
    private static String add(TwoDigitPanelActivity screen, String digits, String points) {
        type(screen, R.id.et_digits, digits);
        type(screen, R.id.et_points, points);
        return toastOf(screen.findViewById(R.id.btn_add_bidding));
    }
}
