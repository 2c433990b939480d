package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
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
        Session user = Session.loggedIn("jack");
        credit(user, 300);
        KuberJackpotActivity jackpot = openJackpot("300");

        // the stand-in's two jackpot games: 201 takes bets, 202 does not
        View closed = row(jackpot.rvJackpotGames, 1);
        assertEquals("01:00 PM", text(closed, R.id.tv_jackpot_game_time));
        assertEquals("47", text(closed, R.id.tv_jackpot_game_result));
        assertEquals(View.GONE, closed.findViewById(R.id.btn_play_jackpot_game).getVisibility());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.btn_closed_jackpot_game).getVisibility());
        closed.findViewById(R.id.btn_closed_jackpot_game).performClick();
        assertNull(Host.next(jackpot, 500));
        JackpotBettingDashboardActivity betting = play(jackpot, "300");
        assertEquals("JACKPOT 12:00 PM " + betting.getString(R.string.dashboard), betting.txtToolbarTitle.getText().toString());

        add(betting, betting.etAndar, betting.etAndarPoints, R.id.btn_add_andar_bid, "3", "10");
        add(betting, betting.etBahar, betting.etBaharPoints, R.id.btn_add_bahar_bid, "7", "15");
        add(betting, betting.etJodi, betting.etJodiPoints, R.id.btn_add_jodi_bid, "05", "20");
        assertEquals(List.of("3 ANDAR", "7 BAHAR", "05 JODI"), shownBids(betting));
        assertEquals("Submit (Bids=3 Points=45)", betting.btnSubmitBid.getText().toString());
        Dialog confirm = submit(betting);
        assertEquals("45", text(confirm, R.id.tv_total_bid_amount));
        assertEquals("255", text(confirm, R.id.tv_wallet_after_deduction));
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        assertTrue(Host.until(() -> Host.latestDialog().isShowing() && Host.latestDialog().findViewById(R.id.btn_bidding_success) != null, 20000));

        assertEquals(255, user.balance());
        assertEquals(List.of("JACKPOT 12:00 PM 12:00 PM - andar 3 10", "JACKPOT 12:00 PM 12:00 PM - bahar 7 15",
                "JACKPOT 12:00 PM 12:00 PM - jodi 05 20"), recordedBids(user));
        Host.latestDialog().findViewById(R.id.btn_bidding_success).performClick();
        assertTrue(betting.isFinishing());
    }

    @Test
    public void aJackpotBidNeedsFivePointsAndATwoDigitJodiAndATotalWithinTheBalance() throws Exception {
        Session user = Session.loggedIn("jackrule");
        credit(user, 20);
        JackpotBettingDashboardActivity betting = play(openJackpot("20"), "20");

        refused(betting, betting.etAndar, betting.etAndarPoints, R.id.btn_add_andar_bid, "3", "4");   // fewer than 5 points
        refused(betting, betting.etJodi, betting.etJodiPoints, R.id.btn_add_jodi_bid, "7", "10");     // a jodi is two digits
        refused(betting, betting.etBahar, betting.etBaharPoints, R.id.btn_add_bahar_bid, "", "10");   // no digit
        add(betting, betting.etAndar, betting.etAndarPoints, R.id.btn_add_andar_bid, "3", "5");
        add(betting, betting.etJodi, betting.etJodiPoints, R.id.btn_add_jodi_bid, "70", "16");

        // 21 points with 20 in the wallet: the confirm dialog refuses and sends nothing
        Dialog confirm = submit(betting);
        assertEquals("-1", text(confirm, R.id.tv_wallet_after_deduction));
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        Host.until(() -> true, 0);
        assertEquals("You Have Insufficient Funds, Please add Funds.", ShadowToast.getTextOfLatestToast());
        assertSame(confirm, Host.latestDialog());
        assertTrue(confirm.isShowing());
        assertEquals(20, user.balance());
        assertEquals(List.of(), recordedBids(user));
    }

    private static void credit(Session session, int amount) throws Exception {
        JSONObject credit = Session.post("add_money_to_wallet.php", new JSONObject().put("userid", session.id())
                .put("amount", String.valueOf(amount)).put("status", "SUCCESS"));
        assertEquals(credit.toString(), 200, credit.getInt("status"));
    }

    /** The dashboard's jackpot card, until the jackpot dashboard lists the games and shows the balance. */
    private static KuberJackpotActivity openJackpot(String balance) {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        dashboard.findViewById(R.id.btn_kuber_jackpot).performClick();
        KuberJackpotActivity jackpot = Host.nextScreen(dashboard, KuberJackpotActivity.class);
        assertTrue(Host.until(() -> jackpot.adapterJackpotGames.getItemCount() == 2
                && balance.equals(jackpot.tvWalletBalance.getText().toString()), 20000));
        return jackpot;
    }

    /** Play on the first game, until its bid screen shows the balance. */
    private static JackpotBettingDashboardActivity play(KuberJackpotActivity jackpot, String balance) {
        View open = row(jackpot.rvJackpotGames, 0);
        assertEquals("12:00 PM", text(open, R.id.tv_jackpot_game_time));
        assertEquals(View.VISIBLE, open.findViewById(R.id.btn_play_jackpot_game).getVisibility());
        open.findViewById(R.id.btn_play_jackpot_game).performClick();
        JackpotBettingDashboardActivity betting = Host.nextScreen(jackpot, JackpotBettingDashboardActivity.class);
        assertTrue(Host.until(() -> balance.equals(betting.txtWalletBalance.getText().toString()), 20000));
        return betting;
    }

    private static void add(JackpotBettingDashboardActivity betting, EditText digit, EditText points, int button, String d, String p) {
        digit.setText(d);
        points.setText(p);
        betting.findViewById(button).performClick();
        Host.until(() -> true, 0);
    }

    private static void refused(JackpotBettingDashboardActivity betting, EditText digit, EditText points, int button, String d, String p) {
        int toasts = ShadowToast.shownToastCount();
        add(betting, digit, points, button, d, p);
        assertEquals(d + " at " + p, toasts + 1, ShadowToast.shownToastCount());
        assertEquals(betting.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        assertEquals(0, betting.rvBiddings.getAdapter().getItemCount());
    }

    private static Dialog submit(JackpotBettingDashboardActivity betting) {
        betting.btnSubmitBid.performClick();
        Host.until(() -> true, 0);
        return Host.latestDialog();
    }

    /** Each row of the bid list as "digit type". */
    private static List<String> shownBids(JackpotBettingDashboardActivity betting) {
        List<String> bids = new ArrayList<>();
        for (int i = 0; i < betting.rvBiddings.getAdapter().getItemCount(); i++) {
            View row = row(betting.rvBiddings, i);
            bids.add(text(row, R.id.tv_bidding_digit) + " " + text(row, R.id.tv_bidding_game_type));
        }
        return bids;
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

    /** The user's jackpot bids the stand-in recorded, oldest first, as "game play_for digit points". */
    private static List<String> recordedBids(Session session) throws Exception {
        JSONArray records = Session.post("bidding_history.php", new JSONObject().put("user_id", session.id())
                .put("api_access_token", session.token()).put("type", "jackpot").put("page", "1")).getJSONArray("records");
        List<String> bids = new ArrayList<>();
        for (int i = records.length() - 1; i >= 0; i--) {
            JSONObject bid = records.getJSONObject(i);
            bids.add(bid.getString("narration") + " " + bid.getString("play_for") + " " + bid.getString("digit") + " " + bid.getString("amount"));
        }
        return bids;
    }
}
