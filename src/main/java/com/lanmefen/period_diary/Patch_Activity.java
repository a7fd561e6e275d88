package com.lanmefen.period_diary;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmefen.period_diary.database.action.Action_Patch;
import com.lanmefen.period_diary.database.model.Patch;
import com.lanmefen.period_diary.recievers.NotificationPublisher;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Screen for adding a contraceptive patch reminder. The save button stores the entered values
 * through Action_Patch and schedules a daily alarm at the chosen time.
 */
public class Patch_Activity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    /**
     * Notification id and broadcast request code of this reminder kind, so its alarm does not
     * replace the pill's or the injection's (both use 1) or the ring's (2).
     */
    private static final int PATCH_NOTIFICATION_ID = 3;
    private static final String TIME_PATTERN = "HH:mm";

    Toolbar toolbar;
    EditText etPatchName, etPatchBreakDays, etNotification;
    TextView etFirstPatch, etTimePatch, eTSound;
    SwitchCompat aSwitch_Vibrate;
    FloatingActionButton floatingActionButtonPatch;
    DateFormat formatter;
    private SimpleDateFormat timeFormat;
    private Calendar calendar;
    Action_Patch action_patch;
    Patch patch;
    Uri alarmTone;
    String stringUri;
    int alarmHr, alarmMin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patch);

        toolbar = (Toolbar) findViewById(R.id.toolbar_Patch);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        floatingActionButtonPatch = (FloatingActionButton) findViewById(R.id.fabAddPatch);
        etPatchName = (EditText) findViewById(R.id.inputPatchName);
        etPatchBreakDays = (EditText) findViewById(R.id.editTextPatchBreakDays);
        etFirstPatch = (TextView) findViewById(R.id.editTextFirstPatch);
        etNotification = (EditText) findViewById(R.id.editTextNotificationPatch);
        etTimePatch = (TextView) findViewById(R.id.editTextTimePatch);
        eTSound = (TextView) findViewById(R.id.editTextSoundPatch);
        aSwitch_Vibrate = (SwitchCompat) findViewById(R.id.switchVibratePatch);

        formatter = new SimpleDateFormat("dd-MM-yyyy");
        calendar = Calendar.getInstance();
        timeFormat = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
        action_patch = new Action_Patch(this);

        // Today and now are shown until the user picks others; both are read back at save time.
        etFirstPatch.setText(formatter.format(calendar.getTime()));
        etTimePatch.setText(timeFormat.format(calendar.getTime()));

        etFirstPatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(Patch_Activity.this,
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }
        });
        etTimePatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(Patch_Activity.this,
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                tpd.show(getFragmentManager(), "Timepickerdialog");
            }
        });
        eTSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri currentTone = RingtoneManager.getActualDefaultRingtoneUri(Patch_Activity.this, RingtoneManager.TYPE_ALARM);
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.selectringtone));
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentTone);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                // Request code 786 must match the check in onActivityResult.
                startActivityForResult(intent, 786);
            }
        });

        floatingActionButtonPatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is read here, at save time, so what the user typed is what is saved.
                readAlarmTime();
                String patchName = etPatchName.getText().toString();

                patch = new Patch();
                patch.setName(patchName);
                patch.setBreakdays(readDays(etPatchBreakDays));
                patch.setFirst_Patch(etFirstPatch.getText().toString());
                patch.setNotification(etNotification.getText().toString());
                // The reminder list shows this text as it is.
                patch.setAlertTime(etTimePatch.getText().toString());
                patch.setSound(stringUri);
                patch.setVibrate(aSwitch_Vibrate.isChecked() ? 1 : 0);
                patch.setEnable(1);
                patch.setDelete(0);

                // As in Add_Cpill, the alarm is scheduled whether or not the insert succeeded.
                boolean check = action_patch.insertPatch(patch);
                setAlaram(alarmHr, alarmMin, getNotification(patchName, alarmTone));

                if (check) {
                    Toast.makeText(Patch_Activity.this, getString(R.string.datasavesucesfuly), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                } else {
                    Toast.makeText(Patch_Activity.this, getString(R.string.datasaveerr), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other request codes, and cancelled picks, are ignored.
        if (resultCode == RESULT_OK && requestCode == 786) {
            alarmTone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            stringUri = alarmTone.toString();
            Ringtone ring = RingtoneManager.getRingtone(this, alarmTone);
            String ringtone = ring.getTitle(this);
            Log.d("ringtone", "" + ringtone);
            eTSound.setText(ringtone);
        }
    }

    /**
     * The date picker's month is 0-based; Calendar takes it as it is.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        picked.set(year, monthOfYear, dayOfMonth);
        etFirstPatch.setText(formatter.format(picked.getTime()));
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
        picked.set(Calendar.MINUTE, minute);
        etTimePatch.setText(timeFormat.format(picked.getTime()));
    }

    /**
     * Parses the time shown with "HH:mm" into alarmHr and alarmMin.
     */
    private void readAlarmTime() {
        try {
            Date d = timeFormat.parse(etTimePatch.getText().toString());
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(d);
            alarmHr = parsed.get(Calendar.HOUR_OF_DAY);
            alarmMin = parsed.get(Calendar.MINUTE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The number typed in the field, or 0 when it is empty or not a number.
     */
    private int readDays(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Schedules a roughly daily alarm from today's hour:minute on the wall clock that broadcasts
     * the notification to NotificationPublisher, as Add_Cpill does. If that time has already
     * passed today, the first alarm fires at once.
     */
    public void setAlaram(int time, int minute, Notification notification) {
        Intent intent = new Intent(this, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, PATCH_NOTIFICATION_ID);
        intent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        // This kind's own request code with an equal intent gives the same PendingIntent each
        // time, so a new alarm of this kind replaces the earlier one in AlarmManager.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, PATCH_NOTIFICATION_ID, intent, 0);
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, time);
        calendar.set(Calendar.MINUTE, minute);
        long millisecInOniDay = 24 * 60 * 60 * 1000;
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), millisecInOniDay, alarmIntent);
    }

    /**
     * Builds the reminder notification. Tapping it reopens this screen. A null alarmSound means
     * no sound is set.
     */
    private Notification getNotification(String content, Uri alarmSound) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(getString(R.string.reminder));
        builder.setContentText(content);

        Intent myIntent = new Intent(this, Patch_Activity.class);
        PendingIntent intent = PendingIntent.getActivity(this, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        builder.setSound(alarmSound);
        builder.setSmallIcon(R.drawable.maya_white);
        return builder.build();
    }
}
