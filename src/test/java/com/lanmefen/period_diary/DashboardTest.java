/*
 * Drives the dashboard activity, MayaBasic, under Robolectric. setPeriodDate records a period
 * start or stop through ActivitySetPeriod's wheel. Each check then builds a fresh dashboard so
 * that it reads the stored data again, and inspects its texts, the intents its tabs start, or
 * PeriodDate_Tracker's list. Expected dates come from the clock through day and label, so the
 * asserts hold on any run date.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.lanmefen.period_diary.database.action.Action_Plength;
import com.lanmefen.period_diary.database.model.Plength;
import com.lanmefen.period_diary.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard, starting and stopping a period, and the period log. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Formats today shifted by offset days; "EEE, dd/MM/yyyy" is the form the app's date texts are
     * compared against.
     */
    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries over month and year bounds, so offsets such as -40 work on any
        // date.
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static String label(int offset) {
        // Upper-cased "MMM dd", the form the dashboard's next-period and fertile labels are
        // compared against.
        return day(offset, "MMM dd").toUpperCase();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A new activity per call; setup runs it through resume, so each call reads what was stored
     * before it.
     */
    private MayaBasic dashboard() {
        return Robolectric.buildActivity(MayaBasic.class).setup().get();
    }

    /** Taps the dashboard's box, rolls ActivitySetPeriod's wheel to the given row and submits. */
    private ActivitySetPeriod setPeriodDate(MayaBasic basic, int row) {
        // The click must start ActivitySetPeriod; its intent is passed on so the screen gets
        // MayaBasic's extras, which decide whether it records a start or a stop.
        basic.findViewById(R.id.linearLayout_PJS).performClick();
        Intent intent = shadowOf(basic).getNextStartedActivity();
        ActivitySetPeriod set = Robolectric.buildActivity(ActivitySetPeriod.class, intent).setup().get();
        // Runs tasks posted during setup before the wheel is scrolled.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView wheel = set.findViewById(R.id.period_date_picker);
        // Each row counts as a third of the wheel's height: for a height of 300, row 11 scrolls to
        // y 1100.
        wheel.scrollTo(0, row * wheel.getHeight() / 3);
        // A bare ACTION_UP ends the touch, and 200 ms of looper time then run what the wheel posts
        // in response before the submit reads its position.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        set.findViewById(R.id.imageButton_SubmitPeriod).performClick();
        return set;
    }

    @Test
    public void dashboardShowsStoredPeriodAndSettingsAndOpensItsTabs() {
        // Row 11 of the start wheel is ten days ago.
        ActivitySetPeriod set = setPeriodDate(dashboard(), 11);
        // After submitting, the wheel's date text is expected to be ten days back.
        assertEquals(day(-10, "EEE, dd/MM/yyyy"), text(set, R.id.textView_Wheel_Date));

        MayaBasic basic = dashboard();
        // The start day counts as day 1, so a period that began ten days ago is on its 11th day
        // today.
        assertEquals("11TH " + basic.getString(R.string.daysofperiod), text(basic, R.id.textView_PERIOD_DAYS));
        assertEquals(basic.getString(R.string.basic_PStop), text(basic, R.id.textView_PStart));

        AHBottomNavigation tabs = basic.findViewById(R.id.bottom_navigation);
        // screens[i] is the activity that tab i must start; building each one checks that it can
        // be created from that intent.
        Class<?>[] screens = {Calender.class, PeriodDate_Tracker.class, Graph.class, Settings_All.class};
        for (int i = 0; i < screens.length; i++) {
            tabs.setCurrentItem(i);
            Intent next = shadowOf(basic).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), next).setup();
        }
    }

    @Test
    public void periodStartedThenStoppedShowsOnDashboardAndInTheLog() {
        MayaBasic basic = dashboard();
        // With nothing stored, the button text offers a start.
        assertEquals(basic.getString(R.string.basic_PStart), text(basic, R.id.textView_PStart));
        // Row 2 of the start wheel is yesterday.
        ActivitySetPeriod set = setPeriodDate(basic, 2);
        assertEquals(basic.getString(R.string.pstartdate), text(set, R.id.textView_Wheel_Tittle));

        basic = dashboard();
        assertEquals(basic.getString(R.string.basic_PStop), text(basic, R.id.textView_PStart));
        // A start yesterday makes today day 2.
        assertEquals("2ND " + basic.getString(R.string.daysofperiod), text(basic, R.id.textView_PERIOD_DAYS));
        // The next period label is expected 27 days from today, which is 28 days after yesterday's
        // start.
        assertEquals(label(27), text(basic, R.id.textView_NPeriod));

        // Row 2 of the stop wheel is today.
        set = setPeriodDate(basic, 2);
        assertEquals(basic.getString(R.string.pstopdate), text(set, R.id.textView_Wheel_Tittle));

        basic = dashboard();
        assertEquals(basic.getString(R.string.basic_PStart), text(basic, R.id.textView_PStart));
        // Once the period is stopped, the same text switches to a count of days before the next
        // period, expected as 26.
        assertEquals("26 " + basic.getString(R.string.nextperiod), text(basic, R.id.textView_PERIOD_DAYS));
    }

    @Test
    public void periodLogListsEveryPeriodWithTheStoredLength() {
        // The stored length of 6 is later expected in the running period's row.
        Plength pl = new Plength();
        pl.setPlength(6);
        new Action_Plength(RuntimeEnvironment.getApplication()).insertPlength(pl);
        // Started 40 days ago, stopped 2 days ago (row 0 of the stop wheel), started again today.
        setPeriodDate(dashboard(), 41);
        setPeriodDate(dashboard(), 0);
        setPeriodDate(dashboard(), 1);

        PeriodDate_Tracker tracker = Robolectric.buildActivity(PeriodDate_Tracker.class).setup().get();
        ListView list = tracker.findViewById(R.id.list_PeriodTrack);
        // Two rows are expected: the finished period and the running one.
        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a new row for each read.
        View first = list.getAdapter().getView(0, null, list);
        View running = list.getAdapter().getView(1, null, list);
        assertEquals(day(-40, "EEE, dd/MM/yyyy"), ((TextView) first.findViewById(R.id.textView_list_FirstDate)).getText().toString());
        assertEquals(day(-2, "EEE, dd/MM/yyyy"), ((TextView) first.findViewById(R.id.textView_list_LastDate)).getText().toString());
        assertEquals(day(0, "EEE, dd/MM/yyyy"), ((TextView) running.findViewById(R.id.textView_list_FirstDate)).getText().toString());
        // The running period has no stop date, so its last-date text is empty.
        assertEquals("", ((TextView) running.findViewById(R.id.textView_list_LastDate)).getText().toString());
        assertEquals("6", ((TextView) running.findViewById(R.id.textViewplength_PT)).getText().toString());
    }

    @Test
    public void dashboardRules() {
        // No period yet: both dates read today.
        MayaBasic basic = dashboard();
        // With no stored period, both labels fall back to today's date.
        assertEquals(label(0), text(basic, R.id.textView_NPeriod));
        assertEquals(label(0), text(basic, R.id.textView_NFertile));
    }
}
