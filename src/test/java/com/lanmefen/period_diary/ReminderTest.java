/*
 * Exercises reminders end to end: the Reminder screen's add dialog, the form for the chosen kind,
 * saving, the row in the active list, the stored database record and the single alarm whose
 * broadcast posts a notification. openForm keeps the Reminder controller in host so that
 * assertListed can pause and resume that same screen after the form finishes. Helpers drain the
 * main looper after clicks because toasts, list layout and alarm broadcasts run as queued work.
 * Further tests cover two pills in a row, two reminders of each kind, the pill alarm's dependence
 * on its reminder switch, and switch states kept across screens.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmefen.period_diary.database.action.Action_ContraceptivePill;
import com.lanmefen.period_diary.database.action.Action_Inject;
import com.lanmefen.period_diary.database.action.Action_Patch;
import com.lanmefen.period_diary.database.action.Action_VRing;
import com.lanmefen.period_diary.database.model.Contraceptive_Pill;
import com.lanmefen.period_diary.database.model.Inject;
import com.lanmefen.period_diary.database.model.Patch;
import com.lanmefen.period_diary.database.model.V_Ring;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reminders added from Reminder's dialog, listed, switched, and their alarm's notification. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Application context used for strings, system services and the database action classes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper, so receivers, toasts and adapter layout have
     * finished before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Reminder screen that started the last form. */
    private ActivityController<Reminder> host;

    /**
     * Builds a new Reminder screen on each call, so its lists and switches are loaded again from
     * what was saved.
     */
    private Reminder reminder() {
        return Robolectric.buildActivity(Reminder.class).setup().get();
    }

    /** Reminder → add button → the dialog's row for a kind → the form it starts. */
    private <T extends Activity> T openForm(int rowId, Class<T> form) {
        // Kept in host so that assertListed can resume this exact instance rather than a new one.
        host = Robolectric.buildActivity(Reminder.class).setup();
        Reminder reminder = host.get();
        reminder.findViewById(R.id.imageButtonaddMedicine).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(rowId).performClick();
        // Choosing a row must also dismiss the dialog.
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(reminder).getNextStartedActivity();
        assertEquals(form.getName(), next.getComponent().getClassName());
        // The form is built from the started intent, so it receives whatever extras the Reminder
        // screen set.
        return Robolectric.buildActivity(form, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * A failed save fails here, on the toast text or on the form not finishing, before any list or
     * database check runs.
     */
    private void save(Activity form, int fabId) {
        form.findViewById(fabId).performClick();
        idle();
        assertEquals(app.getString(R.string.datasavesucesfuly), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    /**
     * Active and inactive reminders live in separate ListViews; the flag picks which one.
     */
    private ListView list(Reminder r, boolean active) {
        return (ListView) r.findViewById(active ? R.id.list_ActiveReminder : R.id.list_ActiveReminderInactive);
    }

    /**
     * Idling first lets the ListView lay out its children; getChildAt returns null for rows not
     * yet drawn.
     */
    private View row(ListView list, int position) {
        idle();
        return list.getChildAt(position);
    }

    /** Back on the Reminder screen that started the form, checks its one active row. */
    private void assertListed(String name, String kind, String time) {
        // Pausing then resuming runs the screen's resume path, which must refresh both lists with
        // the reminder just saved.
        Reminder r = host.pause().resume().get();
        assertEquals(1, list(r, true).getCount());
        assertEquals(0, list(r, false).getCount());
        View row = row(list(r, true), 0);
        assertEquals(name, text(row, R.id.textView_PillNAMe));
        assertEquals(kind, text(row, R.id.textView_ObjName));
        assertEquals(time, text(row, R.id.textView_Time));
        assertTrue(((SwitchCompat) row.findViewById(R.id.switch_Active_Inactive)).isChecked());
    }

    /** The one alarm scheduled; fired, its broadcast posts the reminder's notification. */
    private ShadowAlarmManager.ScheduledAlarm assertAlarmNotifies(String name) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm may exist, so a save that schedules twice, or a second reminder that
        // adds its own alarm, fails here.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm must repeat once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Sending the stored PendingIntent delivers what the alarm would deliver; idling lets the
        // receiver post its notification.
        alarm.operation.send();
        idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // The posted notification's body text must be the reminder's name.
        assertEquals(name, posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return alarm;
    }

    /**
     * Converts the trigger time to hour and minute in the default time zone. That is only
     * meaningful for wall-clock alarms, hence the type check first.
     */
    private static void assertRtcAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
    }

    /** Opens the days dialog from a field and raises the shared counter by steps. */
    private static Dialog daysDialog(Add_Cpill form, int fieldId, int steps) {
        // Clicking the field opens the days dialog; each increment press adds one to its counter.
        form.findViewById(fieldId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < steps; i++) dialog.findViewById(R.id.imageButton_Increment).performClick();
        return dialog;
    }

    @Test
    public void contraceptivePill() throws Exception {
        Add_Cpill form = openForm(R.id.tableRowContraceptivePill, Add_Cpill.class);
        type(form, R.id.inputCPillName, "Microgynon");
        ((CompoundButton) form.findViewById(R.id.switchSchudle)).setChecked(true);
        ((CompoundButton) form.findViewById(R.id.switchReminder)).setChecked(true);
        // Three presses take the pill days from 21 to 24, and Set writes the number followed by
        // the localized days string, as checked below.
        daysDialog(form, R.id.editTextPillDays, 3).findViewById(R.id.textView_Set).performClick();
        // Each dialog starts from its own field's days (21, 7); tapping the counter writes the bare
        // number into the break days.
        daysDialog(form, R.id.editTextBreakPDays, 1).findViewById(R.id.textViewCounter).performClick();
        assertEquals("24" + app.getString(R.string.days), text(form.getWindow().getDecorView(), R.id.editTextPillDays));
        // 7 plus one press gives 8, written with no suffix because the counter was tapped instead
        // of Set.
        assertEquals("8", text(form.getWindow().getDecorView(), R.id.editTextBreakPDays));
        form.findViewById(R.id.editTextCPillTime).performClick();
        // The picker is opened by the click, then onTimeSet is called directly with the chosen
        // time; the seconds argument is 0.
        form.onTimeSet(null, 21, 30, 0);
        save(form, R.id.fabAddCPill);

        // The kind label is "Cpill" and the time is shown zero-padded as 21:30.
        assertListed("Microgynon", "Cpill", "21:30");
        Contraceptive_Pill saved = new Action_ContraceptivePill(app).getContraceptivePill(1).get(0);
        assertEquals(24, saved.getPillDays());
        assertEquals(8, saved.getBreakDays());
        // A checked switch is stored as 1, the same convention as the vibrate flags in the other
        // kinds.
        assertEquals(1, saved.getEveryDay());
        // The pill alarm uses the wall-clock type, set at the chosen hour and minute.
        assertRtcAt(assertAlarmNotifies("Microgynon"), 21, 30);
    }

    @Test
    public void injection() throws Exception {
        Injection form = openForm(R.id.tableRowInjection, Injection.class);
        type(form, R.id.inputPillNameInjection, "Depo");
        type(form, R.id.editTextInjectionWeeks, "8");
        type(form, R.id.editTextNotificationInjection, "Injection due");
        form.findViewById(R.id.editTextPreviousInjection).performClick();
        // Calendar months are zero-based, so MARCH is passed here; the injection stores the date
        // as "5/3/2024", day/month/year without padding.
        form.onDateSet(null, 2024, Calendar.MARCH, 5);
        form.findViewById(R.id.editTextTimeInjection).performClick();
        form.onTimeSet(null, 7, 45, 0);
        ((CompoundButton) form.findViewById(R.id.switchVibrateInjection)).setChecked(true);
        save(form, R.id.fabAddInjection);

        // The injection's time is listed as "7:45" with no leading zero, whereas the ring below
        // shows "08:15".
        assertListed("Depo", "Inject", "7:45");
        Inject saved = new Action_Inject(app).getInjectDbData(1).get(0);
        assertEquals(8, saved.getEffectiveWeeks());
        assertEquals("5/3/2024", saved.getPreviousinject());
        assertEquals("Injection due", saved.getNotification());
        assertEquals(1, saved.getVibrate());
        assertRtcAt(assertAlarmNotifies("Depo"), 7, 45);
    }

    @Test
    public void vaginalRing() throws Exception {
        V_ring form = openForm(R.id.tableRowVRing, V_ring.class);
        type(form, R.id.inputVRingName, "NuvaRing");
        type(form, R.id.editTextRingDays, "22");
        type(form, R.id.editTextRingBreakDays, "6");
        type(form, R.id.editTextNotificationVRing, "Insert");
        type(form, R.id.editTextRemovingVRing, "Remove");
        form.findViewById(R.id.editTextRingInsertDate).performClick();
        form.onDateSet(null, 2024, Calendar.MARCH, 5);
        form.findViewById(R.id.editTextTimeVRing).performClick();
        form.onTimeSet(null, 8, 15, 0);
        ((CompoundButton) form.findViewById(R.id.switchVibrateVRing)).setChecked(true);
        save(form, R.id.fabAddVRing);

        assertListed("NuvaRing", "Vring", "08:15");
        V_Ring saved = new Action_VRing(app).getVRingDbData(1).get(0);
        assertEquals(22, saved.getRing_days());
        assertEquals(6, saved.getBreak_days());
        // The ring stores its insert date zero-padded and dash-separated, unlike the injection's
        // date.
        assertEquals("05-03-2024", saved.getInsert_date());
        assertEquals("Insert", saved.getNotification());
        assertEquals("Remove", saved.getRemoving());
        assertEquals(1, saved.getVibrate());
        assertEquals(1, saved.getUser_id());
        assertRtcAt(assertAlarmNotifies("NuvaRing"), 8, 15);
    }

    @Test
    public void patch() throws Exception {
        Patch_Activity form = openForm(R.id.tableRowPatch, Patch_Activity.class);
        type(form, R.id.inputPatchName, "Evra");
        type(form, R.id.editTextPatchBreakDays, "5");
        type(form, R.id.editTextNotificationPatch, "Change it");
        form.findViewById(R.id.editTextFirstPatch).performClick();
        form.onDateSet(null, 2024, Calendar.MARCH, 5);
        form.findViewById(R.id.editTextTimePatch).performClick();
        form.onTimeSet(null, 10, 0, 0);
        ((CompoundButton) form.findViewById(R.id.switchVibratePatch)).setChecked(true);
        save(form, R.id.fabAddPatch);

        assertListed("Evra", "Patch", "10:00");
        Patch saved = new Action_Patch(app).getPatchDbData(1).get(0);
        assertEquals(5, saved.getBreakdays());
        assertEquals("05-03-2024", saved.getFirst_Patch());
        assertEquals("Change it", saved.getNotification());
        assertEquals(1, saved.getVibrate());
        // A newly saved patch has its delete flag at 0.
        assertEquals(0, saved.getDelete());
        assertRtcAt(assertAlarmNotifies("Evra"), 10, 0);
    }

    @Test
    public void laterPillFiresWithItsOwnNameAtTheTimeItsFieldShowed() throws Exception {
        // After the loop this holds the time text of the last form, the one for Cerazette.
        String shown = null;
        for (String name : new String[]{"Yasmin 24", "Cerazette"}) {
            Add_Cpill form = openForm(R.id.tableRowContraceptivePill, Add_Cpill.class);
            type(form, R.id.inputCPillName, name);
            ((CompoundButton) form.findViewById(R.id.switchSchudle)).setChecked(true);
            ((CompoundButton) form.findViewById(R.id.switchReminder)).setChecked(true);
            // The time field's default text before any picker use; no time is set, so this default
            // is what must be saved and scheduled.
            shown = text(form.getWindow().getDecorView(), R.id.editTextCPillTime);
            save(form, R.id.fabAddCPill);
        }
        ListView listed = list(reminder(), true);
        // The adapter builds position 1 directly, with no layout needed, and that row must show
        // the later pill's time.
        assertEquals(shown, text(listed.getAdapter().getView(1, null, listed), R.id.textView_Time));
        // shown is expected as "HH:mm": for "09:05" the first two characters give hour 9 and the
        // characters from index 3 give minute 5. Only one alarm may exist after both saves, and it
        // must carry the later name.
        assertRtcAt(assertAlarmNotifies("Cerazette"), Integer.parseInt(shown.substring(0, 2)), Integer.parseInt(shown.substring(3)));
    }

    @Test
    public void twoRemindersOfAKindAreBothKept() {
        // Each row holds one kind's dialog row id, name field id and save button id, paired by
        // index with the forms array.
        int[][] kinds = {{R.id.tableRowInjection, R.id.inputPillNameInjection, R.id.fabAddInjection},
                {R.id.tableRowVRing, R.id.inputVRingName, R.id.fabAddVRing},
                {R.id.tableRowPatch, R.id.inputPatchName, R.id.fabAddPatch}};
        Class<?>[] forms = {Injection.class, V_ring.class, Patch_Activity.class};
        for (int k = 0; k < kinds.length; k++) {
            for (String name : new String[]{"first", "second"}) {
                Activity form = openForm(kinds[k][0], forms[k].asSubclass(Activity.class));
                // The kind's index is appended, giving names such as "first0" and "second2", so no
                // two reminders share a name.
                type(form, kinds[k][1], name + k);
                save(form, kinds[k][2]);
            }
        }
        ListView active = list(reminder(), true);
        // Three kinds with two reminders each make 6 active rows.
        assertEquals(6, active.getCount());
        // The list is as tall as its rows: every one is shown.
        idle();
        assertEquals(6, active.getChildCount());
    }

    @Test
    public void pillAlarmIsSetOnlyWithItsReminderOnAndAtItsNextChosenTime() throws Exception {
        Add_Cpill form = openForm(R.id.tableRowContraceptivePill, Add_Cpill.class);
        type(form, R.id.inputCPillName, "Yaz");
        // Saved with the reminder switch off, so no alarm may be scheduled.
        save(form, R.id.fabAddCPill);
        assertEquals(0, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());

        // Not every day, at an hour already past today: counted on the time since boot, the
        // first alarm comes tomorrow at that hour.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, -1);
        form = openForm(R.id.tableRowContraceptivePill, Add_Cpill.class);
        type(form, R.id.inputCPillName, "Yaz");
        ((CompoundButton) form.findViewById(R.id.switchReminder)).setChecked(true);
        form.onTimeSet(null, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 0);
        save(form, R.id.fabAddCPill);
        ShadowAlarmManager.ScheduledAlarm alarm = assertAlarmNotifies("Yaz");
        // A reminder that is not every day uses the elapsed-time alarm type instead of wall-clock
        // time.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        at.add(Calendar.DATE, 1);
        // Compares the delay from now until tomorrow at the chosen minute with the alarm's delay
        // on the elapsed clock. The picker passes no seconds while at keeps the current seconds,
        // so up to 60000 ms of difference is allowed.
        assertEquals(at.getTimeInMillis() - System.currentTimeMillis(), alarm.triggerAtTime - SystemClock.elapsedRealtime(), 60000);
    }

    @Test
    public void switchesKeepTheirStateAndARowSwitchMovesItsReminder() {
        // Turns the period and ovulation switches on; a new screen below must show those two on
        // and the fertility and input switches off.
        Reminder r = reminder();
        ((CompoundButton) r.findViewById(R.id.switch_PeriodReminder)).setChecked(true);
        ((CompoundButton) r.findViewById(R.id.switch_OvulationReminder)).setChecked(true);
        r = reminder();
        assertTrue(((CompoundButton) r.findViewById(R.id.switch_PeriodReminder)).isChecked());
        assertFalse(((CompoundButton) r.findViewById(R.id.switch_FertilityReminder)).isChecked());
        assertTrue(((CompoundButton) r.findViewById(R.id.switch_OvulationReminder)).isChecked());
        assertFalse(((CompoundButton) r.findViewById(R.id.switch_InputReminder)).isChecked());

        Patch_Activity form = openForm(R.id.tableRowPatch, Patch_Activity.class);
        type(form, R.id.inputPatchName, "Evra");
        save(form, R.id.fabAddPatch);
        ((CompoundButton) row(list(reminder(), true), 0).findViewById(R.id.switch_Active_Inactive)).setChecked(false);
        r = reminder();
        assertEquals(0, list(r, true).getCount());
        View row = row(list(r, false), 0);
        assertEquals("Evra", text(row, R.id.textView_PillNAMe));
        assertFalse(((CompoundButton) row.findViewById(R.id.switch_Active_Inactive)).isChecked());
        ((CompoundButton) row.findViewById(R.id.switch_Active_Inactive)).setChecked(true);
        assertEquals(1, list(reminder(), true).getCount());
    }
}
