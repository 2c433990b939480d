/*
 * Opens the game rates screen from the dashboard drawer and checks each rate it shows against the
 * server's own game_rates.php answer for all games. The test waits for the jackpot Jodi price to
 * leave its "-" placeholder. It then compares fourteen text views across the main, starline and
 * jackpot lists, matching entries by game name.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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
public class GameRatesActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void theDrawerOpensTheRatesTheServerHoldsForEveryGame() throws Exception {
        Session.loggedIn("rates");
        GameRatesActivity screen = fromDrawer(R.id.nav_game_rates, GameRatesActivity.class);
        // The expected values are fetched straight from the server, so they are whatever rates it
        // holds, not fixed numbers.
        JSONObject rates = Session.post("game_rates.php?type=all", new JSONObject());

        // The last field checked serves as the sign that the rates have arrived. Until then it
        // reads "-".
        assertTrue(Host.until(() -> !screen.tvJackpotJodiPrice.getText().toString().equals("-"), 20000));
        assertRate(rates, "main", "Single", screen.tvSingleDigitPrice);
        assertRate(rates, "main", "Jodi", screen.tvJodiDigitPrice);
        assertRate(rates, "main", "Single Patti", screen.tvSinglePannaPrice);
        assertRate(rates, "main", "Double Patti", screen.tvDoublePannaPrice);
        assertRate(rates, "main", "Triple Patti", screen.tvTriplePannaPrice);
        assertRate(rates, "main", "Half Sangam", screen.tvHalfSangamPrice);
        assertRate(rates, "main", "Full Sangam", screen.tvFullSangamPrice);
        assertRate(rates, "starline", "Single", screen.tvStarlineSingleDigitPrice);
        assertRate(rates, "starline", "Single Patti", screen.tvStarlineSinglePannaPrice);
        assertRate(rates, "starline", "Double Patti", screen.tvStarlineDoublePannaPrice);
        assertRate(rates, "starline", "Triple Patti", screen.tvStarlineTriplePannaPrice);
        assertRate(rates, "jackpot", "Open", screen.tvJackpotOpenPrice);
        assertRate(rates, "jackpot", "Close", screen.tvJackpotClosePrice);
        assertRate(rates, "jackpot", "Jodi", screen.tvJackpotJodiPrice);
    }

    /**
     * Finds the first entry in the named list whose game matches and compares its rate string with
     * the view's text. The failure message names the list and the game. A game absent from the
     * list fails the test instead of passing silently.
     */
    private static void assertRate(JSONObject rates, String list, String game, TextView shown) throws Exception {
        JSONArray entries = rates.getJSONArray(list);
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("game").equals(game)) {
                assertEquals(list + " " + game, entries.getJSONObject(i).getString("rate"), shown.getText().toString());
                return;
            }
        }
        throw new AssertionError("the server holds no " + list + " rate for " + game);
    }

    private static <T extends android.app.Activity> T fromDrawer(int item, Class<T> screen) {
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // Calls the dashboard's item handler directly with the menu item, as a drawer tap would,
        // then waits for the screen it starts.
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(item));
        return Host.nextScreen(dashboard, screen);
    }
}
