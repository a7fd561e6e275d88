/*
 * Drives the settings screens with Robolectric as a user would, then checks that each saved value
 * comes back when its screen is reopened and that other screens read it: the dashboard's
 * next-period and fertile dates, the units in Weight and Temperature, AddNote's intercourse row,
 * and the mood and symptom lists for a day. A screen is reached by clicking a view, draining the
 * main looper and building whatever activity the next started intent names. Each reopened screen
 * is therefore a new activity that reads stored state. The helpers keep no state beyond the date
 * string.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings values come back when reopened, and the dashboard and day screens use them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsValuesTest {

    /**
     * Today's date in the form the day screens take as their "c_date" extra, three-letter weekday
     * then day/month/year. It is formatted in the default locale once, when the class loads.
     */
    private static final String DAY = new SimpleDateFormat("EEE, dd/MM/yyyy").format(new Date());

    /**
     * Runs every task queued on the main looper. Work a click posts, such as a bottom-navigation
     * change, has then started its activity before anything is checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view, drains the looper, then takes the next intent the activity started off
     * Robolectric's queue. It returns null if the click started nothing, so the same intent can't
     * be read twice.
     */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Builds the activity class the intent names, passing the intent along so its extras reach the
     * screen, and runs it through setup (create, start, resume, visible). A null intent or one
     * with no component fails here.
     */
    private static Activity open(Intent i) throws Exception {
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName())
                .asSubclass(Activity.class), i).setup().get();
    }

    /**
     * For screens opened directly with an empty intent, so they get no extras.
     */
    private static Activity open(Class<? extends Activity> c) {
        return Robolectric.buildActivity(c, new Intent()).setup().get();
    }

    /**
     * Clicks the view the given number of times without draining the looper between clicks; zero
     * or a negative count clicks nothing.
     */
    private static void taps(Activity a, int id, int times) {
        for (int k = 0; k < times; k++) a.findViewById(id).performClick();
    }

    /**
     * The cast also covers EditText fields, since EditText extends TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The generic findViewById infers SwitchCompat from the return type; a view of another type
     * fails with ClassCastException.
     */
    private static SwitchCompat sw(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The dashboard with a period started today (its box, then the wheel's today), as a user gets there. */
    private static MayaBasic dashboardWithPeriodToday() throws Exception {
        // A fresh dashboard with no period; its period-start box opens the screen where one is
        // set.
        MayaBasic dashboard = Robolectric.buildActivity(MayaBasic.class, new Intent()).setup().get();
        // The box starts ActivitySetPeriod, which is opened with that same intent.
        Activity setPeriod = open(tap(dashboard, R.id.linearLayout_PJS));
        // Submitting without touching the wheel saves today as the start, which is what the inDays
        // offsets later count from.
        setPeriod.findViewById(R.id.imageButton_SubmitPeriod).performClick();
        return dashboard;
    }

    /**
     * Bottom-navigation item 3 opens Settings_All; the cast fails if the tab starts some other
     * screen.
     */
    private static Settings_All settings(MayaBasic dashboard) throws Exception {
        ((AHBottomNavigation) dashboard.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        // The tab change only starts its activity once the looper runs.
        idle();
        return (Settings_All) open(shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * Today moved by the given number of days and shown the way the dashboard's date labels are,
     * month abbreviation then day, upper-cased. For example, from 10 March, inDays(32) gives "APR
     * 11", since 10 + 32 = 42 and 42 − 31 days of March = 11.
     */
    private static String inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("MMM dd").format(c.getTime()).toUpperCase();
    }

    /** Period, cycle, fertile and pregnancy settings come back on reopening; the dashboard uses them. */
    @Test
    public void cycleSettingsAreKeptAndUsedByDashboard() throws Exception {
        MayaBasic dashboard = dashboardWithPeriodToday();
        Settings_All hub = settings(dashboard);

        // The period length screen opens at 1, so the add taps below count up from there.
        Activity plength = open(tap(hub, R.id.textView_PLength));
        taps(plength, R.id.button_PLsubstract, 1);   // already at 1: stays 1
        // From 1, four taps give 5.
        taps(plength, R.id.button_PLadd, 4);
        sw(plength, R.id.switch_Avg).setChecked(true);
        // Submitting saves both the length and the switch and closes the screen.
        plength.findViewById(R.id.imageButton_Submit).performClick();
        assertTrue(plength.isFinishing());
        plength = open(tap(hub, R.id.textView_PLength));
        assertEquals("5", text(plength, R.id.editText_PeriodLength));
        // The reopened screen starts counting from the stored 5, so one tap gives 6.
        taps(plength, R.id.button_PLadd, 1);
        plength.findViewById(R.id.imageButton_Submit).performClick();
        plength = open(tap(hub, R.id.textView_PLength));
        assertEquals("6", text(plength, R.id.editText_PeriodLength));
        // The average switch saved on the first submit is still on after a second submit that left
        // it alone.
        assertTrue(sw(plength, R.id.switch_Avg).isChecked());

        // The cycle length starts at 28, so four adds give the 32 checked below.
        Activity cycle = open(tap(hub, R.id.textView_CLength));
        taps(cycle, R.id.imageButton_CycleLength_Add, 4);
        sw(cycle, R.id.switchCycleLength_IgnoreIrregularCycleLength).setChecked(true);
        cycle.findViewById(R.id.cycleLength_Submit).performClick();
        // Reopening and submitting without changes must keep the loaded 32 and the switch, not
        // reset them to defaults.
        cycle = open(tap(hub, R.id.textView_CLength));
        cycle.findViewById(R.id.cycleLength_Submit).performClick();
        cycle = open(tap(hub, R.id.textView_CLength));
        assertEquals("32", text(cycle, R.id.editText_inputCycleLength));
        assertTrue(sw(cycle, R.id.switchCycleLength_IgnoreIrregularCycleLength).isChecked());
        // The cycle average switch stays off, so the dashboard below uses the stored 32 rather
        // than 28.
        assertFalse(sw(cycle, R.id.switch_CycleLength).isChecked());

        Activity fertile = open(tap(hub, R.id.textView_OF));
        // The fertile length starts at 6, and 8 is its upper bound.
        taps(fertile, R.id.button_OFadd, 3);          // 6 -> 8, the third tap is refused
        fertile.findViewById(R.id.ovulationFertileSubmit).performClick();
        assertEquals("8", text(open(tap(hub, R.id.textView_OF)), R.id.editText_OF));

        Activity pregnancy = open(tap(hub, R.id.textView_Pregnancy));
        // No submit is tapped on the pregnancy screen, so each switch change has to be saved as it
        // happens.
        sw(pregnancy, R.id.switch_Iampregnant).setChecked(true);
        sw(pregnancy, R.id.switch_Iampregnant).setChecked(false);
        pregnancy = open(tap(hub, R.id.textView_Pregnancy));
        // The switch was turned on and then off, and the last state, off, is the one kept.
        assertFalse(sw(pregnancy, R.id.switch_Iampregnant).isChecked());
        sw(pregnancy, R.id.switch_Iampregnant).setChecked(true);
        assertTrue(sw(open(tap(hub, R.id.textView_Pregnancy)), R.id.switch_Iampregnant).isChecked());

        // Back on the dashboard: next period = start + 32 days; fertile = start + 32/2 - 8/2.
        dashboard = Robolectric.buildActivity(MayaBasic.class, new Intent()).setup().get();
        // A new dashboard reads the stored settings when it is created. Having pregnancy switched
        // on still leaves both dates shown.
        assertEquals(inDays(32), text(dashboard, R.id.textView_NPeriod));
        // 32 / 2 − 8 / 2 = 16 − 4 = 12 days from today.
        assertEquals(inDays(12), text(dashboard, R.id.textView_NFertile));
    }

    /** With the average switches on, the dashboard keeps to a 28-day cycle and 3 days before mid-cycle. */
    @Test
    public void averageSwitchesMakeDashboardUseDefaults() throws Exception {
        Settings_All hub = settings(dashboardWithPeriodToday());
        Activity cycle = open(tap(hub, R.id.textView_CLength));
        // Twenty taps from 28 would reach 48, but the add button stops at 45.
        taps(cycle, R.id.imageButton_CycleLength_Add, 20);   // stops at 45
        assertEquals("45", text(cycle, R.id.editText_inputCycleLength));
        sw(cycle, R.id.switch_CycleLength).setChecked(true);
        cycle.findViewById(R.id.cycleLength_Submit).performClick();
        Activity fertile = open(tap(hub, R.id.textView_OF));
        // Nine taps from 6 would reach −3, but the subtract button stops at 1.
        taps(fertile, R.id.button_OFsubstract, 9);           // stops at 1
        sw(fertile, R.id.switch_OF_Avg).setChecked(true);
        fertile.findViewById(R.id.ovulationFertileSubmit).performClick();

        MayaBasic dashboard = Robolectric.buildActivity(MayaBasic.class, new Intent()).setup().get();
        // With the average switch on, the stored 45 is ignored.
        assertEquals(inDays(28), text(dashboard, R.id.textView_NPeriod));
        // The stored fertile value of 1 is ignored too: 28 / 2 − 3 = 11.
        assertEquals(inDays(11), text(dashboard, R.id.textView_NFertile));
    }

    /**
     * Clicking a unit row shows a dialog with two radio buttons. Checking one saves the choice and
     * closes the dialog itself, with no OK button.
     */
    private static void pickUnit(Activity units, int row, int radio) {
        units.findViewById(row).performClick();
        // getLatestDialog returns the most recently shown dialog, which is the one the click just
        // opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((RadioButton) d.findViewById(radio)).setChecked(true);
        assertFalse(d.isShowing());
    }

    /**
     * Reads the spinner's selected item as text; a spinner with nothing selected would fail with a
     * NullPointerException.
     */
    private static String selected(Activity a, int spinner) {
        return ((Spinner) a.findViewById(spinner)).getSelectedItem().toString();
    }

    /** The units chosen are kept and Weight and Temperature open in them. */
    @Test
    public void unitsAreKeptAndUsedByWeightAndTemperature() throws Exception {
        // Opened directly, with no dashboard or period, since units don't depend on either.
        Settings_All hub = (Settings_All) open(Settings_All.class);
        Activity units = open(tap(hub, R.id.tableRowMetric));
        pickUnit(units, R.id.linearLayoutWeight, R.id.radioButton_SecondUnit);
        pickUnit(units, R.id.linearLayoutHeight, R.id.radioButton_SecondUnit);
        pickUnit(units, R.id.linearLayoutBodyTemp, R.id.radioButton_SecondUnit);
        navigate(units.findViewById(R.id.toolbar_Metric));   // the back arrow saves
        assertTrue(units.isFinishing());

        // The reopened screen shows the second unit of each row as kg, cm and °F.
        units = open(tap(hub, R.id.tableRowMetric));
        assertEquals("kg", text(units, R.id.textView_wUnit));
        assertEquals("cm", text(units, R.id.textView_hUnit));
        assertEquals("°F", text(units, R.id.textView_bodytemp_Unit));
        units.findViewById(R.id.linearLayoutWeight).performClick();
        // The weight dialog opens with the stored unit already checked.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radioButton_SecondUnit)).isChecked());
        // Back to lb: the stored row is updated, the other units stay.
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radioButton_FirstUnit)).setChecked(true);
        // Only weight is changed here, so the stored height and temperature units must survive
        // this save.
        navigate(units.findViewById(R.id.toolbar_Metric));

        // AddNote for today; its rows open Weight and Temperature with the units read from
        // storage.
        Activity note = addNote();
        Activity weight = open(tap(note, R.id.tableRowWeight));
        assertEquals("lb", selected(weight, R.id.spinnerWeight));
        assertEquals("cm", selected(weight, R.id.spinnerHeight));
        // With cm stored, the single height field is visible.
        assertEquals(View.VISIBLE, weight.findViewById(R.id.editText_HeightMain).getVisibility());
        assertEquals("°F", selected(open(tap(note, R.id.tableRowTemp)), R.id.spinnerTemp));
    }

    /**
     * The toolbar's navigation icon sits in an ImageButton child that has no id to look it up by.
     * The child is found by comparing its drawable by reference with getNavigationIcon and then
     * clicked. If no child matches, nothing is clicked.
     */
    private static void navigate(Toolbar bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View c = bar.getChildAt(i);
            if (c instanceof ImageButton && ((ImageButton) c).getDrawable() == bar.getNavigationIcon()) c.performClick();
        }
    }

    /**
     * AddNote needs the day it is for; DAY is passed as "c_date" so its rows and the screens they
     * open all refer to today.
     */
    private static Activity addNote() {
        return Robolectric.buildActivity(AddNote.class, new Intent().putExtra("c_date", DAY)).setup().get();
    }

    /** The show/hide switches are kept and decide AddNote's intercourse row. */
    @Test
    public void showHideOptionsDecideIntercourseRow() throws Exception {
        Settings_All hub = (Settings_All) open(Settings_All.class);
        // With no show/hide options saved, AddNote hides the intercourse row.
        assertEquals(View.GONE, addNote().findViewById(R.id.tableRow_InterCourse).getVisibility());
        Activity options = open(tap(hub, R.id.tableRowShowStatus));
        sw(options, R.id.switch_InterCourse).setChecked(true);
        sw(options, R.id.switch_CondomOption).setChecked(true);
        // Submitting saves both switches and closes the options screen.
        options.findViewById(R.id.imageButtonShowHideSubmit).performClick();
        assertTrue(options.isFinishing());

        Activity note = addNote();
        assertEquals(View.VISIBLE, note.findViewById(R.id.tableRow_InterCourse).getVisibility());
        // The row starts InterCourse and hands on the same "c_date" it was given.
        Intent intercourse = tap(note, R.id.tableRow_InterCourse);
        assertEquals(InterCourse.class.getName(), intercourse.getComponent().getClassName());
        assertEquals(DAY, intercourse.getStringExtra("c_date"));

        options = open(tap(hub, R.id.tableRowShowStatus));
        // The condom switch comes back on after reopening the options screen.
        assertTrue(sw(options, R.id.switch_CondomOption).isChecked());
        // Only the intercourse switch is turned off, so the condom option must keep its saved
        // value through this submit.
        sw(options, R.id.switch_InterCourse).setChecked(false);
        options.findViewById(R.id.imageButtonShowHideSubmit).performClick();
        // The switch alone decides the row: off hides it again even though the condom option stays
        // on.
        assertEquals(View.GONE, addNote().findViewById(R.id.tableRow_InterCourse).getVisibility());
        assertTrue(sw(open(tap(hub, R.id.tableRowShowStatus)), R.id.switch_CondomOption).isChecked());
    }

    /**
     * Builds each row straight from the adapter, with a null convertView, instead of laying out
     * the list. Every item is read this way, not only those that would fit on screen. The mood and
     * symptom rows share the text view id read here, so one helper serves both lists.
     */
    private static List<String> listed(Activity a, int list) {
        ListView view = a.findViewById(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++)
            names.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.textViewSymptomps)).getText().toString());
        return names;
    }

    /**
     * A ListView creates row children only when laid out. measure(0, 0) passes UNSPECIFIED specs,
     * and layout then fixes a 480 by 2000 area tall enough for the rows used. On a fresh,
     * unscrolled list, child index equals adapter position. An index past the laid-out rows gives
     * a null child and a NullPointerException.
     */
    private static CheckBox row(Activity a, int list, int index, int box) {
        ListView view = a.findViewById(list);
        view.measure(0, 0);
        view.layout(0, 0, 480, 2000);
        return view.getChildAt(index).findViewById(box);
    }

    /** A mood or symptom switched off is no longer listed for rating on a day. */
    @Test
    public void disabledMoodAndSymptomLeaveDayLists() throws Exception {
        // The hub is reached through a dashboard with no period set.
        Settings_All hub = settings(Robolectric.buildActivity(MayaBasic.class, new Intent()).setup().get());
        // The mood list is opened from the show/hide options screen.
        Activity moods = open(tap(open(tap(hub, R.id.tableRowShowStatus)), R.id.tableRowMoods_ShowhideOption));
        // Row 1 is Sad, as the day list below shows once it is unchecked.
        CheckBox sad = row(moods, R.id.listView_Moods, 1, R.id.checkBox_ListMoods);
        assertTrue(sad.isChecked());
        // No submit follows, so unchecking has to be saved at once for AddNote to drop Sad.
        sad.performClick();
        // Row 0 of the symptom list is Cramps, as the later check shows.
        Activity symptoms = open(tap(open(tap(hub, R.id.tableRowSmile)), R.id.textView_Symptoms));
        row(symptoms, R.id.listViewSymtopms, 0, R.id.checkBox_ListMoods).performClick();

        Activity note = addNote();
        List<String> dayMoods = listed(open(tap(note, R.id.tableRowMoods)), R.id.listView_AddNoteMoods);
        // Ten moods less the one switched off leaves nine; UserAccountTest counts ten for a new
        // user.
        assertEquals(9, dayMoods.size());
        assertFalse(dayMoods.contains("Sad"));
        List<String> daySymptoms = listed(open(tap(note, R.id.tableRowAddNoteSymptomps)), R.id.listViewSymtopmsAddNote);
        assertEquals(9, daySymptoms.size());
        assertFalse(daySymptoms.contains("Cramps"));

        // The same mood list reached by another route shows Sad still off, so both routes read one
        // stored setting.
        moods = open(tap(open(tap(hub, R.id.tableRowSmile)), R.id.tableRowMoods));
        sad = row(moods, R.id.listView_Moods, 1, R.id.checkBox_ListMoods);
        assertFalse(sad.isChecked());
        sad.performClick();
        // A new moods screen opened from the same AddNote lists Sad again, so re-checking it is
        // saved at once as well.
        assertTrue(listed(open(tap(note, R.id.tableRowMoods)), R.id.listView_AddNoteMoods).contains("Sad"));
    }
}
