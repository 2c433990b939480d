/*
 * Checks the half and full sangam screens. Each bid pairs an open and a close value, typed into
 * three fields by the local add helper, which returns the toast text or null. Half sangam can swap
 * which side takes a digit and which a panna; full sangam hides that swap and joins two pannas
 * with their digits. The last test leaves and returns to the screen and counts the suggestion
 * adapters.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.REFUSED;
import static com.galvozo.center.ui.activities.BidPath.click;
import static com.galvozo.center.ui.activities.BidPath.dialogOf;
import static com.galvozo.center.ui.activities.BidPath.recorded;
import static com.galvozo.center.ui.activities.BidPath.row;
import static com.galvozo.center.ui.activities.BidPath.submitAndSucceed;
import static com.galvozo.center.ui.activities.BidPath.summary;
import static com.galvozo.center.ui.activities.BidPath.text;
import static com.galvozo.center.ui.activities.BidPath.toastOf;
import static com.galvozo.center.ui.activities.BidPath.type;
import static com.galvozo.center.ui.activities.BidPath.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SangamActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void halfSangamBidsInBothModesAreRecordedAndTheWalletDrops() throws Exception {
        Session user = BidPath.user(1000);
        SangamActivity screen = BidPath.open(R.id.btn_half_sangam, SangamActivity.class);
        assertEquals("1000", wallet(screen));

        // First mode: open digit 5 with close panna 140.
        assertNull(add(screen, "5", "140", "10"));
        // The change button swaps the labels, so the next bid is open panna 128 with close digit
        // 1.
        click(screen.btnChange);
        assertEquals("Open Panna", text(screen, R.id.tv_open_digit));
        assertEquals("Close Digit", text(screen, R.id.tv_close_panna));
        assertNull(add(screen, "128", "1", "20"));
        // 10 + 20 gives Points=30 over two bids; the confirm dialog then shows 1000 - 30 = 970
        // left.
        assertEquals("Submit (Bids=2 Points=30)", screen.btnSubmitSangam.getText().toString());

        Dialog confirm = dialogOf(screen.btnSubmitSangam);
        assertEquals("30", text(confirm, R.id.tv_total_bid_amount));
        assertEquals("970", text(confirm, R.id.tv_wallet_after_deduction));
        submitAndSucceed(confirm);

        assertEquals(List.of("5-140 OPEN - half_sangam 10", "128-1 OPEN - half_sangam 20"), summary(recorded(user)));
        assertEquals(970, user.balance());
        assertEquals("970", wallet(BidPath.again(R.id.btn_half_sangam, SangamActivity.class)));
    }

    @Test
    public void fullSangamTakesTwoPannasJoinedByTheirDigitsAndAtLeastFivePoints() throws Exception {
        // A balance of 100 is enough for the one 20-point bid kept below.
        Session user = BidPath.user(100);
        SangamActivity screen = BidPath.open(R.id.btn_full_sangam, SangamActivity.class);
        assertEquals(View.INVISIBLE, screen.btnChange.getVisibility());
        assertEquals("Open Panna", text(screen, R.id.tv_open_digit));

        // Refusals: 5 is not a panna, 121 is not taken as a close panna, and 4 points is under the
        // minimum; none adds a row.
        assertEquals(REFUSED, add(screen, "5", "456", "10"));
        assertEquals(REFUSED, add(screen, "123", "121", "10"));
        assertEquals(REFUSED, add(screen, "123", "456", "4"));
        assertEquals(0, screen.adapterSangam.getItemCount());

        assertNull(add(screen, "123", "456", "10"));
        assertNull(add(screen, "128", "140", "20"));
        // The digits between the pannas are the last digit of each panna's sum: 1+2+3=6 and
        // 4+5+6=15 give 65, as 1+2+8=11 and 1+4+0=5 give 15 for the other bid.
        assertEquals("123-65-456", screen.sangamInfoArrayList.get(0).getSangam());
        // Deleting row 0 drops the 10-point bid, leaving one bid of 20.
        click(row(screen.rvSangamBiddings, 0).findViewById(R.id.iv_delete_sangam));
        assertEquals("Submit (Bids=1 Points=20)", screen.btnSubmitSangam.getText().toString());

        submitAndSucceed(dialogOf(screen.btnSubmitSangam));
        assertEquals(List.of("128-15-140 OPEN - full_sangam 20"), summary(recorded(user)));
        // Only the remaining bid is charged: 100 - 20 = 80.
        assertEquals(80, user.balance());
    }

    @Test
    public void leavingAndReturningKeepsOneSuggestionForEachDigitAndPanna() throws Exception {
        // No balance is needed, since nothing is submitted.
        BidPath.user(0);
        SangamActivity screen = BidPath.open(R.id.btn_half_sangam, SangamActivity.class);
        int digits = screen.getResources().getStringArray(R.array.single_digits).length;
        int pannas = screen.getResources().getStringArray(R.array.all_panna_digits).length;

        // After leaving and coming back, each adapter must hold exactly the resource's entries, so
        // no suggestion is added twice.
        Host.leaveAndReturn(screen);
        assertEquals(digits, screen.etOpenDigit.getAdapter().getCount());
        assertEquals(pannas, screen.etClosePanna.getAdapter().getCount());
    }

    /** Types a sangam, taps add and returns the toast (null when none). */
    private static String add(SangamActivity screen, String open, String close, String points) {
        type(screen, R.id.et_open_digit, open);
        type(screen, R.id.et_close_panna, close);
        type(screen, R.id.et_sangam_points, points);
        return toastOf(screen.findViewById(R.id.btnAddSangam));
    }
}
