/*
 * Checks the SP motor screen and its refusals. The screen expands the digits typed into every
 * single patti made of three different ones. The first test submits and reads the bids back from
 * the session; the second covers a repeated digit and the five-point minimum.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.add;
import static com.galvozo.center.ui.activities.BidPath.confirm;
import static com.galvozo.center.ui.activities.BidPath.recorded;
import static com.galvozo.center.ui.activities.BidPath.refused;
import static com.galvozo.center.ui.activities.BidPath.shownDigits;
import static com.galvozo.center.ui.activities.BidPath.submitAndSucceed;
import static com.galvozo.center.ui.activities.BidPath.summary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SPMotorActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void bidsOnEverySinglePattiMadeOfTheEnteredDigits() throws Exception {
        Session session = BidPath.user(1000);
        SPMotorActivity screen = BidPath.open(R.id.btn_sp_motor, SPMotorActivity.class);

        add(screen, screen.etDigits, "1234", "10");
        // Four digits give the four ascending three-digit sets 123, 124, 134 and 234.
        assertEquals(List.of("123", "124", "134", "234"), shownDigits(screen));
        // 4 bids of 10 points charge 40, so the wallet goes from 1000 to 960.
        submitAndSucceed(confirm(screen, 4, 40));
        assertTrue(screen.isFinishing());

        assertEquals(List.of("123 OPEN - single_patti sp_motor 10", "124 OPEN - single_patti sp_motor 10",
                "134 OPEN - single_patti sp_motor 10", "234 OPEN - single_patti sp_motor 10"),
                summary(recorded(session), "digit", "play_for", "game_type", "amount"));
        assertEquals(960, session.balance());
    }

    @Test
    public void refusesFewerThanThreeDifferentDigitsAndPointsBelowTheMinimum() throws Exception {
        BidPath.user(1000);
        SPMotorActivity screen = BidPath.open(R.id.btn_sp_motor, SPMotorActivity.class);

        // 112 has only two different digits, and 1234 at 4 points is below the minimum; neither
        // adds a row.
        refused(screen, screen.etDigits, "112", "10");
        refused(screen, screen.etDigits, "1234", "4");
        // a repeated digit counts once; the minimum itself is enough
        add(screen, screen.etDigits, "1123", "5");
        // 1123 keeps one 1, leaving a single set.
        assertEquals(List.of("123"), shownDigits(screen));
    }
}
