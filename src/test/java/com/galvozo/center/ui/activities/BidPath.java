package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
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

/** The steps the main-market bid screens' tests share: the way in from the dashboard, clicks, dialogs, records. */
final class BidPath {

    static final int MORNING_STAR = 0, DAY_SPARK = 2;   // rows of the dashboard's games grid (data.json)

    /** The Open or Close game dashboard the last screen was opened from, to open it again. */
    static Activity gameDashboard;

    private BidPath() {
    }

    /** A logged-in user whose wallet was credited through the stand-in's add-money call. */
    static Session user(int credit) throws Exception {
        Session session = Session.loggedIn("bid");
        if (credit > 0) {
            JSONObject answer = Session.post("add_money_to_wallet.php", new JSONObject().put("userid", session.id())
                    .put("amount", String.valueOf(credit)).put("status", "SUCCESS"));
            assertEquals(answer.toString(), 200, answer.getInt("status"));
        }
        return session;
    }

    /** Dashboard -> Play on a market -> its Open/Close game dashboard -> the button -> the bid screen, loaded. */
    static <T extends Activity> T open(int market, Class<? extends Activity> gameDashboardClass, int button, Class<T> screen) {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        RecyclerView games = dashboard.rvMatkaGames;
        assertTrue("games grid", Host.until(() -> games.getAdapter().getItemCount() == 3, 20000));
        click(row(games, market).findViewById(R.id.btn_play_game));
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
        assertTrue("row " + position + " laid out", Host.until(() -> list.findViewHolderForAdapterPosition(position) != null, 2000));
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

    /** What the stand-in recorded for the user's main-market bids, all pages, newest first. */
    static List<JSONObject> recorded(Session session) throws Exception {
        List<JSONObject> bids = new ArrayList<>();
        int pages = 1;
        for (int page = 1; page <= pages; page++) {
            JSONObject answer = Session.post("bidding_history.php", new JSONObject().put("user_id", session.id())
                    .put("api_access_token", session.token()).put("type", "main").put("page", page));
            JSONArray records = answer.getJSONArray("records");
            for (int i = 0; i < records.length(); i++) bids.add(records.getJSONObject(i));
            pages = answer.getInt("totoalPages");
        }
        return bids;
    }

    /** "digit play_for amount" of each record, oldest first, for one comparison. */
    static List<String> summary(List<JSONObject> bids) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = bids.size() - 1; i >= 0; i--) {
            JSONObject b = bids.get(i);
            out.add(b.getString("digit") + " " + b.getString("play_for") + " " + b.getString("amount"));
        }
        return out;
    }
}
