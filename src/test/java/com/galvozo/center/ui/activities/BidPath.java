package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Checkable;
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
 * The steps the bid screens' tests share: a user with money, the way in from the dashboard, clicks,
 * adding a bid, the rows shown, the confirm and success dialogs, and what the stand-in recorded.
 */
final class BidPath {

    static final int MORNING_STAR = 0, DAY_SPARK = 2;   // rows of the dashboard's games grid (data.json)
    private static final List<String> MARKETS = List.of("MORNING STAR", "CITY NIGHT", "DAY SPARK");

    /** The toast of a bid the screen does not take. */
    static final String REFUSED = "Please enter valid details";

    /** The Open or Close game dashboard the last screen was opened from, to open it again. */
    static Activity gameDashboard;

    private BidPath() {
    }

    /** A logged-in user whose wallet was credited through the stand-in's add-money call. */
    static Session user(int credit) throws Exception {
        Session session = Session.loggedIn("bid");
        if (credit > 0) session.credit(credit);
        return session;
    }

    /** Dashboard -> Play on MORNING STAR (open) -> its Open game dashboard -> the button -> the bid screen, loaded. */
    static <T extends Activity> T open(int button, Class<T> screen) {
        return open(MORNING_STAR, OpenGameDashboardActivity.class, button, screen);
    }

    /** Dashboard -> Play on a market -> its Open/Close game dashboard -> the button -> the bid screen, loaded. */
    static <T extends Activity> T open(int market, Class<? extends Activity> gameDashboardClass, int button, Class<T> screen) {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        RecyclerView games = dashboard.rvMatkaGames;
        assertTrue("games grid", Host.until(() -> games.getAdapter().getItemCount() == 3, 20000));
        View game = row(games, market);
        assertEquals(MARKETS.get(market), text(game, R.id.tv_game_name));
        click(game.findViewById(R.id.btn_play_game));
        gameDashboard = Host.nextScreen(dashboard, gameDashboardClass);
        return again(button, screen);
    }

    /** The same button once more, as the user does after a bid: a fresh screen with a fresh balance. */
    static <T extends Activity> T again(int button, Class<T> screen) {
        click(gameDashboard.findViewById(button));
        T bidScreen = Host.nextScreen(gameDashboard, screen);
        TextView date = bidScreen.findViewById(R.id.tv_betting_date);
        assertTrue("screen loaded", Host.until(() -> date.length() > 0 && !busy(), 20000));
        return bidScreen;
    }

    private static boolean busy() {
        Dialog latest = Host.latestDialog();
        return latest != null && latest.isShowing();
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        assertTrue("row " + position + " laid out", Host.until(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap; the looper then runs, so ButterKnife takes the next tap too. A check box may have no click listener. */
    static void click(View view) {
        assertTrue("nothing takes a tap on " + view, view.performClick() || view instanceof Checkable);
        Host.until(() -> true, 0);
    }

    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    static String text(Dialog dialog, int view) {
        return ((TextView) dialog.findViewById(view)).getText().toString();
    }

    static String text(View in, int view) {
        return ((TextView) in.findViewById(view)).getText().toString();
    }

    static String wallet(Activity screen) {
        return text(screen, R.id.tvWalletBalance);
    }

    /** Runs a tap and returns the toast it showed (null for none). */
    static String toastOf(View view) {
        ShadowToast.reset();
        click(view);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a button that opens a dialog and returns the dialog. */
    static Dialog dialogOf(View view) {
        click(view);
        Dialog dialog = Host.latestDialog();
        assertTrue("dialog shown", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** The row of a dialog's list whose text view shows the text. */
    static View rowWithText(Dialog dialog, int list, int textView, String text) {
        RecyclerView rows = dialog.findViewById(list);
        Host.until(() -> rows.getChildCount() > 0, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(textView)).getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** Types the entry and the points, taps add and returns the toast (null when none). */
    static String add(Activity screen, TextView entry, String digits, String points) {
        return add(screen, entry, screen.findViewById(R.id.et_points), R.id.btn_add_bidding, digits, points);
    }

    /** The same with one of the screen's several pairs of fields and its add button (the jackpot's andar, bahar, jodi). */
    static String add(Activity screen, TextView entry, TextView pointsField, int button, String digits, String points) {
        entry.setText(digits);
        pointsField.setText(points);
        return toastOf(screen.findViewById(button));
    }

    /** Adds the bid and checks the screen refuses it: one toast, and no bid staged. */
    static void refused(Activity screen, TextView entry, String digits, String points) {
        refused(screen, entry, screen.findViewById(R.id.et_points), R.id.btn_add_bidding, digits, points);
    }

    static void refused(Activity screen, TextView entry, TextView pointsField, int button, String digits, String points) {
        String toast = add(screen, entry, pointsField, button, digits, points);
        assertEquals(digits + " at " + points, 1, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.please_enter_valid_details), toast);
        assertEquals(List.of(), shownDigits(screen));
    }

    /** The digit each row of the bid list shows. */
    static List<String> shownDigits(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_biddings);
        List<String> digits = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) digits.add(text(row(list, i), R.id.tv_bidding_digit));
        return digits;
    }

    /** The submit button's totals, its tap, and the confirm dialog it opens with the same totals. */
    static Dialog confirm(Activity screen, int bids, int points) {
        TextView submit = screen.findViewById(R.id.btnSubmitBid);
        assertEquals("Submit (Bids=" + bids + " Points=" + points + ")", submit.getText().toString());
        Dialog confirm = dialogOf(submit);
        assertEquals(String.valueOf(bids), text(confirm, R.id.tv_total_bids));
        assertEquals(String.valueOf(points), text(confirm, R.id.tv_total_bid_amount));
        return confirm;
    }

    /** Confirm dialog's submit, then the success dialog the stand-in's answer brings. */
    static void submitAndSucceed(Dialog confirm) {
        click(confirm.findViewById(R.id.btn_dialog_submit_bidding));
        assertTrue("bidding success dialog", Host.until(() -> {
            Dialog latest = Host.latestDialog();
            return latest != confirm && latest.isShowing() && latest.findViewById(R.id.btn_bidding_success) != null;
        }, 20000));
        Dialog success = Host.latestDialog();
        click(success.findViewById(R.id.btn_bidding_success));
    }

    /** Submit with the total above the balance: the confirm dialog shows the wallet after it, and its submit only toasts. */
    static void refusedForFunds(Activity screen, String walletAfter) {
        Dialog confirm = dialogOf(screen.findViewById(R.id.btnSubmitBid));
        assertEquals(walletAfter, text(confirm, R.id.tv_wallet_after_deduction));
        assertEquals("You Have Insufficient Funds, Please add Funds.", toastOf(confirm.findViewById(R.id.btn_dialog_submit_bidding)));
        assertSame(confirm, Host.latestDialog());
        assertTrue(confirm.isShowing());
    }

    /** What the stand-in recorded for the user's main-market bids, all pages, newest first. */
    static List<JSONObject> recorded(Session session) throws Exception {
        return recorded(session, "main");
    }

    /** The same for the user's bids of one kind: main, starline or jackpot. */
    static List<JSONObject> recorded(Session session, String type) throws Exception {
        List<JSONObject> bids = new ArrayList<>();
        int pages = 1;
        for (int page = 1; page <= pages; page++) {
            JSONObject answer = Session.post("bidding_history.php", new JSONObject().put("user_id", session.id())
                    .put("api_access_token", session.token()).put("type", type).put("page", page));
            JSONArray records = answer.getJSONArray("records");
            for (int i = 0; i < records.length(); i++) bids.add(records.getJSONObject(i));
            pages = answer.getInt("totoalPages");
        }
        return bids;
    }

    /** "digit play_for amount" of each record, oldest first, for one comparison. */
    static List<String> summary(List<JSONObject> bids) throws Exception {
        return summary(bids, "digit", "play_for", "amount");
    }

    /** The fields of each record, joined by spaces, oldest first. */
    static List<String> summary(List<JSONObject> bids, String... fields) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = bids.size() - 1; i >= 0; i--) {
            List<String> values = new ArrayList<>();
            for (String field : fields) values.add(bids.get(i).getString(field));
            out.add(String.join(" ", values));
        }
        return out;
    }
}
