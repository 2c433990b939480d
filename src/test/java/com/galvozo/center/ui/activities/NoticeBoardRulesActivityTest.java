/*
 * Checks that the drawer's notice-board-rules item opens a screen with the rules title in its
 * toolbar and the rules text on a visible view. shows walks the view tree from the window's decor
 * view to find the text.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeBoardRulesActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void theDrawerOpensTheRules() {
        Session.loggedIn("rules");
        DashboardActivity dashboard = Host.launch(DashboardActivity.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_notice_board_rules));
        NoticeBoardRulesActivity screen = Host.nextScreen(dashboard, NoticeBoardRulesActivity.class);

        // The search starts at the decor view, so the toolbar and the content are both included.
        View content = screen.getWindow().getDecorView();
        assertEquals(screen.getString(R.string.notice_board_rules), ((TextView) content.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertTrue(shows(content, screen.getString(R.string.notice_board_rules_text)));
    }

    /**
     * A depth-first search for a visible TextView whose text equals the given text exactly. Any
     * view that is not VISIBLE is skipped along with all of its children, so text inside a hidden
     * group never counts. The search returns at the first match.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
