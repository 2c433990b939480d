/*
 * Checks that the dashboard drawer's two winner items open the top winners and top starline
 * winners screens. Each list must match, row by row, the records the server returns for the same
 * user. fromDrawer launches the dashboard and selects a menu item, and the test fetches the
 * expected records with Session.post. assertWinners then compares those records with the
 * RecyclerView once its row count matches.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.row;
import static com.galvozo.center.ui.activities.BidPath.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class TopWinnersActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void theDrawerOpensTheTopWinnersAndTheTopStarlineWinnersTheServerHolds() throws Exception {
        Session user = Session.loggedIn("winners");
        // The user id and access token go in the query string, so the direct posts below read the
        // lists as this logged-in user.
        String auth = "?user_id=" + user.id() + "&api_access_token=" + user.token();

        TopWinnersActivity winners = fromDrawer(R.id.nav_top_five_winner, TopWinnersActivity.class);
        assertWinners(Session.post("top_5_winner.php" + auth, new JSONObject()).getJSONArray("records"), winners.rvTopFiveWinners);
        assertEquals("Top Winners", text(winners.getWindow().getDecorView(), R.id.tvToolbarTitle));

        TopStarlineWinnersActivity starline = fromDrawer(R.id.nav_top_five_starlinw_winner, TopStarlineWinnersActivity.class);
        assertWinners(Session.post("top_winner_starline.php" + auth, new JSONObject()).getJSONArray("records"), starline.rvTopStarlineWinners);
        assertEquals("Top Starline Winners", text(starline.getWindow().getDecorView(), R.id.tvToolbarTitle));
    }

    private static void assertWinners(JSONArray held, RecyclerView list) throws Exception {
        // An empty server list fails at once, since the row loop would otherwise check nothing.
        assertTrue(held.length() > 0);
        assertTrue(Host.until(() -> list.getAdapter().getItemCount() == held.length(), 20000));
        for (int i = 0; i < held.length(); i++) {
            View row = row(list, i);
            JSONObject w = held.getJSONObject(i);
            // Each field is shown after the " :  " prefix, which is a colon with one space before
            // it and two after.
            assertEquals(" :  " + w.getString("username"), text(row, R.id.tv_user_name));
            assertEquals(" :  " + w.getString("amount"), text(row, R.id.tv_deposit_amount));
            assertEquals(" :  " + w.getString("open_days"), text(row, R.id.tv_open_days));
            assertEquals(" :  " + w.getString("game_name"), text(row, R.id.tv_game_name));
            assertEquals(" :  " + w.getString("digit"), text(row, R.id.tv_game_digit));
        }
    }

    private static <T extends Activity> T fromDrawer(int item, Class<T> screen) {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // The item is selected by calling onNavigationItemSelected directly, without opening the
        // drawer or tapping the item.
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(item));
        return Host.nextScreen(dashboard, screen);
    }
}
