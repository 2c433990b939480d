/*
 * Tests panel-group bidding: one panna typed into the digit field adds a whole group of pannas,
 * each as its own bid with the same points. The first test adds a group, submits it, and checks
 * each recorded bid's game type and the wallet charge. The second checks that a panna outside the
 * list and points below the minimum are refused, and that an accepted panna adds its group.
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
public class PanelGroupActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void bidsOnThePannasOfTheEnteredPannasGroupEachWithItsOwnType() throws Exception {
        Session session = BidPath.user(1000);
        PanelGroupActivity screen = BidPath.open(R.id.btn_panel_group, PanelGroupActivity.class);

        // Entering 112 with 10 points adds six pannas from its group.
        add(screen, screen.etDigits, "112", "10");
        assertEquals(List.of("112", "117", "126", "167", "266", "667"), shownDigits(screen));
        // Six bids of 10 points give the 60 the confirm dialog is checked against.
        submitAndSucceed(confirm(screen, 6, 60));
        assertTrue(screen.isFinishing());

        // A panna with a repeated digit is recorded as double_patti and one with three different
        // digits as single_patti. For example, 112 is double and 126 is single.
        assertEquals(List.of("112 OPEN - double_patti panel_group 10", "117 OPEN - double_patti panel_group 10",
                "126 OPEN - single_patti panel_group 10", "167 OPEN - single_patti panel_group 10",
                "266 OPEN - double_patti panel_group 10", "667 OPEN - double_patti panel_group 10"),
                summary(recorded(session), "digit", "play_for", "game_type", "amount"));
        // 1000 - 60 = 940 is left on the server after the charge.
        assertEquals(940, session.balance());
    }

    @Test
    public void refusesAPannaNotInTheListAndPointsBelowTheMinimum() throws Exception {
        BidPath.user(1000);
        PanelGroupActivity screen = BidPath.open(R.id.btn_panel_group, PanelGroupActivity.class);

        refused(screen, screen.etDigits, "321", "10");
        // 4 points is below the minimum, even though 123 is accepted just after with 5.
        refused(screen, screen.etDigits, "123", "4");
        add(screen, screen.etDigits, "123", "5");
        // 123's group has eight pannas, so the size of a group depends on the panna entered.
        assertEquals(List.of("123", "128", "137", "178", "236", "268", "367", "678"), shownDigits(screen));
    }
}
