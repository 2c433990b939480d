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
public class RedBracketActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void bidsOnceOnEachRedBracketJodiEnteredAndRefusesOthers() throws Exception {
        Session session = userWithBalance("redbracket", 1000);
        RedBracketActivity screen = openFromDashboard(R.id.btn_red_bracket, RedBracketActivity.class);

        refused(screen, screen.etJodiDigit, "12", "10");
        add(screen, screen.etJodiDigit, "16", "10");
        add(screen, screen.etJodiDigit, "00", "10");
        assertEquals(List.of("16", "00"), shownDigits(screen));
        submitAndConfirm(screen, 2, 20);

        assertEquals(List.of("16 jodi red_bracket 10", "00 jodi red_bracket 10"), recordedBids(session));
        assertEquals(980, session.balance());
    }
}
