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
public class PanelGroupActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void bidsOnThePannasOfTheEnteredPannasGroupEachWithItsOwnType() throws Exception {
        Session session = userWithBalance("panelgroup", 1000);
        PanelGroupActivity screen = openFromDashboard(R.id.btn_panel_group, PanelGroupActivity.class);

        add(screen, screen.etDigits, "112", "10");
        assertEquals(List.of("112", "117", "126", "167", "266", "667"), shownDigits(screen));
        submitAndConfirm(screen, 6, 60);

        assertEquals(List.of("112 double_patti panel_group 10", "117 double_patti panel_group 10",
                "126 single_patti panel_group 10", "167 single_patti panel_group 10",
                "266 double_patti panel_group 10", "667 double_patti panel_group 10"), recordedBids(session));
        assertEquals(940, session.balance());
    }

    @Test
    public void refusesAPannaNotInTheListAndPointsBelowTheMinimum() throws Exception {
        userWithBalance("panelgrouprules", 1000);
        PanelGroupActivity screen = openFromDashboard(R.id.btn_panel_group, PanelGroupActivity.class);

        refused(screen, screen.etDigits, "321", "10");
        refused(screen, screen.etDigits, "123", "4");
        add(screen, screen.etDigits, "123", "5");
        assertEquals(List.of("123", "128", "137", "178", "236", "268", "367", "678"), shownDigits(screen));
    }
}
