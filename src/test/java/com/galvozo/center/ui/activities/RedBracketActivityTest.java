/*
 * Checks the red bracket screen. A jodi outside the accepted set is refused, two accepted jodis
 * are added, and the submitted bids must reach the backend and the wallet. BidPath supplies the
 * user, the screen and each add, confirm and submit step, and reads the recorded bids back as
 * summaries.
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
public class RedBracketActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void bidsOnceOnEachRedBracketJodiEnteredAndRefusesOthers() throws Exception {
        Session session = BidPath.user(1000);
        RedBracketActivity screen = BidPath.open(R.id.btn_red_bracket, RedBracketActivity.class);

        // 12 is refused while 16 and 00 are taken, so only those two rows appear, in the order
        // added.
        refused(screen, screen.etJodiDigit, "12", "10");
        add(screen, screen.etJodiDigit, "16", "10");
        add(screen, screen.etJodiDigit, "00", "10");
        assertEquals(List.of("16", "00"), shownDigits(screen));
        // Two bids of 10 points make the confirm step's totals 2 and 20, and the screen closes
        // after a successful submit.
        submitAndSucceed(confirm(screen, 2, 20));
        assertTrue(screen.isFinishing());

        assertEquals(List.of("16 OPEN - jodi red_bracket 10", "00 OPEN - jodi red_bracket 10"),
                summary(recorded(session), "digit", "play_for", "game_type", "amount"));
        // The wallet falls by the 20 points charged: 1000 - 20 = 980.
        assertEquals(980, session.balance());
    }
}
