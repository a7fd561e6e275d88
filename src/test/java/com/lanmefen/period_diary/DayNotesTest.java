/*
 * Drives the day-note flow under Robolectric. A day is reached from MayaBasic's first tab by
 * tapping Calender's grid, which opens AddNote; AddNote's rows start the entry screens with the
 * day under the "c_date" extra. Helpers chain these steps: each takes the intent the previous
 * screen started, builds it with setup and idles the main looper. The checks enter values, submit,
 * then reopen the same day to read back what was stored and open another day to see that values
 * are kept per day. Some first seed the database through the Action_ classes, and the real spinner
 * behaviour is switched on around each check.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.lanmefen.period_diary.database.action.Action_AddNote_Moods;
import com.lanmefen.period_diary.database.action.Action_AddNote_Symptomps;
import com.lanmefen.period_diary.database.action.Action_Metric_Imperial;
import com.lanmefen.period_diary.database.action.Action_Period;
import com.lanmefen.period_diary.database.action.Action_ShowHide;
import com.lanmefen.period_diary.database.model.Metric_Imperial;
import com.lanmefen.period_diary.database.model.Period;
import com.lanmefen.period_diary.database.model.ShowHide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar's day note, its entry screens, and the weight chart. */
@RunWith(RobolectricTestRunner.class)
public class DayNotesTest {

    // A spinner then reports a new selection once, on layout, as on a device (Robolectric's own
    // shortcut reports it a second time, at once).
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinners() {
        // Clearing the property keeps Robolectric's default spinner behaviour for other classes
        // run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static void idle() {
        // Runs every task already due on the paused main looper, such as the callbacks queued by
        // Spinner.setSelection.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts the started class before building it, so a wrong screen fails here by name; the
     * intent is passed on to carry extras such as "c_date".
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * A date in the current month, formatted as AddNote shows it; the days used here (10 to 21)
     * exist in every month, so no rollover occurs.
     */
    private static String dayKey(int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return new SimpleDateFormat("EEE, dd/MM/yyyy").format(c.getTime());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Clicks every ImageButton directly inside the toolbar; on the support Toolbar that is the
     * navigation (up) button.
     */
    private static void up(Activity a, int toolbarId) {
        Toolbar toolbar = a.findViewById(toolbarId);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    private static MayaBasic dashboardTab(int tab) {
        // The tab index follows MayaBasic's order: 0 opens Calender and 2 opens Graph.
        MayaBasic basic = Robolectric.buildActivity(MayaBasic.class).setup().get();
        ((AHBottomNavigation) basic.findViewById(R.id.bottom_navigation)).setCurrentItem(tab);
        return basic;
    }

    /** MayaBasic's calendar tab, then a tap on that day of the month shown. */
    private static AddNote openDay(int dayOfMonth) {
        Calender calender = next(dashboardTab(0), Calender.class);
        GridView grid = calender.findViewById(R.id.gridView_Calender);
        int position = 0;
        while (!String.valueOf(dayOfMonth).equals(grid.getAdapter().getItem(position))) position++;
        // Fires the grid's item click listener as a tap would.
        shadowOf(grid).performItemClick(position);
        return next(calender, AddNote.class);
    }

    private static <T extends Activity> T openRow(int dayOfMonth, int rowId, Class<T> type) {
        AddNote note = openDay(dayOfMonth);
        note.findViewById(rowId).performClick();
        return next(note, type);
    }

    /** Moves a rating bar as the user does (fromUser), one step per key press. */
    private static RatingBar rateRow(Activity screen, int listId, int row, int steps) {
        ListView list = screen.findViewById(listId);
        // getChildAt indexes the laid-out children, so the row must be on screen; both mood and
        // symptom rows use the ratingBarSymptomps id.
        RatingBar bar = list.getChildAt(row).findViewById(R.id.ratingBarSymptomps);
        for (int i = 0; i < steps; i++) {
            // Key presses change the rating with fromUser true, which setRating would not, so
            // listeners that save only user changes fire.
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        return bar;
    }

    private static void assertSaved() {
        // Reads the latest toast, so it also matches a toast left from an earlier save if the
        // current one shows none.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.datasavesucesfuly), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calendarDayOpensItsNoteWhoseRatingIsKeptAndWhoseRowsCarryTheDate() {
        // A blank cell before day 1 (there is none in a month that starts on a Sunday) opens nothing.
        Calender calender = next(dashboardTab(0), Calender.class);
        GridView grid = calender.findViewById(R.id.gridView_Calender);
        // A leading blank cell reads "", so this branch runs only in months that have one.
        if ("".equals(grid.getAdapter().getItem(0))) {
            shadowOf(grid).performItemClick(0);
            assertNull(shadowOf(calender).getNextStartedActivity());
        }

        // A period that started and stopped on the 16th.
        Action_Period periods = new Action_Period(RuntimeEnvironment.getApplication());
        Period period = new Period();
        period.setStartDate(dayKey(16));
        periods.insertPeriod(period);
        // The period is read back to get its generated id, so that updatePeriod changes the same
        // row.
        period = periods.getLastIdDbData();
        period.setStopDate(dayKey(16));
        periods.updatePeriod(period);

        AddNote note = openDay(15);
        assertEquals(dayKey(15), text(note, R.id.textViewDate));
        ((RatingBar) note.findViewById(R.id.ratingBarAddNote)).setRating(3.5f);
        note.findViewById(R.id.addNoteSubmit).performClick();
        assertSaved();
        assertTrue(note.isFinishing());

        note = openDay(15);
        RatingBar rating = note.findViewById(R.id.ratingBarAddNote);
        assertEquals(3.5f, rating.getRating(), 0);
        ImageView started = note.findViewById(R.id.checkBox_PeriodStartToday);
        CheckBox stopped = note.findViewById(R.id.checkBox_PeriodEndToday);
        // A ColorDrawable marker is expected only on the stored start day, the 16th, and not on
        // the 15th.
        assertFalse(started.getDrawable() instanceof ColorDrawable);
        // The right arrow moves the open note to the next day and reloads its rating and markers;
        // the 16th has no rating, so it reads 0.
        note.findViewById(R.id.imageButton_Right).performClick();
        assertEquals(dayKey(16), text(note, R.id.textViewDate));
        assertEquals(0f, rating.getRating(), 0);
        assertTrue(started.getDrawable() instanceof ColorDrawable);
        assertTrue(stopped.isChecked());
        // Back on the 15th, the saved 3.5 and the cleared markers return.
        note.findViewById(R.id.imageButton_Left).performClick();
        assertEquals(3.5f, rating.getRating(), 0);
        assertFalse(started.getDrawable() instanceof ColorDrawable);
        assertFalse(stopped.isChecked());
        rating.setRating(2f);
        note.findViewById(R.id.addNoteSubmit).performClick();
        // Reopening shows 2, so a second save replaces the day's rating rather than keeping the
        // first.
        assertEquals(2f, ((RatingBar) openDay(15).findViewById(R.id.ratingBarAddNote)).getRating(), 0);

        // Intercourse stays hidden without its show/hide setting; the others open with the date.
        assertEquals(View.GONE, note.findViewById(R.id.tableRow_InterCourse).getVisibility());
        // rows[i] must start screens[i]; the started intents are taken in turn without being
        // built, each expected to carry the 15th under "c_date".
        int[] rows = {R.id.tableRowWeight, R.id.tableRowTemp, R.id.tableRowNote, R.id.tableRowAddNoteSymptomps, R.id.tableRowMoods};
        Class<?>[] screens = {Weight.class, Temperature.class, Note.class, AddNote_Symptomps.class, AddNote_Moods.class};
        for (int i = 0; i < rows.length; i++) {
            note.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(note).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(dayKey(15), intent.getStringExtra("c_date"));
        }
        note.findViewById(R.id.tableRowMed).performClick();
        // Only the class of the medicine row's intent is checked.
        assertEquals(AddMedicine.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void graphChartsStoredWeightsInPounds() {
        // Today's weight through Graph's "+", in lb; yesterday's through the day note, in kg.
        Graph graph = next(dashboardTab(2), Graph.class);
        // Graph's "+" opens Weight for today, and the value typed there is read in lb, per the
        // comment above.
        graph.findViewById(R.id.addWH).performClick();
        Weight weight = next(graph, Weight.class);
        type(weight, R.id.editText_Weight, "150.0");
        weight.findViewById(R.id.submitHW).performClick();

        AddNote note = openDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The left arrow moves the note to yesterday before the weight row is opened, so this
        // entry lands a day earlier.
        note.findViewById(R.id.imageButton_Left).performClick();
        note.findViewById(R.id.tableRowWeight).performClick();
        weight = next(note, Weight.class);
        ((Spinner) weight.findViewById(R.id.spinnerWeight)).setSelection(1);
        // Selecting position 1 (kg) converts the field's current text, so 50.0 is typed only after
        // the idle has run that callback.
        idle();
        type(weight, R.id.editText_Weight, "50.0");
        weight.findViewById(R.id.submitHW).performClick();

        graph = next(dashboardTab(2), Graph.class);
        BarChart chart = graph.findViewById(R.id.chart);
        List<BarEntry> month = ((BarDataSet) chart.getData().getDataSets().get(0)).getEntries();
        // The month view has 15 bars with today last: 150 lb at index 14, yesterday's 50 kg
        // charted as 110 lb at index 13 (a factor of 2.2), and 0 for the day before.
        assertEquals(15, month.size());
        assertEquals(150f, month.get(14).getVal(), 0.01);
        assertEquals(110f, month.get(13).getVal(), 0.01);
        assertEquals(0f, month.get(12).getVal(), 0);
        // button2 switches the chart to seven bars, the last labelled with today's short English
        // weekday in lower case.
        graph.findViewById(R.id.button2).performClick();
        List<BarEntry> week = ((BarDataSet) chart.getData().getDataSets().get(0)).getEntries();
        assertEquals(7, week.size());
        assertEquals(150f, week.get(6).getVal(), 0.01);
        assertEquals(110f, week.get(5).getVal(), 0.01);
        assertEquals(new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date()).toLowerCase(), chart.getData().getXVals().get(6));
    }

    @Test
    public void weightAndHeightAreSavedPerDayWithTheirUnits() {
        Weight weight = openRow(18, R.id.tableRowWeight, Weight.class);
        // A day with no weight starts at "0.0".
        assertEquals("0.0", text(weight, R.id.editText_Weight));
        // An emptied field counts as 0.0 for the +/- buttons.
        type(weight, R.id.editText_Weight, "");
        weight.findViewById(R.id.imageButtonAddWeight).performClick();
        assertEquals("0.1", text(weight, R.id.editText_Weight));

        type(weight, R.id.editText_Weight, "132.0");
        type(weight, R.id.editText_Height_Ft, "5");
        type(weight, R.id.editText_Height_Inch, "5");
        weight.findViewById(R.id.imageButtonBMI).performClick();
        // 60 kg over 1.65 m squared: BMI 22.
        assertEquals(weight.getString(R.string.weight_normal), text(weight, R.id.textViewHeightWeight));
        ((Spinner) weight.findViewById(R.id.spinnerWeight)).setSelection(1);
        idle();
        // Switching to kg converts 132.0 lb to 60.0 (132 / 2.2).
        assertEquals("60.0", text(weight, R.id.editText_Weight));
        weight.findViewById(R.id.submitHW).performClick();
        assertTrue(weight.isFinishing());

        weight = openRow(18, R.id.tableRowWeight, Weight.class);
        assertEquals("60.0", text(weight, R.id.editText_Weight));
        // The unit saved with the day's weight is selected again when it reopens.
        assertEquals("kg", ((Spinner) weight.findViewById(R.id.spinnerWeight)).getSelectedItem());
        assertEquals("5", text(weight, R.id.editText_Height_Ft));
        assertEquals("5", text(weight, R.id.editText_Height_Inch));
        weight = openRow(19, R.id.tableRowWeight, Weight.class);
        // Day 19 has nothing stored, so it starts at 0.0 again.
        assertEquals("0.0", text(weight, R.id.editText_Weight));

        // A height in cm reopens as saved, not rounded through whole inches.
        ((Spinner) weight.findViewById(R.id.spinnerHeight)).setSelection(1);
        // Selecting position 1 of the height spinner switches the height entry to cm, read from
        // editText_HeightMain.
        idle();
        type(weight, R.id.editText_HeightMain, "169");
        weight.findViewById(R.id.submitHW).performClick();
        weight = openRow(19, R.id.tableRowWeight, Weight.class);
        assertEquals("169", text(weight, R.id.editText_HeightMain));

        // BMI in cm: 60 kg over 1.69 m squared is 21. An emptied weight counts as 0.
        type(weight, R.id.editText_Weight, "132.0");
        weight.findViewById(R.id.imageButtonBMI).performClick();
        assertEquals(weight.getString(R.string.weight_normal), text(weight, R.id.textViewHeightWeight));
        type(weight, R.id.editText_Weight, "");
        weight.findViewById(R.id.imageButtonBMI).performClick();
        // An emptied weight gives BMI 0, which is expected to read as weight_sever.
        assertEquals(weight.getString(R.string.weight_sever), text(weight, R.id.textViewHeightWeight));
    }

    @Test
    public void weightWithADecimalCommaIsSavedShownAgainAndCharted() {
        Locale locale = Locale.getDefault();
        // Under Locale.FRANCE, numbers format with a decimal comma; the finally block restores the
        // old default even when an assert fails.
        Locale.setDefault(Locale.FRANCE);
        try {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            Weight weight = openRow(today, R.id.tableRowWeight, Weight.class);
            weight.findViewById(R.id.imageButtonAddWeight).performClick();
            // One "+" from 0.0 adds 0.1, written with a comma.
            assertEquals("0,1", text(weight, R.id.editText_Weight));
            weight.findViewById(R.id.submitHW).performClick();
            assertEquals("0,1", text(openRow(today, R.id.tableRowWeight, Weight.class), R.id.editText_Weight));
            BarChart chart = next(dashboardTab(2), Graph.class).findViewById(R.id.chart);
            // The chart parses the comma-written value back to 0.1 at today's bar, index 14.
            assertEquals(0.1f, ((BarDataSet) chart.getData().getDataSets().get(0)).getEntries().get(14).getVal(), 0.001);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void temperatureIsSavedPerDayInTheChosenUnit() {
        Temperature temp = openRow(10, R.id.tableRowTemp, Temperature.class);
        // A day with no reading starts at 37.0.
        assertEquals("37.0", text(temp, R.id.editText_Temp));
        // A cleared field is refused: the date could not be opened again.
        type(temp, R.id.editText_Temp, "");
        temp.findViewById(R.id.submitTemp).performClick();
        assertEquals(temp.getString(R.string.datasaveerr), ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refused save.
        assertFalse(temp.isFinishing());
        type(temp, R.id.editText_Temp, "37.0");
        temp.findViewById(R.id.imageButtonAddTemp).performClick();
        temp.findViewById(R.id.imageButtonAddTemp).performClick();
        temp.findViewById(R.id.imageButtonSubTemp).performClick();
        // Each button moves the value by 0.1: two "+" and one "-" from 37.0 give 37.1.
        assertEquals("37.1", text(temp, R.id.editText_Temp));
        ((Spinner) temp.findViewById(R.id.spinnerTemp)).setSelection(1);
        idle();
        // Switching to position 1 (°F) converts 37.1 to 98.78, shown to one decimal as 98.8.
        assertEquals("98.8", text(temp, R.id.editText_Temp));
        temp.findViewById(R.id.submitTemp).performClick();
        assertSaved();

        temp = openRow(10, R.id.tableRowTemp, Temperature.class);
        assertEquals("98.8", text(temp, R.id.editText_Temp));
        // The unit is stored with the day's reading, and a day with no reading starts at 37.0
        // again.
        assertEquals(1, ((Spinner) temp.findViewById(R.id.spinnerTemp)).getSelectedItemPosition());
        assertEquals("37.0", text(openRow(11, R.id.tableRowTemp, Temperature.class), R.id.editText_Temp));
    }

    @Test
    public void temperatureStartsFromTheStoredUnitWhenTheDayHasNoReading() {
        // Seeds the stored units row; only body_temp affects the temperature screen here.
        Metric_Imperial units = new Metric_Imperial();
        units.setWeight("lb");
        units.setHeight("cm");
        units.setBody_temp("°C");
        Action_Metric_Imperial action = new Action_Metric_Imperial(RuntimeEnvironment.getApplication());
        action.insertMetricImperial(units);
        assertEquals("37.0", text(openRow(10, R.id.tableRowTemp, Temperature.class), R.id.editText_Temp));
        // The stored row's id is copied in so that the update changes that row instead of missing
        // it.
        units.setId(action.getMetricImperialDbData().getId());
        units.setBody_temp("°F");
        action.updateMetricImperial(units);
        Temperature temp = openRow(10, R.id.tableRowTemp, Temperature.class);
        // With °F stored, a day with no reading starts at 98.6 (37 °C converted) with the spinner
        // on °F.
        assertEquals("98.6", text(temp, R.id.editText_Temp));
        assertEquals(1, ((Spinner) temp.findViewById(R.id.spinnerTemp)).getSelectedItemPosition());
    }

    @Test
    public void noteIsSavedPerDayAndEditedInPlace() {
        Note note = openRow(12, R.id.tableRowNote, Note.class);
        type(note, R.id.input_AddNote, "Cramps in the morning");
        note.findViewById(R.id.button_AddNote).performClick();
        assertSaved();

        note = openRow(12, R.id.tableRowNote, Note.class);
        assertEquals("Cramps in the morning", text(note, R.id.input_AddNote));
        // A second save edits the day's note in place; day 13 has none, so it reads empty.
        type(note, R.id.input_AddNote, "Cramps, gone by noon");
        note.findViewById(R.id.button_AddNote).performClick();
        assertEquals("Cramps, gone by noon", text(openRow(12, R.id.tableRowNote, Note.class), R.id.input_AddNote));
        assertEquals("", text(openRow(13, R.id.tableRowNote, Note.class), R.id.input_AddNote));
    }

    @Test
    public void intercourseOptionIsSavedPerDay() {
        ShowHide showHide = new ShowHide();
        // With the intercourse setting on, AddNote's intercourse row becomes visible; the earlier
        // test expects it GONE without this row.
        showHide.setIntrcourse(1);
        showHide.setCondomOption(1);
        new Action_ShowHide(RuntimeEnvironment.getApplication()).insertShowHide(showHide);
        // White text marks the chosen option when the screen reopens.
        int white = RuntimeEnvironment.getApplication().getResources().getColor(R.color.white);

        InterCourse ic = openRow(13, R.id.tableRow_InterCourse, InterCourse.class);
        ic.findViewById(R.id.imageButton_Protected).performClick();
        // Leaving through up is what saves the choice, so the saved toast follows it.
        up(ic, R.id.toolbar_Intercousre);
        assertSaved();
        ic = openRow(13, R.id.tableRow_InterCourse, InterCourse.class);
        assertEquals(white, ((TextView) ic.findViewById(R.id.textView_Protected)).getCurrentTextColor());
        // Picking unprotected replaces the day's earlier choice.
        ic.findViewById(R.id.imageButton_Unprotected).performClick();
        up(ic, R.id.toolbar_Intercousre);
        ic = openRow(13, R.id.tableRow_InterCourse, InterCourse.class);
        assertEquals(white, ((TextView) ic.findViewById(R.id.textView_Unprotected)).getCurrentTextColor());

        // Leaving without a choice stores none; that day still opens again.
        up(openRow(14, R.id.tableRow_InterCourse, InterCourse.class), R.id.toolbar_Intercousre);
        assertSaved();
        ic = openRow(14, R.id.tableRow_InterCourse, InterCourse.class);
        // A day with nothing stored still shows the unprotected label in white.
        assertEquals(white, ((TextView) ic.findViewById(R.id.textView_Unprotected)).getCurrentTextColor());
    }

    @Test
    public void moodAndSymptomRatingsAreSavedPerNameAndDay() {
        AddNote_Moods moods = openRow(16, R.id.tableRowMoods, AddNote_Moods.class);
        // Three presses on row 1 from 0 give a rating of 3.
        assertEquals(3f, rateRow(moods, R.id.listView_AddNoteMoods, 1, 3).getRating(), 0);
        // One stored row per name and day, however often the bar moves.
        assertEquals(1, new Action_AddNote_Moods(moods).getNoteMoods(dayKey(16)).size());
        moods = openRow(16, R.id.tableRowMoods, AddNote_Moods.class);
        // Zero steps only read the bar: row 0 on day 16 is unrated, and row 1's stored 3 becomes 4
        // after one press.
        assertEquals(0f, rateRow(moods, R.id.listView_AddNoteMoods, 0, 0).getRating(), 0);
        assertEquals(4f, rateRow(moods, R.id.listView_AddNoteMoods, 1, 1).getRating(), 0);
        moods = openRow(16, R.id.tableRowMoods, AddNote_Moods.class);
        // Reopening shows 4, so the later rating replaced the earlier one.
        assertEquals(4f, rateRow(moods, R.id.listView_AddNoteMoods, 1, 0).getRating(), 0);
        moods = openRow(17, R.id.tableRowMoods, AddNote_Moods.class);
        // Ratings are kept per day: day 17's row 1 starts at 0.
        assertEquals(0f, rateRow(moods, R.id.listView_AddNoteMoods, 1, 0).getRating(), 0);

        AddNote_Symptomps symptoms = openRow(16, R.id.tableRowAddNoteSymptomps, AddNote_Symptomps.class);
        rateRow(symptoms, R.id.listViewSymtopmsAddNote, 2, 2);
        // After two presses the symptom table read back holds one row.
        assertEquals(1, new Action_AddNote_Symptomps(symptoms).getAddNoteSymptomsDbData().size());
        symptoms = openRow(16, R.id.tableRowAddNoteSymptomps, AddNote_Symptomps.class);
        // Reopening day 16 shows the symptom rating of 2 saved by those presses.
        assertEquals(2f, rateRow(symptoms, R.id.listViewSymtopmsAddNote, 2, 0).getRating(), 0);
    }

    private static void addMedicine(AddMedicine screen, String name, int button) {
        screen.findViewById(R.id.fabaddMedicine).performClick();
        // The dialog just opened by the floating button is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogAddMed)).setText(name);
        // The button id chooses submit or cancel.
        dialog.findViewById(button).performClick();
    }

    private static String medicine(AddMedicine screen, int row) {
        ListView list = screen.findViewById(R.id.listViewMedcine);
        // android.R.id.text1 is the text view in a standard simple list row; a null convertView
        // inflates a new row.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void medicinesAreAddedThroughTheDialogAndListed() {
        AddMedicine screen = openRow(20, R.id.tableRowMed, AddMedicine.class);
        addMedicine(screen, "Ibuprofen", R.id.dialogaddMed_Submit);
        addMedicine(screen, "Aspirin", R.id.dialogAddMed_Cancel);
        addMedicine(screen, "Iron", R.id.dialogaddMed_Submit);
        // The cancelled entry is not added, leaving two medicines.
        assertEquals(2, ((ListView) screen.findViewById(R.id.listViewMedcine)).getAdapter().getCount());

        screen = openRow(21, R.id.tableRowMed, AddMedicine.class);
        // Day 21 lists the same two in the order they were added, so the list is not kept per day.
        assertEquals(2, ((ListView) screen.findViewById(R.id.listViewMedcine)).getAdapter().getCount());
        assertEquals("Ibuprofen", medicine(screen, 0));
        assertEquals("Iron", medicine(screen, 1));
    }
}
