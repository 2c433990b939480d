/*
 * Checks the SP/DP/TP screen, which turns one entered digit into bids on the pattis of each ticked
 * box. The first test picks a session from the game-type dialog and ticks single patti. The second
 * checks that a box and at least five points are needed, and that bids from both boxes add up in
 * the charge. Each test submits through BidPath and reads the recorded bids and balance back from
 * the session.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.REFUSED;
import static com.galvozo.center.ui.activities.BidPath.add;
import static com.galvozo.center.ui.activities.BidPath.click;
import static com.galvozo.center.ui.activities.BidPath.confirm;
import static com.galvozo.center.ui.activities.BidPath.dialogOf;
import static com.galvozo.center.ui.activities.BidPath.recorded;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SPDPTPActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void singlePattisOfADigitOnTheChosenSessionAreRecordedAndTheWalletDrops() throws Exception {
        Session user = BidPath.user(1000);
        SPDPTPActivity screen = BidPath.open(R.id.btn_sp_dp_tp, SPDPTPActivity.class);
        assertEquals("1000", wallet(screen));

        Dialog sessions = dialogOf(screen.btnSelectGameType);
        // Picking the row in the session dialog copies its name onto the screen, and the recorded
        // bids carry CLOSE from it.
        click(rowWithText(sessions, R.id.rv_game_type, R.id.tv_game_type, "MORNING STAR CLOSE"));
        assertEquals("MORNING STAR CLOSE", text(screen, R.id.tv_game_type));

        click(screen.cbSinglePatti);
        // null means no toast, so the bid was taken at 5 points.
        assertNull(add(screen, screen.etDigits, "5", "5"));

        // Single patti on digit 5 gives 12 bids of 5 points, 60 in all, leaving 1000 - 60 = 940.
        Dialog confirm = confirm(screen, 12, 60);
        assertEquals("940", text(confirm, R.id.tv_wallet_after_deduction));
        submitAndSucceed(confirm);

        List<String> expected = new ArrayList<>();
        // The expected bids are built from the same sp_digit_five resource, each on CLOSE at 5
        // points.
        for (String panna : screen.getResources().getStringArray(R.array.sp_digit_five)) expected.add(panna + " CLOSE - single_patti 5");
        assertEquals(expected, summary(recorded(user)));
        assertEquals(940, user.balance());
        // A fresh screen opened by BidPath.again must show the lowered wallet too.
        assertEquals("940", wallet(BidPath.again(R.id.btn_sp_dp_tp, SPDPTPActivity.class)));
    }

    @Test
    public void aBoxAndFivePointsAreNeededAndTheTriplePattiCountsInTheTotalCharged() throws Exception {
        Session user = BidPath.user(1000);
        SPDPTPActivity screen = BidPath.open(R.id.btn_sp_dp_tp, SPDPTPActivity.class);

        // With no box ticked the add is refused even at 10 points; with triple patti ticked, 4
        // points is still refused.
        assertEquals(REFUSED, add(screen, screen.etDigits, "1", "10"));
        click(screen.cbTriplePatti);
        assertEquals(REFUSED, add(screen, screen.etDigits, "1", "4"));

        assertNull(add(screen, screen.etDigits, "1", "10"));
        assertEquals("Submit (Bids=1 Points=10)", screen.btnSubmitBid.getText().toString());
        // Triple patti on digit 1 adds the single bid 777.
        assertEquals("777", screen.biddingInfoArrayList.get(0).getBiddingDigit());

        click(screen.cbSinglePatti);
        assertNull(add(screen, screen.etDigits, "1", "10"));
        // The 12 single pattis plus the triple make 13 bids of 10, so 130 points are charged and
        // 1000 - 130 = 870 remains.
        submitAndSucceed(confirm(screen, 13, 130));
        assertEquals(1000 - 130, user.balance());
        List<String> bids = summary(recorded(user));
        assertEquals(13, bids.size());
        assertTrue(bids.contains("777 OPEN - triple_patti 10"));
    }
}
