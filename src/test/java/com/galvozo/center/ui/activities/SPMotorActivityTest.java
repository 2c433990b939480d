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
public class SPMotorActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void bidsOnEverySinglePattiMadeOfTheEnteredDigits() throws Exception {
        Session session = userWithBalance("spmotor", 1000);
        SPMotorActivity screen = openFromDashboard(R.id.btn_sp_motor, SPMotorActivity.class);

        add(screen, screen.etDigits, "1234", "10");
        assertEquals(List.of("123", "124", "134", "234"), shownDigits(screen));
        submitAndConfirm(screen, 4, 40);

        assertEquals(List.of("123 single_patti sp_motor 10", "124 single_patti sp_motor 10",
                "134 single_patti sp_motor 10", "234 single_patti sp_motor 10"), recordedBids(session));
        assertEquals(960, session.balance());
    }

    @Test
    public void refusesFewerThanThreeDifferentDigitsAndPointsBelowTheMinimum() throws Exception {
        userWithBalance("spmotorrules", 1000);
        SPMotorActivity screen = openFromDashboard(R.id.btn_sp_motor, SPMotorActivity.class);

        refused(screen, screen.etDigits, "112", "10");
        refused(screen, screen.etDigits, "1234", "4");
        // a repeated digit counts once; the minimum itself is enough
        add(screen, screen.etDigits, "1123", "5");
        assertEquals(List.of("123"), shownDigits(screen));
    }
}
