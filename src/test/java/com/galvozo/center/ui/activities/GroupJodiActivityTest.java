/*
 * Bids on the Group Jodi screen, where one entered jodi expands into four. Each digit is paired
 * with itself and with the digit five away, mod 10. The test checks the list shown, the bids the
 * server records and the balance after submit. A second test checks the refused entries and the
 * points minimum.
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
public class GroupJodiActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void bidsOnTheJodisOfTheEnteredJodisGroup() throws Exception {
        Session session = BidPath.user(1000);
        GroupJodiActivity screen = BidPath.open(R.id.btn_group_jodi, GroupJodiActivity.class);

        // Digit 1 pairs with 6 and digit 2 with 7, giving 12, 17, 62 and 67 in that order.
        add(screen, screen.etJodiDigit, "12", "10");
        assertEquals(List.of("12", "17", "62", "67"), shownDigits(screen));
        // Four jodis at 10 points make 40, so the balance falls from 1000 to 960.
        submitAndSucceed(confirm(screen, 4, 40));
        assertTrue(screen.isFinishing());

        assertEquals(List.of("12 OPEN - jodi group_jodi 10", "17 OPEN - jodi group_jodi 10", "62 OPEN - jodi group_jodi 10",
                "67 OPEN - jodi group_jodi 10"),
                summary(recorded(session), "digit", "play_for", "game_type", "amount"));
        assertEquals(960, session.balance());
    }

    @Test
    public void refusesAJodiNotInTheListAndPointsBelowTheMinimum() throws Exception {
        BidPath.user(1000);
        GroupJodiActivity screen = BidPath.open(R.id.btn_group_jodi, GroupJodiActivity.class);

        // A single digit is refused. So are 4 points, while 5 points pass on the next line.
        refused(screen, screen.etJodiDigit, "5", "10");
        refused(screen, screen.etJodiDigit, "50", "4");
        add(screen, screen.etJodiDigit, "50", "5");
        // 5 pairs with 0 and 0 pairs with 5, so 50 gives 50, 55, 00 and 05.
        assertEquals(List.of("50", "55", "00", "05"), shownDigits(screen));
    }
}
