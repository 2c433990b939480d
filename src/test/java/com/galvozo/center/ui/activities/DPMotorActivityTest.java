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
public class DPMotorActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void bidsOnEveryDoublePattiMadeOfTwoOrMoreDifferentDigits() throws Exception {
        Session session = userWithBalance("dpmotor", 1000);
        DPMotorActivity screen = openFromDashboard(R.id.btn_dp_motor, DPMotorActivity.class);

        refused(screen, screen.etDigits, "11", "10");
        add(screen, screen.etDigits, "12", "10");
        assertEquals(List.of("112", "122"), shownDigits(screen));
        submitAndConfirm(screen, 2, 20);

        assertEquals(List.of("112 double_patti dp_motor 10", "122 double_patti dp_motor 10"), recordedBids(session));
        assertEquals(980, session.balance());
    }
}
