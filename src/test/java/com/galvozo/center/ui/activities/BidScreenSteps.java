package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the SP/DP motor, panel group, group jodi and red bracket tests share: a user with money,
 * the way in from the dashboard, adding an entry, the rows shown, submitting, and what the stand-in
 * recorded.
 */
final class BidScreenSteps {

    private BidScreenSteps() {
    }

    /** A logged-in user whose wallet the stand-in credited with the amount. */
    static Session userWithBalance(String tag, int amount) throws Exception {
        Session session = Session.loggedIn(tag);
        JSONObject credit = Session.post("add_money_to_wallet.php", new JSONObject().put("userid", session.id())
                .put("amount", String.valueOf(amount)).put("status", "SUCCESS"));
        assertEquals(credit.toString(), 200, credit.getInt("status"));
        return session;
    }

    /** Dashboard -> Play on MORNING STAR -> its open game dashboard -> the button, until the bid screen has its date. */
    static <T extends Activity> T openFromDashboard(int button, Class<T> screen) {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        RecyclerView games = dashboard.rvMatkaGames;
        assertTrue(Host.until(() -> games.findViewHolderForAdapterPosition(0) != null, 20000));
        TextView name = games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_game_name);
        assertEquals("MORNING STAR", name.getText().toString());
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_play_game).performClick();
        OpenGameDashboardActivity gameDashboard = Host.nextScreen(dashboard, OpenGameDashboardActivity.class);
        gameDashboard.findViewById(button).performClick();
        T bidScreen = Host.nextScreen(gameDashboard, screen);
        TextView date = bidScreen.findViewById(R.id.tv_betting_date);
        assertTrue(Host.until(() -> date.getText().length() > 0, 20000));
        return bidScreen;
    }

    /** Types the entry and the points and taps add. */
    static void add(Activity screen, EditText entry, String digits, String points) {
        entry.setText(digits);
        ((EditText) screen.findViewById(R.id.et_points)).setText(points);
        screen.findViewById(R.id.btn_add_bidding).performClick();
        Host.until(() -> true, 0);
    }

    /** Adds the entry and checks the screen refuses it: a toast and no bid staged. */
    static void refused(Activity screen, EditText entry, String digits, String points) {
        int toasts = ShadowToast.shownToastCount();
        add(screen, entry, digits, points);
        assertEquals(digits + " at " + points, toasts + 1, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), shownDigits(screen));
    }

    /** The digit each row of the bid list shows. */
    static List<String> shownDigits(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_biddings);
        List<String> digits = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.until(() -> true, 0);
            digits.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_bidding_digit)).getText().toString());
        }
        return digits;
    }

    /** Submit, check the confirm dialog's totals, confirm, and wait for the success dialog; its OK leaves the screen. */
    static void submitAndConfirm(Activity screen, int bids, int points) {
        TextView submit = screen.findViewById(R.id.btnSubmitBid);
        assertEquals("Submit (Bids=" + bids + " Points=" + points + ")", submit.getText().toString());
        submit.performClick();
        Dialog confirm = Host.latestDialog();
        assertEquals(String.valueOf(bids), ((TextView) confirm.findViewById(R.id.tv_total_bids)).getText().toString());
        assertEquals(String.valueOf(points), ((TextView) confirm.findViewById(R.id.tv_total_bid_amount)).getText().toString());
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        assertTrue(Host.until(() -> Host.latestDialog().isShowing() && Host.latestDialog().findViewById(R.id.btn_bidding_success) != null, 20000));
        Host.latestDialog().findViewById(R.id.btn_bidding_success).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The user's main-market bids the stand-in recorded, oldest first, as "digit digit_type game_type points". */
    static List<String> recordedBids(Session session) throws Exception {
        JSONArray records = Session.post("bidding_history.php", new JSONObject().put("user_id", session.id())
                .put("api_access_token", session.token()).put("type", "main").put("page", "1")).getJSONArray("records");
        List<String> bids = new ArrayList<>();
        for (int i = records.length() - 1; i >= 0; i--) {
            JSONObject bid = records.getJSONObject(i);
            String playFor = bid.getString("play_for");
            bids.add(bid.getString("digit") + " " + playFor.substring(playFor.indexOf(" - ") + 3) + " "
                    + bid.getString("game_type") + " " + bid.getString("amount"));
        }
        return bids;
    }
}
