/*
 * Drives the jackpot flow from the dashboard down to the recorded bids, and checks that bids are
 * charged to the wallet. openJackpot taps the dashboard's jackpot card and waits for two games and
 * the given balance. play then taps Play on the first row and waits for the betting screen to show
 * that balance. After that, the BidPath helpers add bids, open the confirm dialog and submit. The
 * balance string passed to openJackpot and play must equal the user's starting balance exactly, or
 * their waits fail. The second test checks that malformed or unaffordable bids are refused with
 * nothing sent.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.add;
import static com.galvozo.center.ui.activities.BidPath.confirm;
import static com.galvozo.center.ui.activities.BidPath.recorded;
import static com.galvozo.center.ui.activities.BidPath.refused;
import static com.galvozo.center.ui.activities.BidPath.refusedForFunds;
import static com.galvozo.center.ui.activities.BidPath.row;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jackpot: the dashboard's jackpot card, the stand-in's jackpot games, andar / bahar / jodi bids. */
@RunWith(RobolectricTestRunner.class)
public class KuberJackpotActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void andarBaharAndJodiBidsFromTheJackpotCardAreRecordedAndChargedAndAClosedGameCannotBePlayed() throws Exception {
        // 300 is the starting wallet: the string "300" is what the screens must show, and the
        // final charge is measured against it.
        Session user = BidPath.user(300);
        KuberJackpotActivity jackpot = openJackpot("300");

        // the stand-in's two jackpot games: 201 takes bets, 202 does not
        View closed = row(jackpot.rvJackpotGames, 1);
        assertEquals("01:00 PM", text(closed, R.id.tv_jackpot_game_time));
        assertEquals("47", text(closed, R.id.tv_jackpot_game_result));
        assertEquals(View.GONE, closed.findViewById(R.id.btn_play_jackpot_game).getVisibility());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.btn_closed_jackpot_game).getVisibility());
        closed.findViewById(R.id.btn_closed_jackpot_game).performClick();
        // A tap on Closed must lead nowhere, so no next screen is found.
        assertNull(Host.next(jackpot, 500));
        JackpotBettingDashboardActivity betting = play(jackpot, "300");
        // The betting toolbar joins "JACKPOT", the open game's time and the dashboard label.
        assertEquals("JACKPOT 12:00 PM " + betting.getString(R.string.dashboard), betting.txtToolbarTitle.getText().toString());

        add(betting, betting.etAndar, betting.etAndarPoints, R.id.btn_add_andar_bid, "3", "10");
        add(betting, betting.etBahar, betting.etBaharPoints, R.id.btn_add_bahar_bid, "7", "15");
        add(betting, betting.etJodi, betting.etJodiPoints, R.id.btn_add_jodi_bid, "05", "20");
        assertEquals(List.of("3 ANDAR", "7 BAHAR", "05 JODI"), shownBids(betting));
        // The dialog is given 3 and 45, the bid count and point total of the three adds above (10
        // + 15 + 20).
        Dialog confirm = confirm(betting, 3, 45);
        // The wallet after deduction is 300 - 45 = 255.
        assertEquals("255", text(confirm, R.id.tv_wallet_after_deduction));
        submitAndSucceed(confirm);
        // A successful submit closes the betting screen.
        assertTrue(betting.isFinishing());

        // The balance is read back from the server, so this proves the charge was applied there
        // and not only shown on screen.
        assertEquals(255, user.balance());
        // Each recorded jackpot bid is reduced to its narration, play_for, digit and amount, in
        // the order the bids were added.
        assertEquals(List.of("JACKPOT 12:00 PM 12:00 PM - andar 3 10", "JACKPOT 12:00 PM 12:00 PM - bahar 7 15",
                "JACKPOT 12:00 PM 12:00 PM - jodi 05 20"),
                summary(recorded(user, "jackpot"), "narration", "play_for", "digit", "amount"));
    }

    @Test
    public void aJackpotBidNeedsFivePointsAndATwoDigitJodiAndATotalWithinTheBalance() throws Exception {
        // A 20-point wallet is small enough that the two valid bids below, 5 + 16 = 21, exceed it
        // by one.
        Session user = BidPath.user(20);
        JackpotBettingDashboardActivity betting = play(openJackpot("20"), "20");

        refused(betting, betting.etAndar, betting.etAndarPoints, R.id.btn_add_andar_bid, "3", "4");   // fewer than 5 points
        refused(betting, betting.etJodi, betting.etJodiPoints, R.id.btn_add_jodi_bid, "7", "10");     // a jodi is two digits
        refused(betting, betting.etBahar, betting.etBaharPoints, R.id.btn_add_bahar_bid, "", "10");   // no digit
        // 5 points is the smallest amount accepted, one above the refused 4.
        add(betting, betting.etAndar, betting.etAndarPoints, R.id.btn_add_andar_bid, "3", "5");
        // A two-digit jodi is accepted where the one-digit "7" was refused.
        add(betting, betting.etJodi, betting.etJodiPoints, R.id.btn_add_jodi_bid, "70", "16");

        // 21 points with 20 in the wallet: the confirm dialog refuses and sends nothing
        refusedForFunds(betting, "-1");
        // Both checks ask the server, so a dialog that refused on screen but still posted a bid
        // would fail here.
        assertEquals(20, user.balance());
        assertTrue(recorded(user, "jackpot").isEmpty());
    }

    /** The dashboard's jackpot card, until the jackpot dashboard lists the games and shows the balance. */
    private static KuberJackpotActivity openJackpot(String balance) {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        dashboard.findViewById(R.id.btn_kuber_jackpot).performClick();
        KuberJackpotActivity jackpot = Host.nextScreen(dashboard, KuberJackpotActivity.class);
        // The game list and the balance arrive separately, so the wait covers both conditions
        // before any row is read.
        assertTrue(Host.until(() -> jackpot.adapterJackpotGames.getItemCount() == 2
                && balance.equals(jackpot.tvWalletBalance.getText().toString()), 20000));
        return jackpot;
    }

    /** Play on the first game, until its bid screen shows the balance. */
    private static JackpotBettingDashboardActivity play(KuberJackpotActivity jackpot, String balance) {
        // Row 0 is the open game at 12:00 PM; row 1 is the closed one the first test checks.
        View open = row(jackpot.rvJackpotGames, 0);
        assertEquals("12:00 PM", text(open, R.id.tv_jackpot_game_time));
        assertEquals(View.VISIBLE, open.findViewById(R.id.btn_play_jackpot_game).getVisibility());
        open.findViewById(R.id.btn_play_jackpot_game).performClick();
        JackpotBettingDashboardActivity betting = Host.nextScreen(jackpot, JackpotBettingDashboardActivity.class);
        // Waits until the bid screen has loaded and shows the same balance the jackpot screen
        // showed.
        assertTrue(Host.until(() -> balance.equals(betting.txtWalletBalance.getText().toString()), 20000));
        return betting;
    }

    /** Each row of the bid list as "digit type". */
    private static List<String> shownBids(JackpotBettingDashboardActivity betting) {
        List<String> bids = new ArrayList<>();
        for (int i = 0; i < betting.rvBiddings.getAdapter().getItemCount(); i++) {
            View row = row(betting.rvBiddings, i);
            // The "digit type" form matches the expected list in the first test, e.g. "3 ANDAR".
            bids.add(text(row, R.id.tv_bidding_digit) + " " + text(row, R.id.tv_bidding_game_type));
        }
        return bids;
    }
}
