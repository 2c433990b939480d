/*
 * Drives the Even Odd betting screen under Robolectric against a live backend, reached through the
 * BidPath dashboard path. One test picks tomorrow from the date dialog, adds the odd digits and
 * submits. It then checks the bids the server recorded and the wallet, both on the server and on a
 * second visit to the screen. A second test checks what add refuses and that each add replaces the
 * list. A third checks that add is refused when the screen was opened offline.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.REFUSED;
import static com.galvozo.center.ui.activities.BidPath.click;
import static com.galvozo.center.ui.activities.BidPath.confirm;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvenOddActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void oddDigitsOnAChosenDateAreRecordedAndTheWalletDrops() throws Exception {
        // The user starts with 1000 points, and the screen shows that as its wallet.
        Session user = BidPath.user(1000);
        EvenOddActivity screen = BidPath.open(R.id.btn_even_odd, EvenOddActivity.class);
        assertEquals("1000", wallet(screen));

        // The date is formatted as dd/MM/yyyy because the date row, tv_betting_date and the
        // server's bid_on all use that form.
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        Dialog dates = dialogOf(screen.findViewById(R.id.btn_select_game_date));
        // The row for tomorrow must say Bet Open. Tapping it closes the dialog and sets the
        // betting date.
        View day = rowWithText(dates, R.id.rv_game_date, R.id.tv_game_date, tomorrow);
        assertEquals("Bet Open", ((TextView) day.findViewById(R.id.tv_game_status)).getText().toString());
        click(day);
        assertFalse(dates.isShowing());
        assertEquals(tomorrow, text(screen, R.id.tv_betting_date));

        click(screen.cbAddOddDigits);
        // No toast means the add went through, giving the odd digits 1, 3, 5, 7 and 9 at 10 points
        // each.
        assertNull(add(screen, "10"));

        // Five bids at 10 points make 50, so the confirm dialog shows 1000 - 50 = 950 after
        // deduction.
        Dialog confirm = confirm(screen, 5, 50);
        assertEquals("950", text(confirm, R.id.tv_wallet_after_deduction));
        submitAndSucceed(confirm);

        List<JSONObject> bids = recorded(user);
        // The lines come in the order the odd digits were added, each at 10 points.
        assertEquals(List.of("1 OPEN - single 10", "3 OPEN - single 10", "5 OPEN - single 10", "7 OPEN - single 10", "9 OPEN - single 10"),
                summary(bids));
        assertEquals(tomorrow, bids.get(0).getString("bid_on"));
        assertEquals(950, user.balance());
        // A second visit through the same dashboard button shows 950 as well, not only the
        // server's balance.
        assertEquals("950", wallet(BidPath.again(R.id.btn_even_odd, EvenOddActivity.class)));
    }

    @Test
    public void aBoxAndFivePointsAreNeededAndEachAddReplacesTheList() throws Exception {
        // With a zero balance the add rules are checked without any submit.
        BidPath.user(0);
        EvenOddActivity screen = BidPath.open(R.id.btn_even_odd, EvenOddActivity.class);

        // With no box ticked, 10 points are refused. With the odd box ticked, 4 points are refused
        // as well.
        assertEquals(REFUSED, add(screen, "10"));
        click(screen.cbAddOddDigits);
        assertEquals(REFUSED, add(screen, "4"));
        assertEquals(0, screen.adapterBidding.getItemCount());

        assertNull(add(screen, "10"));
        // Ticking the even box unticks the odd one, and the next add replaces the list instead of
        // appending. Five even digits at 20 points make Bids=5 Points=100, and the list starts
        // with 0.
        click(screen.cbAddEvenDigits);
        assertFalse(screen.cbAddOddDigits.isChecked());
        assertNull(add(screen, "20"));
        assertEquals("Submit (Bids=5 Points=100)", screen.btnSubmitBid.getText().toString());
        assertEquals("0", screen.biddingInfoArrayList.get(0).getBiddingDigit());

        // Deleting the first row (digit 0) leaves 2, 4, 6 and 8, which is 4 bids and 80 points.
        click(row(screen.rvBiddings, 0).findViewById(R.id.iv_delete_bidding));
        assertEquals("Submit (Bids=4 Points=80)", screen.btnSubmitBid.getText().toString());
        assertEquals("2", screen.biddingInfoArrayList.get(0).getBiddingDigit());
    }

    @Test
    public void anAddWithNoGameTypeLoadedIsRefused() throws Exception {
        BidPath.user(0);
        BidPath.open(R.id.btn_even_odd, EvenOddActivity.class);
        // the phone goes offline, and the same button once more opens the board without its game types
        shadowOf((ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // This tap, made while offline, opens a fresh board whose game types never load. The
        // no-internet dialog is dismissed before the add.
        click(BidPath.gameDashboard.findViewById(R.id.btn_even_odd));
        EvenOddActivity screen = Host.nextScreen(BidPath.gameDashboard, EvenOddActivity.class);
        click(Host.latestDialog().findViewById(R.id.btn_no_internet_ok));

        click(screen.cbAddOddDigits);
        // Even with a box ticked and 10 points entered, the add is refused and the list stays
        // empty.
        assertEquals(REFUSED, add(screen, "10"));
        assertEquals(0, screen.adapterBidding.getItemCount());
    }

    /** Types the points, taps add and returns the toast (null when none). */
    private static String add(EvenOddActivity screen, String points) {
        type(screen, R.id.et_points, points);
        return toastOf(screen.findViewById(R.id.btn_add_bidding));
    }
}
