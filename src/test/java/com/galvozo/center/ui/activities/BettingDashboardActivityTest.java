/*
 * Robolectric tests for the single-ank and jodi bid screens, reached through BidPath's dashboard
 * path. Each test stages bids with the local add helper, which asserts no toast and one more row
 * each time. It then goes through the confirm dialog, or is refused for lack of funds. Finally it
 * compares BidPath.recorded's bidding history and session.balance() against the points spent. The
 * third test enters DAY SPARK through CloseGameDashboardActivity, where the open session can no
 * longer be chosen.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.DAY_SPARK;
import static com.galvozo.center.ui.activities.BidPath.REFUSED;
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
import static com.galvozo.center.ui.activities.BidPath.toastOf;
import static com.galvozo.center.ui.activities.BidPath.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BettingDashboardActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void singleAnkBidsOnTheChosenSessionAreRecordedAndTheWalletDrops() throws Exception {
        // BidPath.user(1000) credits 1000, so the screen's wallet starts at "1000".
        Session user = BidPath.user(1000);
        BettingDashboardActivity screen = BidPath.open(R.id.btn_single_ank, BettingDashboardActivity.class);
        assertEquals("1000", wallet(screen));
        assertEquals("MORNING STAR OPEN", text(screen, R.id.tv_game_type));

        Dialog sessions = dialogOf(screen.btnSelectGameType);
        click(rowWithText(sessions, R.id.rv_game_type, R.id.tv_game_type, "MORNING STAR CLOSE"));
        // Picking a session row closes the dialog and changes the screen's session label.
        assertFalse(sessions.isShowing());
        assertEquals("MORNING STAR CLOSE", text(screen, R.id.tv_game_type));

        add(screen, "5", "10");
        add(screen, "7", "20");

        // 10 + 20 points over 2 bids gives 30, so the wallet goes from 1000 to 970 after
        // deduction.
        Dialog confirm = confirm(screen, 2, 30);
        assertEquals("1000", text(confirm, R.id.tv_wallet_before_deduction));
        assertEquals("970", text(confirm, R.id.tv_wallet_after_deduction));
        submitAndSucceed(confirm);
        assertTrue(screen.isFinishing());

        List<JSONObject> bids = recorded(user);
        // summary lists records oldest first. The CLOSE session picked earlier appears in both
        // records.
        assertEquals(List.of("5 CLOSE - single 10", "7 CLOSE - single 20"), summary(bids));
        // bid_on must equal the date the screen shows.
        assertEquals(text(screen, R.id.tv_betting_date), bids.get(0).getString("bid_on"));
        assertEquals("MORNING STAR", bids.get(0).getString("narration"));
        assertEquals(970, user.balance());
        // again reopens from the game dashboard BidPath stored, so the wallet shown is reloaded as
        // 970.
        assertEquals("970", wallet(BidPath.again(R.id.btn_single_ank, BettingDashboardActivity.class)));
    }

    @Test
    public void jodiTakesTwoDigitsAndFivePointsDeletesAndRefusesATotalAboveTheBalance() throws Exception {
        Session user = BidPath.user(0);
        BettingDashboardActivity screen = BidPath.open(R.id.btn_jodi, BettingDashboardActivity.class);
        // Jodi hides the session selector, so the session stays MORNING STAR OPEN.
        assertEquals(View.INVISIBLE, screen.btnSelectGameType.getVisibility());
        assertEquals("MORNING STAR OPEN", text(screen, R.id.tv_game_type));

        // "7" is refused for having one digit, and "07" at 4 points is refused too, while "07" at
        // 10 is accepted below.
        assertEquals(REFUSED, BidPath.add(screen, screen.etDigits, "7", "10"));
        assertEquals(REFUSED, BidPath.add(screen, screen.etDigits, "07", "4"));
        assertEquals(0, screen.adapterBidding.getItemCount());

        add(screen, "07", "10");
        add(screen, "45", "20");
        // Deleting row 0 removes the "07" bid, leaving "45" for 20 points.
        click(row(screen.rvBiddings, 0).findViewById(R.id.iv_delete_bidding));
        assertEquals("Submit (Bids=1 Points=20)", screen.btnSubmitBid.getText().toString());
        assertEquals("45", screen.biddingInfoArrayList.get(0).getBiddingDigit());

        // With a balance of 0 and 20 points staged, the confirm dialog shows -20 and its submit
        // only toasts.
        refusedForFunds(screen, "-20");
        assertTrue(recorded(user).isEmpty());
        assertEquals(0, user.balance());
    }

    @Test
    public void onAMarketPastItsOpenTheOpenSessionIsRefusedAndBidsGoToClose() throws Exception {
        Session user = BidPath.user(100);
        // DAY_SPARK is row 2 of the games grid, opened through CloseGameDashboardActivity, so the
        // screen starts on CLOSE.
        BettingDashboardActivity screen = BidPath.open(DAY_SPARK, CloseGameDashboardActivity.class, R.id.btn_single_ank, BettingDashboardActivity.class);
        assertEquals("DAY SPARK CLOSE", text(screen, R.id.tv_game_type));

        Dialog sessions = dialogOf(screen.btnSelectGameType);
        // Tapping the OPEN row toasts and leaves the dialog showing; its close button dismisses it
        // with CLOSE kept.
        assertEquals("Bidding is closed for today.!", toastOf(rowWithText(sessions, R.id.rv_game_type, R.id.tv_game_type, "DAY SPARK OPEN")));
        assertTrue(sessions.isShowing());
        click(sessions.findViewById(R.id.btn_close_game_type));
        assertEquals("DAY SPARK CLOSE", text(screen, R.id.tv_game_type));

        add(screen, "3", "10");
        submitAndSucceed(dialogOf(screen.btnSubmitBid));
        List<JSONObject> bids = recorded(user);
        assertEquals(List.of("3 CLOSE - single 10"), summary(bids));
        assertEquals("DAY SPARK", bids.get(0).getString("narration"));
        // 100 minus the single 10-point bid leaves 90.
        assertEquals(90, user.balance());
    }

    /**
     * Adds a bid that must be accepted: no toast, and the adapter grows by exactly one row.
     */
    private static void add(BettingDashboardActivity screen, String digit, String points) {
        int before = screen.adapterBidding.getItemCount();
        assertEquals(null, BidPath.add(screen, screen.etDigits, digit, points));
        assertEquals(before + 1, screen.adapterBidding.getItemCount());
    }
}
