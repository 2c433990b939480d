package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidScreenSteps.add;
import static com.galvozo.center.ui.activities.BidScreenSteps.openFromDashboard;
import static com.galvozo.center.ui.activities.BidScreenSteps.recordedBids;
import static com.galvozo.center.ui.activities.BidScreenSteps.refused;
import static com.galvozo.center.ui.activities.BidScreenSteps.shownDigits;
import static com.galvozo.center.ui.activities.BidScreenSteps.submitAndConfirm;
import static com.galvozo.center.ui.activities.BidScreenSteps.userWithBalance;
import static org.junit.Assert.assertEquals;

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
        Session session = userWithBalance("groupjodi", 1000);
        GroupJodiActivity screen = openFromDashboard(R.id.btn_group_jodi, GroupJodiActivity.class);

        add(screen, screen.etJodiDigit, "12", "10");
        assertEquals(List.of("12", "17", "62", "67"), shownDigits(screen));
        submitAndConfirm(screen, 4, 40);

        assertEquals(List.of("12 jodi group_jodi 10", "17 jodi group_jodi 10", "62 jodi group_jodi 10",
                "67 jodi group_jodi 10"), recordedBids(session));
        assertEquals(960, session.balance());
    }

    @Test
    public void refusesAJodiNotInTheListAndPointsBelowTheMinimum() throws Exception {
        userWithBalance("groupjodirules", 1000);
        GroupJodiActivity screen = openFromDashboard(R.id.btn_group_jodi, GroupJodiActivity.class);

        refused(screen, screen.etJodiDigit, "5", "10");
        refused(screen, screen.etJodiDigit, "50", "4");
        add(screen, screen.etJodiDigit, "50", "5");
        assertEquals(List.of("50", "55", "00", "05"), shownDigits(screen));
    }
}
