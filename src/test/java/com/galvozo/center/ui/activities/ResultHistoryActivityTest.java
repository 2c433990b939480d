/*
 * Opens ResultHistoryActivity from the starline and jackpot dashboards and from a direct intent,
 * and checks the rows it lists. checkTodayThenPickedDates holds the shared path: today's date and
 * rows, then tomorrow with the empty message, then an earlier day with rows again. pick drives the
 * date dialog, and shown reads each row back as "time result". The last test checks that the
 * laid-out rows match the adapter while a newly picked date's reply is still pending.
 */
package com.galvozo.center.ui.activities;

import static com.galvozo.center.ui.activities.BidPath.row;
import static com.galvozo.center.ui.activities.BidPath.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galvozo.center.Host;
import com.galvozo.center.R;
import com.galvozo.center.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Result history from the starline and jackpot dashboards: today's results, then a picked date's. */
@RunWith(RobolectricTestRunner.class)
public class ResultHistoryActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void starlineHistoryShowsTodaysResultsAndThoseOfAPickedDate() {
        Session.loggedIn("starhist");
        StarlineDashboardActivity starline = Host.launch(StarlineDashboardActivity.class);
        starline.findViewById(R.id.tv_starline_view_history).performClick();
        ResultHistoryActivity history = Host.nextScreen(starline, ResultHistoryActivity.class);

        // The toolbar title tells which history the screen was opened for; the jackpot test checks
        // the other string.
        assertEquals(history.getString(R.string.starline_result_history), history.toolbarTitle.getText().toString());
        List<String> starlineResults = List.of("10:00 AM 128-1", "11:00 AM 137-1", "12:00 PM 246-2");
        checkTodayThenPickedDates(history, starlineResults);
    }

    @Test
    public void jackpotHistoryShowsTodaysResultsAndThoseOfAPickedDate() {
        Session.loggedIn("jackhist");
        KuberJackpotActivity jackpot = Host.launch(KuberJackpotActivity.class);
        jackpot.findViewById(R.id.tv_jackpot_view_history).performClick();
        ResultHistoryActivity history = Host.nextScreen(jackpot, ResultHistoryActivity.class);

        assertEquals(history.getString(R.string.jackpot_result_history), history.toolbarTitle.getText().toString());
        checkTodayThenPickedDates(history, List.of("12:00 PM 47", "01:00 PM 83"));
    }

    @Test
    public void aPickedDateShowsNoStaleResultsWhileItLoads() {
        Session.loggedIn("histpick");
        // Launched directly with a history_type extra instead of through a dashboard.
        Intent intent = new Intent(Host.app(), ResultHistoryActivity.class)
                .putExtra("history_type", Host.app().getString(R.string.starline_history));
        ResultHistoryActivity history = Host.launch(ResultHistoryActivity.class, intent);
        // Today's three starline rows must be laid out before the date changes, so there are rows
        // that could go stale.
        assertTrue(Host.until(() -> history.rvResultHistory.getChildCount() == 3, 20000));

        Calendar day = Calendar.getInstance();
        // Yesterday, an earlier date, which the first two tests show has results.
        day.add(Calendar.DAY_OF_MONTH, -1);
        history.findViewById(R.id.btn_select_result_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) Host.latestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // what the OK button runs, here without a pass of the main looper that could take the reply too
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        // a scroll while the picked date's results load
        history.rvResultHistory.scrollBy(0, 10);
        // The laid-out rows must equal the adapter's count at this moment, so no row from today's
        // list survives the scroll.
        assertEquals(history.adapterResultHistory.getItemCount(), history.rvResultHistory.getChildCount());
    }

    /** Today's results; a later date has none declared yet; an earlier one has the stand-in's results again. */
    private static void checkTodayThenPickedDates(ResultHistoryActivity history, List<String> results) {
        Calendar day = Calendar.getInstance();
        // The first label uses dd/MM/yyyy, while a picked date is shown as yyyy-MM-dd (see pick),
        // so each check builds its own format.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(day.getTime()), history.tvSelectedDate.getText().toString());
        // Rows arrive after a backend reply, so the count is polled before their text is read.
        assertTrue(Host.until(() -> history.adapterResultHistory.getItemCount() == results.size(), 20000));
        assertEquals(results, shown(history));

        // Tomorrow has no results yet: the empty message shows, the adapter is empty and the list
        // is hidden.
        day.add(Calendar.DAY_OF_MONTH, 1);
        pick(history, day);
        assertTrue(Host.until(() -> history.tvNoResultHistoryFound.getVisibility() == View.VISIBLE, 20000));
        assertEquals(0, history.adapterResultHistory.getItemCount());
        assertEquals(View.GONE, history.rvResultHistory.getVisibility());

        // Five days back from tomorrow is four days before today, which must list the same rows as
        // today.
        day.add(Calendar.DAY_OF_MONTH, -5);
        pick(history, day);
        assertTrue(Host.until(() -> history.rvResultHistory.getVisibility() == View.VISIBLE, 20000));
        assertEquals(View.GONE, history.tvNoResultHistoryFound.getVisibility());
        assertEquals(results, shown(history));
    }

    /** The date button, then the date picker as a user sets it and taps OK. */
    private static void pick(ResultHistoryActivity history, Calendar day) {
        // A zero limit just lets queued main-looper work run, so an earlier dialog or tap settles
        // before the date button is pressed again.
        Host.until(() -> true, 0);
        history.findViewById(R.id.btn_select_result_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) Host.latestDialog();
        assertTrue(picker.isShowing());
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Unlike the stale-results test, the OK button itself is tapped, so the dialog's own click
        // path runs.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String label = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
        // Waiting on the label confirms the pick took effect before the caller polls the list.
        assertTrue(Host.until(() -> label.equals(history.tvSelectedDate.getText().toString()), 5000));
    }

    /** Each row of the results list as "time result". */
    private static List<String> shown(ResultHistoryActivity history) {
        List<String> rows = new ArrayList<>();
        // Bounded by the adapter's count; row fetches the view at position i of the list.
        for (int i = 0; i < history.adapterResultHistory.getItemCount(); i++) {
            View row = row(history.rvResultHistory, i);
            rows.add(text(row, R.id.tv_result_time) + " " + text(row, R.id.tv_result));
        }
        return rows;
    }
}
