/*
 * Drives the starline flow through the app's screens: the dashboard's starline card, the starline
 * game dashboard, then its single patti bid screen. It checks what the screens show and what the
 * Session reads back as balance and recorded bids. Each test first makes a user with a known
 * balance through BidPath.user. openStarline then waits for the game list and that balance before
 * any click, and singlePatti waits for the digits list and the balance on the bid screen. Balances
 * are passed as the exact wallet text the screens must show.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.add;
import static com.galvozo.center.ui.activities.BidPath.confirm;
import static com.galvozo.center.ui.activities.BidPath.recorded;
import static com.galvozo.center.ui.activities.BidPath.refused;
import static com.galvozo.center.ui.activities.BidPath.refusedForFunds;
import static com.galvozo.center.ui.activities.BidPath.row;
import static com.galvozo.center.ui.activities.BidPath.shownDigits;
import static com.galvozo.center.ui.activities.BidPath.submitAndSucceed;
import static com.galvozo.center.ui.activities.BidPath.summary;
import static com.galvozo.center.ui.activities.BidPath.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.galvozo.center.adapters.AdapterDigits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Starline: the dashboard's starline card, the stand-in's games, a game type, its bids. */
@RunWith(RobolectricTestRunner.class)
public class StarlineDashboardActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void singlePattiBidsFromTheStarlineCardAreRecordedAndChargedAndAClosedGameCannotBePlayed() throws Exception {
        // The 500 here must match the "500" handed to openStarline and singlePatti, since both
        // wait for exactly that wallet text.
        Session user = BidPath.user(500);
        StarlineDashboardActivity starline = openStarline("500");

        // the stand-in's two starline games: 101 takes bets, 102 does not
        View closed = row(starline.rvStarlineGames, 1);
        assertEquals("11:00 AM", text(closed, R.id.tv_starline_game_time));
        assertEquals("Betting is Closed", text(closed, R.id.tv_starline_game_status));
        assertEquals("137-1", text(closed, R.id.tv_starline_game_result));
        // Row 1 is the game that takes no bets: its play button is hidden and the closed button is
        // shown in its place.
        assertEquals(View.GONE, closed.findViewById(R.id.btn_play_starline_game).getVisibility());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.btn_closed_starline_game).getVisibility());
        closed.findViewById(R.id.btn_closed_starline_game).performClick();
        // Clicking the closed button must open nothing, so Host.next is asserted to give null.
        assertNull(Host.next(starline, 500));

        View open = row(starline.rvStarlineGames, 0);
        assertEquals("10:00 AM", text(open, R.id.tv_starline_game_time));
        assertEquals(View.VISIBLE, open.findViewById(R.id.btn_play_starline_game).getVisibility());
        open.findViewById(R.id.btn_play_starline_game).performClick();
        StarlineGameDashboardActivity game = Host.nextScreen(starline, StarlineGameDashboardActivity.class);
        StarlineBettingDasboardActivity betting = singlePatti(game, "500");

        add(betting, betting.etDigits, "128", "10");
        add(betting, betting.etDigits, "370", "25");
        // The bid list keeps the digits in the order they were added.
        assertEquals(List.of("128", "370"), shownDigits(betting));
        // The 2 and 35 are the bid count and the total of 10 + 25 points; the dialog's
        // wallet-after figure is then 500 - 35 = 465.
        Dialog confirm = confirm(betting, 2, 35);
        assertEquals("465", text(confirm, R.id.tv_wallet_after_deduction));
        submitAndSucceed(confirm);
        // A successful submit finishes the bid screen, which leaves the game dashboard that is
        // reused at the end of the test.
        assertTrue(betting.isFinishing());

        assertEquals(465, user.balance());
        // Each expected line reads a recorded bid's narration, play_for, digit and amount in that
        // order, one line per bid in the order submitted.
        assertEquals(List.of("STARLINE 10:00 AM 10:00 AM - single_patti 128 10", "STARLINE 10:00 AM 10:00 AM - single_patti 370 25"),
                summary(recorded(user, "starline"), "narration", "play_for", "digit", "amount"));

        // OK left the bid screen for the game's dashboard; its next bid screen shows the lower balance
        singlePatti(game, "465");
    }

    @Test
    public void aStarlineBidNeedsFivePointsAndAListedDigitAndATotalWithinTheBalance() throws Exception {
        Session user = BidPath.user(10);
        StarlineDashboardActivity starline = openStarline("10");
        row(starline.rvStarlineGames, 0).findViewById(R.id.btn_play_starline_game).performClick();
        StarlineBettingDasboardActivity betting = singlePatti(Host.nextScreen(starline, StarlineGameDashboardActivity.class), "10");

        refused(betting, betting.etDigits, "128", "4");    // fewer than 5 points
        refused(betting, betting.etDigits, "12", "10");    // not three digits
        refused(betting, betting.etDigits, "112", "10");   // a double patti, not in the single patti list
        // 5 points is the smallest amount accepted here, so 5 and 6 pass where the 4 above did
        // not.
        add(betting, betting.etDigits, "128", "5");
        add(betting, betting.etDigits, "137", "6");
        assertEquals(List.of("128", "137"), shownDigits(betting));

        // 11 points with 10 in the wallet: the confirm dialog refuses and sends nothing
        refusedForFunds(betting, "-1");
        // The balance and the recorded starline bids are read back through the Session, not from
        // the screen.
        assertEquals(10, user.balance());
        assertTrue(recorded(user, "starline").isEmpty());
    }

    @Test
    public void aBidScreenLeftAndReturnedToSuggestsEachDigitOnce() throws Exception {
        BidPath.user(0);
        StarlineDashboardActivity starline = openStarline("0");
        row(starline.rvStarlineGames, 0).findViewById(R.id.btn_play_starline_game).performClick();
        StarlineBettingDasboardActivity betting = singlePatti(Host.nextScreen(starline, StarlineGameDashboardActivity.class), "0");
        // The suggestion count from the first load is kept so it can be compared with the count
        // after returning.
        int digits = betting.etDigits.getAdapter().getCount();
        // Holding the first adapter lets the wait below tell when the screen has built a new one.
        AdapterDigits loaded = betting.adapterDigits;

        Host.leaveAndReturn(betting);
        // Returning must replace adapterDigits; the wait passes only once the field points at a
        // different AdapterDigits.
        assertTrue(Host.until(() -> betting.adapterDigits != loaded, 20000));
        // The count must equal the first load, so the second load did not grow the list of
        // suggested digits.
        assertEquals(digits, betting.etDigits.getAdapter().getCount());
    }

    /** The dashboard's starline card, until the starline dashboard lists the games and shows the balance. */
    private static StarlineDashboardActivity openStarline(String balance) {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        // btn_kuber_starline is the dashboard's starline card.
        dashboard.findViewById(R.id.btn_kuber_starline).performClick();
        StarlineDashboardActivity starline = Host.nextScreen(dashboard, StarlineDashboardActivity.class);
        // Both conditions must hold at once: the list shows two games and the wallet text equals
        // balance exactly, so "500" and "500.00" would not match.
        assertTrue(Host.until(() -> starline.adapterStarlineGames.getItemCount() == 2
                && balance.equals(starline.tvWalletBalance.getText().toString()), 20000));
        return starline;
    }

    /** The game's single patti button, until its bid screen has the digits list and the balance. */
    private static StarlineBettingDasboardActivity singlePatti(StarlineGameDashboardActivity game, String balance) {
        game.findViewById(R.id.btn_single_patti).performClick();
        StarlineBettingDasboardActivity betting = Host.nextScreen(game, StarlineBettingDasboardActivity.class);
        assertTrue(Host.until(() -> betting.etDigits.getAdapter() != null
                && balance.equals(betting.txtWalletBalance.getText().toString()), 20000));
        // The heading confirms that the button opened the single patti variant of the bid screen.
        assertEquals(betting.getString(R.string.single_patti), betting.tvDigitName.getText().toString());
        return betting;
    }
}
