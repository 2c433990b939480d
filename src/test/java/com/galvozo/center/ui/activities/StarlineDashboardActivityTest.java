package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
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
        Session user = userWithBalance("star", 500);
        StarlineDashboardActivity starline = openStarline("500");

        // the stand-in's two starline games: 101 takes bets, 102 does not
        View closed = row(starline.rvStarlineGames, 1);
        assertEquals("11:00 AM", text(closed, R.id.tv_starline_game_time));
        assertEquals("Betting is Closed", text(closed, R.id.tv_starline_game_status));
        assertEquals("137-1", text(closed, R.id.tv_starline_game_result));
        assertEquals(View.GONE, closed.findViewById(R.id.btn_play_starline_game).getVisibility());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.btn_closed_starline_game).getVisibility());
        closed.findViewById(R.id.btn_closed_starline_game).performClick();
        assertNull(Host.next(starline, 500));

        View open = row(starline.rvStarlineGames, 0);
        assertEquals("10:00 AM", text(open, R.id.tv_starline_game_time));
        assertEquals(View.VISIBLE, open.findViewById(R.id.btn_play_starline_game).getVisibility());
        open.findViewById(R.id.btn_play_starline_game).performClick();
        StarlineGameDashboardActivity game = Host.nextScreen(starline, StarlineGameDashboardActivity.class);
        StarlineBettingDasboardActivity betting = singlePatti(game, "500");

        add(betting, "128", "10");
        add(betting, "370", "25");
        assertEquals(List.of("128", "370"), shownDigits(betting));
        assertEquals("Submit (Bids=2 Points=35)", betting.btnSubmitBid.getText().toString());
        Dialog confirm = submit(betting);
        assertEquals("35", text(confirm, R.id.tv_total_bid_amount));
        assertEquals("465", text(confirm, R.id.tv_wallet_after_deduction));
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        assertTrue(Host.until(() -> Host.latestDialog().isShowing() && Host.latestDialog().findViewById(R.id.btn_bidding_success) != null, 20000));

        assertEquals(465, user.balance());
        assertEquals(List.of("STARLINE 10:00 AM 10:00 AM - single_patti 128 10", "STARLINE 10:00 AM 10:00 AM - single_patti 370 25"),
                recordedBids(user));

        // OK leaves the bid screen for the game's dashboard; its next bid screen shows the lower balance
        Host.latestDialog().findViewById(R.id.btn_bidding_success).performClick();
        assertTrue(betting.isFinishing());
        Host.until(() -> true, 0);
        singlePatti(game, "465");
    }

    @Test
    public void aStarlineBidNeedsFivePointsAndAListedDigitAndATotalWithinTheBalance() throws Exception {
        Session user = userWithBalance("starrule", 10);
        StarlineDashboardActivity starline = openStarline("10");
        row(starline.rvStarlineGames, 0).findViewById(R.id.btn_play_starline_game).performClick();
        StarlineBettingDasboardActivity betting = singlePatti(Host.nextScreen(starline, StarlineGameDashboardActivity.class), "10");

        refused(betting, "128", "4");    // fewer than 5 points
        refused(betting, "12", "10");    // not three digits
        refused(betting, "112", "10");   // a double patti, not in the single patti list
        add(betting, "128", "5");
        add(betting, "137", "6");
        assertEquals(List.of("128", "137"), shownDigits(betting));

        // 11 points with 10 in the wallet: the confirm dialog refuses and sends nothing
        Dialog confirm = submit(betting);
        assertEquals("-1", text(confirm, R.id.tv_wallet_after_deduction));
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        Host.until(() -> true, 0);
        assertEquals("You Have Insufficient Funds, Please add Funds.", ShadowToast.getTextOfLatestToast());
        assertSame(confirm, Host.latestDialog());
        assertTrue(confirm.isShowing());
        assertEquals(10, user.balance());
        assertEquals(List.of(), recordedBids(user));
    }

    private static Session userWithBalance(String tag, int amount) throws Exception {
        Session session = Session.loggedIn(tag);
        JSONObject credit = Session.post("add_money_to_wallet.php", new JSONObject().put("userid", session.id())
                .put("amount", String.valueOf(amount)).put("status", "SUCCESS"));
        assertEquals(credit.toString(), 200, credit.getInt("status"));
        return session;
    }

    /** The dashboard's starline card, until the starline dashboard lists the games and shows the balance. */
    private static StarlineDashboardActivity openStarline(String balance) {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        dashboard.findViewById(R.id.btn_kuber_starline).performClick();
        StarlineDashboardActivity starline = Host.nextScreen(dashboard, StarlineDashboardActivity.class);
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
        assertEquals(betting.getString(R.string.single_patti), betting.tvDigitName.getText().toString());
        return betting;
    }

    private static void add(StarlineBettingDasboardActivity betting, String digit, String points) {
        betting.etDigits.setText(digit);
        betting.etPoints.setText(points);
        betting.findViewById(R.id.btn_add_bidding).performClick();
        Host.until(() -> true, 0);
    }

    private static void refused(StarlineBettingDasboardActivity betting, String digit, String points) {
        int toasts = ShadowToast.shownToastCount();
        add(betting, digit, points);
        assertEquals(digit + " at " + points, toasts + 1, ShadowToast.shownToastCount());
        assertEquals(betting.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        assertEquals(0, betting.rvBiddings.getAdapter().getItemCount());
    }

    private static Dialog submit(StarlineBettingDasboardActivity betting) {
        betting.btnSubmitBid.performClick();
        Host.until(() -> true, 0);
        return Host.latestDialog();
    }

    private static List<String> shownDigits(StarlineBettingDasboardActivity betting) {
        List<String> digits = new ArrayList<>();
        for (int i = 0; i < betting.rvBiddings.getAdapter().getItemCount(); i++) digits.add(text(row(betting.rvBiddings, i), R.id.tv_bidding_digit));
        return digits;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        assertTrue(Host.until(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The user's starline bids the stand-in recorded, oldest first, as "game play_for digit points". */
    private static List<String> recordedBids(Session session) throws Exception {
        JSONArray records = Session.post("bidding_history.php", new JSONObject().put("user_id", session.id())
                .put("api_access_token", session.token()).put("type", "starline").put("page", "1")).getJSONArray("records");
        List<String> bids = new ArrayList<>();
        for (int i = records.length() - 1; i >= 0; i--) {
            JSONObject bid = records.getJSONObject(i);
            bids.add(bid.getString("narration") + " " + bid.getString("play_for") + " " + bid.getString("digit") + " " + bid.getString("amount"));
        }
        return bids;
    }
}
