/*
 * Shows the reminder settings screen. Four on/off switches are stored as booleans in the
 * "mayaSharePref" preferences. An add button opens a dialog that starts one of four medicine
 * forms. Two lists show medicine reminders, one for active entries (flag 1) and one for inactive
 * entries (flag 0). Each list gets a ReminderList_Adapter built from four database queries. The
 * activity passes itself as that adapter's OnAdapterUpdate, so flipping a row's switch reloads
 * both lists and the row moves to the other list.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableRow;

import com.lanmefen.period_diary.database.action.Action_ContraceptivePill;
import com.lanmefen.period_diary.database.action.Action_Inject;
import com.lanmefen.period_diary.database.action.Action_Patch;
import com.lanmefen.period_diary.database.action.Action_Reminder;
import com.lanmefen.period_diary.database.action.Action_VRing;
import com.lanmefen.period_diary.database.model.Contraceptive_Pill;
import com.lanmefen.period_diary.database.model.Inject;
import com.lanmefen.period_diary.database.model.Patch;
import com.lanmefen.period_diary.database.model.V_Ring;
import com.lanmefen.period_diary.interfaces.OnAdapterUpdate;
import com.lanmefen.period_diary.recievers.NotificationPublisher;

import java.util.ArrayList;

public class Reminder extends AppCompatActivity implements OnAdapterUpdate{

    Toolbar toolbar;
    /**
     * Each switch maps to one preference key: period to "NamePR", fertility to "NameFR", input to
     * "NameIR" and ovulation to "NameOR".
     */
    SwitchCompat switchPReminder, switchFErtilityReminder, switchInputReminder, switchOvulationReminder;
    ImageButton imageButtonAddMedicine;
    TableRow tableRowCPill, tableRowVRing, tableRowInjection, tableRowPatch;
    Dialog dialogAddMedicine;
    /**
     * Opened once in onCreate; the switch listeners and changeCheckedStatus all read and write
     * through this same instance.
     */
    SharedPreferences shp;
    boolean save = false;
    ListView listViewActiveReminders, listViewInactiveReminders;
    /**
     * One data-access object per medicine table, created in onCreate and reused by every
     * setReminderLists call.
     */
    Action_VRing action_vRing;
    Action_ContraceptivePill action_contraceptivePill;
    Action_Patch action_patch;
    Action_Inject action_inject;
    Action_Reminder action_reminder;
    com.lanmefen.period_diary.database.model.Reminder reminder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);

        toolbar = (Toolbar) findViewById(R.id.toolbar_Reminder);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Replaces the default up arrow with a custom drawable; tapping it runs onBackPressed, the
        // same as the system back key.
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        switchPReminder = (SwitchCompat) findViewById(R.id.switch_PeriodReminder);
        switchInputReminder = (SwitchCompat) findViewById(R.id.switch_InputReminder);
        switchFErtilityReminder = (SwitchCompat) findViewById(R.id.switch_FertilityReminder);
        switchOvulationReminder = (SwitchCompat) findViewById(R.id.switch_OvulationReminder);
        imageButtonAddMedicine = (ImageButton) findViewById(R.id.imageButtonaddMedicine);
        listViewActiveReminders = (ListView) findViewById(R.id.list_ActiveReminder);
        listViewInactiveReminders = (ListView) findViewById(R.id.list_ActiveReminderInactive);
        // These must exist before onResume runs, because setReminderLists queries through them.
        action_contraceptivePill = new Action_ContraceptivePill(this);
        action_patch = new Action_Patch(this);
        action_inject = new Action_Inject(this);
        action_vRing = new Action_VRing(this);

        shp = getSharedPreferences("mayaSharePref", MODE_PRIVATE);
        // Runs before any switch listener is attached, so restoring the saved states does not
        // write them back to preferences.
        changeCheckedStatus(shp);

        // These calls return at once while a list has no adapter. setReminderLists sizes each list
        // again once it has installed one.
        setListViewHeightBasedOnChildren(listViewActiveReminders);
        setListViewHeightBasedOnChildren(listViewInactiveReminders);

        reminder = new com.lanmefen.period_diary.database.model.Reminder();

        action_reminder = new Action_Reminder(this);


        imageButtonAddMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap, and the four table-row fields are pointed at
                // that dialog's views.
                dialogAddMedicine = myAddMedicineDialog();
                dialogAddMedicine.show();
            }
        });

        switchFErtilityReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background, so the next read already sees the new value.
                SharedPreferences.Editor editor = shp.edit();
                editor.putBoolean("NameFR", isChecked);
                editor.apply();
            }
        });

        switchOvulationReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPreferences.Editor editor = shp.edit();
                editor.putBoolean("NameOR", isChecked);
                editor.apply();
            }
        });

        switchPReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPreferences.Editor editor = shp.edit();
                editor.putBoolean("NamePR", isChecked);
                editor.apply();
            }
        });

        switchInputReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPreferences.Editor editor = shp.edit();
                editor.putBoolean("NameIR", isChecked);
                editor.apply();
            }
        });

    }

    /**
     * The lists are loaded each time the screen shows, so a reminder saved on a form it started
     * is listed on coming back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setReminderLists(listViewActiveReminders, 1);
        setReminderLists(listViewInactiveReminders,0);
    }

    /**
     * Each of the four rows starts its own form activity and then dismisses the dialog, so the
     * dialog is gone when the user returns here.
     */
    private Dialog myAddMedicineDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.add_medicine_dialog);
        dialog.setTitle(getResources().getString(R.string.reminder_dialog_cmedcne));

        tableRowCPill = (TableRow) dialog.findViewById(R.id.tableRowContraceptivePill);
        tableRowVRing = (TableRow) dialog.findViewById(R.id.tableRowVRing);
        tableRowPatch = (TableRow) dialog.findViewById(R.id.tableRowPatch);
        tableRowInjection = (TableRow) dialog.findViewById(R.id.tableRowInjection);

        tableRowCPill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Reminder.this, Add_Cpill.class));
                dialog.dismiss();
            }
        });

        tableRowVRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Reminder.this, V_ring.class));
                dialog.dismiss();
            }
        });

        tableRowPatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Reminder.this, Patch_Activity.class));
                dialog.dismiss();
            }
        });

        tableRowInjection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Reminder.this, Injection.class));
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Arranges for NotificationPublisher to receive the notification as a broadcast after delay
     * milliseconds. The PendingIntent always uses request code 0 and FLAG_UPDATE_CURRENT, and
     * AlarmManager.set replaces any alarm with a matching PendingIntent, so a second call replaces
     * the first. The time is measured from elapsedRealtime with a wakeup alarm, so it ignores
     * wall-clock changes and can wake the device; a delay of 5000 fires about five seconds later.
     * Because delay is an int, the longest delay is about 24.8 days.
     */
    private void scheduleNotification(Notification notification, int delay) {
        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }
    /**
     * Builds a notification whose tap opens this activity through a PendingIntent with request
     * code 1, using the default notification sound.
     */
    private Notification getNotification(String content) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(getString(R.string.mayanotification));
        builder.setContentText(content);
        Intent myIntent = new Intent(this, Reminder.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        // The first value is the wait before vibrating starts and the rest alternate on and off:
        // wait 1 s, buzz 1 s, pause 1 s, buzz 1 s, pause 1 s.
        builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);
        builder.setSmallIcon(R.drawable.maya_white);
        return builder.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results with RESULT_OK are handled; request code 1 is read as a ringtone picker
        // result, and any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {

            switch(requestCode) {
                case (1):

                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    break;
            }
        }
    }

    /**
     * Sets the list's height to the sum of its row heights plus its dividers, so the list shows
     * all rows at once instead of scrolling inside itself. For example, three rows of 60 px with a
     * 2 px divider give 180 + 2 × 2 = 184 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        // UNSPECIFIED mode leaves the width unconstrained; before the first layout pass getWidth()
        // can return 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(
                listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            // Only the first row is given layout params here; later rows are measured as getView
            // returns them.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    /**
     * All four medicine types are queried with the same active flag. The list gets a new adapter,
     * and a height that shows all its rows, only when at least one query returned a list.
     */
    private void setReminderLists(ListView lView, int isActive){

        // isActive is 1 for the active list and 0 for the inactive one, and the same value is
        // passed to all four queries.
        ArrayList<Contraceptive_Pill> cPill = action_contraceptivePill.getContraceptivePill(isActive);
        ArrayList<V_Ring> vRings = action_vRing.getVRingDbData(isActive);
        ArrayList<Patch> patch = action_patch.getPatchDbData(isActive);
        ArrayList<Inject> inject = action_inject.getInjectDbData(isActive);

        if(cPill != null || vRings != null || patch != null || inject != null){

            // this is passed twice: once as the Activity the adapter inflates and queries with,
            // and once as the callback it notifies after a row is toggled.
            lView.setAdapter(new ReminderList_Adapter(this, cPill, vRings, patch, inject, this));
            setListViewHeightBasedOnChildren(lView);

        }
    }

    /**
     * The adapter calls this after writing a switch change to the database. Both lists are
     * reloaded because the toggled reminder leaves one list and joins the other. A false argument
     * does nothing.
     */
    @Override
    public void onUpdateAdapter(boolean isUpdated) {

        if(isUpdated){

            setReminderLists(listViewActiveReminders, 1);
            setReminderLists(listViewInactiveReminders, 0);
        }

    }

    /**
     * Any missing key defaults to false, so on a first run all four switches start off.
     */
    private void changeCheckedStatus(SharedPreferences shp){

        boolean shpNameFR = shp.getBoolean("NameFR", false);
        boolean shpNameOR = shp.getBoolean("NameOR", false);
        boolean shpNamePR = shp.getBoolean("NamePR", false);
        boolean shpNameIR = shp.getBoolean("NameIR", false);

        switchFErtilityReminder.setChecked(shpNameFR);
        switchOvulationReminder.setChecked(shpNameOR);
        switchPReminder.setChecked(shpNamePR);
        switchInputReminder.setChecked(shpNameIR);
    }
}
