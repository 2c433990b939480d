/*
 * Checks the history lists against the server's own paged answers. These are bid history for the
 * main, starline and jackpot markets, fund history, and the account statement; each is first shown
 * empty and then filled by direct backend calls. assertShowsAll reads every page from the server
 * until it gets an empty one. It waits for the list to show page one, scrolls to the end for the
 * rest, and compares each row field by field through a RowCheck. A further test checks that one
 * drag at the end of a list asks for the next page only once.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.row;
import static com.galvozo.center.ui.activities.BidPath.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The history hub and the paged lists of bids, fund movements and transactions. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void bidHistoryListsTheUsersBidsOfEachKindPageByPage() throws Exception {
        Session user = Session.loggedIn("bidhist");
        BiddingHistoryActivity none = fromHistory(R.id.btn_bid_history, BiddingHistoryActivity.class);
        // An empty account shows the no-history text and hides the list.
        assertTrue(Host.until(() -> none.tvNoBiddingHistoryFound.getVisibility() == View.VISIBLE, 20000));
        assertEquals(View.GONE, none.rvBiddingHistory.getVisibility());

        addFunds(user, "1000");
        JSONArray jodis = new JSONArray();
        // Eleven jodis, 10 to 20, at 5 points each, so the main history spans more than one page
        // of 10.
        for (int d = 10; d <= 20; d++) jodis.put(new JSONObject().put("digit", String.valueOf(d)).put("point", "5"));
        bid(user, "main_markets_bid.php", new JSONObject().put("game_type", "jodi").put("digit_type", "jodi").put("game_id", "11"), jodis);
        bid(user, "starline_markets_bid.php", new JSONObject().put("game_type", "starline").put("digit_type", "single_patti").put("game_id", "101"),
                new JSONArray().put(new JSONObject().put("digit", "128").put("point", "10")));
        bid(user, "jackpot_markets_bid.php", new JSONObject().put("game_type", "jackpot").put("game_id", "201"),
                new JSONArray().put(new JSONObject().put("digit", "47").put("point", "5").put("digit_type", "jodi")));

        // Compares each shown field with the server record at the same position. The result and
        // the pending badge are checked on every row, since all of these bids are new.
        RowCheck bidRow = (row, held) -> {
            assertEquals(held.getString("id"), text(row, R.id.tv_bid_history_id));
            assertEquals(held.getString("narration"), text(row, R.id.tv_bid_history_game_name));
            assertEquals(held.getString("bid_on"), text(row, R.id.tv_played_on));
            assertEquals(held.getString("play_for"), text(row, R.id.tv_played_for));
            assertEquals(held.getString("digit"), text(row, R.id.tv_bid_history_digit));
            assertEquals(held.getString("amount"), text(row, R.id.tv_bid_history_points));
            assertEquals(held.getString("bid_time"), text(row, R.id.tv_bid_history_time));
            assertEquals("Pending", held.getString("result"));
            assertEquals(View.VISIBLE, row.findViewById(R.id.rl_pending).getVisibility());
        };
        // The market type is appended for each button, giving three queries for the three bid
        // histories.
        String query = "bidding_history.php?user_id=" + user.id() + "&api_access_token=" + user.token() + "&type=";
        assertShowsAll(fromHistory(R.id.btn_bid_history, BiddingHistoryActivity.class).rvBiddingHistory, query + "main", bidRow);
        assertShowsAll(fromHistory(R.id.btn_starline_bid_history, BiddingHistoryActivity.class).rvBiddingHistory, query + "starline", bidRow);
        assertShowsAll(fromHistory(R.id.btn_jackpot_bid_history, BiddingHistoryActivity.class).rvBiddingHistory, query + "jackpot", bidRow);
    }

    @Test
    public void fundHistoryListsTheUsersFundMovementsPageByPage() throws Exception {
        Session user = Session.loggedIn("fundhist");
        FundsHistoryActivity none = fromHistory(R.id.btn_fund_request_history, FundsHistoryActivity.class);
        assertTrue(Host.until(() -> none.tvNoFundHistoryFound.getVisibility() == View.VISIBLE, 20000));
        assertEquals(View.GONE, none.rvFundsHistory.getVisibility());

        // Eleven credits of 100 to 1100 plus one withdrawal of 50 give twelve fund records, more
        // than one page.
        for (int i = 1; i <= 11; i++) addFunds(user, String.valueOf(100 * i));
        JSONObject withdrawn = Session.post("withdraw_request.php", new JSONObject().put("user_id", user.id()).put("api_access_token", user.token()).put("amount", "50"));
        assertEquals(withdrawn.toString(), 200, withdrawn.getInt("status"));

        FundsHistoryActivity screen = fromHistory(R.id.btn_fund_request_history, FundsHistoryActivity.class);
        assertShowsAll(screen.rvFundsHistory, "report.php?type=fund&usr_id=" + user.id() + "&api_access_token=" + user.token(), (row, held) -> {
            assertEquals(held.getString("id"), text(row, R.id.tv_fund_id));
            assertEquals(held.getString("amount"), text(row, R.id.tv_fund_amount));
            assertEquals(held.getString("trans_type"), text(row, R.id.tv_fund_type));
            assertEquals(held.getString("status"), text(row, R.id.tv_fund_status));
            // The date and the time are shown in one view, joined by a space.
            assertEquals(held.getString("date") + " " + held.getString("time"), text(row, R.id.tv_date));
            // The type colour is compared as a resolved int: green for Credit, red for any other
            // type.
            assertEquals(color(screen, held.getString("trans_type")), ((TextView) row.findViewById(R.id.tv_fund_type)).getCurrentTextColor());
        });
    }

    @Test
    public void accountStatementListsTheUsersTransactionsPageByPage() throws Exception {
        Session user = Session.loggedIn("statement");
        AccountStatementActivity none = fromDrawer(R.id.nav_account_statement, AccountStatementActivity.class);
        assertTrue(Host.until(() -> none.tvNoStatementFound.getVisibility() == View.VISIBLE, 20000));
        assertEquals(View.GONE, none.rvAccountStatement.getVisibility());

        addFunds(user, "500");
        JSONArray singles = new JSONArray();
        // Ten singles, 0 to 9, at 5 points plus one jodi at 20 use 70 of the 500 added.
        for (int d = 0; d <= 9; d++) singles.put(new JSONObject().put("digit", String.valueOf(d)).put("point", "5"));
        bid(user, "main_markets_bid.php", new JSONObject().put("game_type", "single").put("digit_type", "single").put("game_id", "11"), singles);
        bid(user, "main_markets_bid.php", new JSONObject().put("game_type", "jodi").put("digit_type", "jodi").put("game_id", "11"),
                new JSONArray().put(new JSONObject().put("digit", "42").put("point", "20")));

        AccountStatementActivity screen = fromDrawer(R.id.nav_account_statement, AccountStatementActivity.class);
        assertShowsAll(screen.rvAccountStatement, "report.php?type=transaction&usr_id=" + user.id() + "&api_access_token=" + user.token(), (row, held) -> {
            assertEquals(held.getString("id"), text(row, R.id.tv_reference_id));
            assertEquals(held.getString("amount"), text(row, R.id.tv_transaction_amount));
            assertEquals(held.getString("narration"), text(row, R.id.tv_description));
            assertEquals(held.getString("trans_type"), text(row, R.id.tv_status));
            assertEquals(held.getString("date") + " " + held.getString("time"), text(row, R.id.tv_date));
            assertEquals(color(screen, held.getString("trans_type")), ((TextView) row.findViewById(R.id.tv_status)).getCurrentTextColor());
        });
    }

    @Test
    public void aDragAtTheEndOfTheBidFundOrStatementListAsksForTheNextPageOnce() throws Exception {
        Session user = Session.loggedIn("pagedrag");
        // 25 credits of 10 to 250 give 25 fund records and 25 statement records, which makes pages
        // of 10, 10 and 5.
        for (int i = 1; i <= 25; i++) addFunds(user, String.valueOf(10 * i));
        assertLoadsOnePagePerScrollToEnd(fromHistory(R.id.btn_fund_request_history, FundsHistoryActivity.class).rvFundsHistory);
        assertLoadsOnePagePerScrollToEnd(fromDrawer(R.id.nav_account_statement, AccountStatementActivity.class).rvAccountStatement);
        // placed after the statement's check, which counts the funds alone
        JSONArray jodis = new JSONArray();
        // 25 jodis, 10 to 34, so bid history also holds 25 records for the same page check.
        for (int d = 10; d < 35; d++) jodis.put(new JSONObject().put("digit", String.valueOf(d)).put("point", "5"));
        bid(user, "main_markets_bid.php", new JSONObject().put("game_type", "jodi").put("digit_type", "jodi").put("game_id", "11"), jodis);
        assertLoadsOnePagePerScrollToEnd(fromHistory(R.id.btn_bid_history, BiddingHistoryActivity.class).rvBiddingHistory);
    }

    /**
     * Lets the row checks call JSONObject getters, which throw the checked JSONException.
     */
    private interface RowCheck {
        void check(View row, JSONObject held) throws Exception;
    }

    /**
     * The list shows the server's first page for the query, then, once the user scrolls to its
     * end, the next one; every row shows its record.
     */
    private static void assertShowsAll(RecyclerView list, String query, RowCheck check) throws Exception {
        JSONArray held = new JSONArray();
        int firstPage = 0;
        for (int page = 1; ; page++) {
            // Pages are numbered from 1, and the loop stops at the first page with no records.
            JSONArray records = Session.post(query + "&page=" + page, new JSONObject()).getJSONArray("records");
            if (records.length() == 0) break;
            if (page == 1) firstPage = records.length();
            for (int i = 0; i < records.length(); i++) held.put(records.get(i));
        }
        // An empty first page would prove nothing, so at least one record is required.
        assertTrue(firstPage > 0);
        // The value is copied to a final local because firstPage is reassigned in the loop, and
        // the lambda needs an effectively final value.
        int pageOne = firstPage;
        assertTrue(Host.until(() -> list.getAdapter().getItemCount() == pageOne, 20000));
        // A scroll is needed only when the server holds more than one page. The wait then expects
        // every held record after that single scroll to the end.
        if (held.length() > pageOne) {
            scrollToEnd(list);
            assertTrue("the next page did not load", Host.until(() -> list.getAdapter().getItemCount() == held.length(), 20000));
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        // Rows are checked by position, so the list must keep the server's order.
        for (int i = 0; i < held.length(); i++) check.check(row(list, i), held.getJSONObject(i));
        // The count is checked again at the end, proving that no extra page loaded while rows were
        // brought on screen.
        assertEquals(held.length(), list.getAdapter().getItemCount());
    }

    /**
     * With 25 records (pages of 10) and the first page's last row on screen, one drag at the list's
     * end, whose scroll state changes several times while page 2 loads, brings page 2 alone; the
     * next scroll to the end brings page 3.
     */
    private static void assertLoadsOnePagePerScrollToEnd(RecyclerView list) {
        assertTrue(Host.until(() -> list.getAdapter().getItemCount() == 10, 20000));
        // Places row 9, the last of page one, at the bottom, so the next drag starts at the end of
        // the list.
        list.scrollToPosition(9);
        assertTrue(Host.until(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition() == 9, 5000));
        swipeUp(list);
        // The single drag must bring page 2, which adds 10 more rows.
        assertTrue("page 2 did not load", Host.until(() -> list.getAdapter().getItemCount() >= 20, 20000));
        // Gives a second request up to 2 seconds to land. The result is ignored here, and the next
        // line demands exactly 20 rows.
        Host.until(() -> list.getAdapter().getItemCount() > 20, 2000);
        assertEquals(20, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // Page 3 holds the remaining 5 of the 25 records.
        assertTrue("page 3 did not load", Host.until(() -> list.getAdapter().getItemCount() == 25, 20000));
    }

    /** The user swipes the list up until its last row shows whole. */
    private static void scrollToEnd(RecyclerView list) {
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // The target moves as pages load during the swipes and raise the item count. The loop
        // therefore runs until the current last row is fully shown.
        for (int swipes = 0; rows.findLastCompletelyVisibleItemPosition() != list.getAdapter().getItemCount() - 1; swipes++) {
            // Gives up after 20 swipes instead of looping forever on a list that does not move.
            assertTrue("the list does not scroll to its end", swipes < 20);
            swipeUp(list);
            // Waits up to 5 seconds for scrolling to settle before the last visible row is checked
            // again.
            Host.until(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 5000);
        }
    }

    /** A finger drags the list up. */
    private static void swipeUp(RecyclerView list) {
        long start = SystemClock.uptimeMillis();
        // The drag runs down the middle of the list, from 90% to 10% of its height. For a list
        // 1000 pixels high, that is 900 to 100.
        float x = list.getWidth() / 2f, from = list.getHeight() * 0.9f, to = list.getHeight() * 0.1f;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves, 10 ms apart, each a tenth of the distance (80 pixels in that example), and
        // the finger lifts at 110 ms.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x, to, 0));
    }

    private static void addFunds(Session user, String amount) throws Exception {
        JSONObject answer = Session.post("add_money_to_wallet.php", new JSONObject().put("userid", user.id()).put("source", "Gpay")
                .put("amount", amount).put("remark", "T" + amount).put("status", "SUCCESS"));
        // The whole answer serves as the failure message, so a refused call shows the server's
        // reply.
        assertEquals(answer.toString(), 200, answer.getInt("status"));
    }

    private static void bid(Session user, String endpoint, JSONObject body, JSONArray bids) throws Exception {
        int total = 0;
        // The total is the sum of the points; for example, 11 jodis at 5 points send 55.
        for (int i = 0; i < bids.length(); i++) total += bids.getJSONObject(i).getInt("point");
        // put changes body in place. It adds the user, today's date in ISO form yyyy-MM-dd, the
        // total and the bid list.
        JSONObject answer = Session.post(endpoint, body.put("user_id", user.id()).put("api_access_token", user.token())
                .put("date", LocalDate.now().toString()).put("total_point", String.valueOf(total)).put("bids", bids));
        assertEquals(answer.toString(), 200, answer.getInt("status"));
    }

    private static <T extends Activity> T fromDrawer(int item, Class<T> screen) {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // Calls the dashboard's handler directly with the menu item, as a drawer tap would.
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(item));
        return Host.nextScreen(dashboard, screen);
    }

    private static <T extends Activity> T fromHistory(int button, Class<T> screen) {
        // Each call goes through a newly launched dashboard and history hub before the button is
        // tapped.
        HistoryActivity history = fromDrawer(R.id.nav_my_history, HistoryActivity.class);
        history.findViewById(button).performClick();
        return Host.nextScreen(history, screen);
    }

    private static int color(Activity screen, String transType) {
        // Credit maps to green, and every other type maps to red.
        return ContextCompat.getColor(screen, transType.equals("Credit") ? R.color.colorGreen : R.color.colorRed);
    }
}
