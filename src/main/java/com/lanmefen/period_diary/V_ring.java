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

import com.lanmefen.period_diary.database.action.Action_VRing;
import com.lanmefen.period_diary.database.model.V_Ring;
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
 * Screen for adding a vaginal ring reminder. The save button stores the entered values through
 * Action_VRing and schedules a daily alarm at the chosen time.
 */
public class V_ring extends AppCompatActivity implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    /**
     * Notification id and broadcast request code of this reminder kind, so its alarm does not
     * replace the pill's or the injection's (both use 1).
     */
    private static final int VRING_NOTIFICATION_ID = 2;
    private static final String TIME_PATTERN = "HH:mm";

    Toolbar toolbar;
    EditText etRingName, etRingDays, etRingBreakDays, etNotification, etRemoving;
    TextView etInsertDate, etTimeVRing, eTSound;
    SwitchCompat aSwitch_Vibrate;
    FloatingActionButton floatingActionButtonVRing;
    DateFormat formatter;
    private SimpleDateFormat timeFormat;
    private Calendar calendar;
    Action_VRing action_vRing;
    V_Ring v_ring;
    Uri alarmTone;
    String stringUri;
    int alarmHr, alarmMin;
    long timeInMilli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v_ring);

        toolbar = (Toolbar) findViewById(R.id.toolbar_VRing);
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

        floatingActionButtonVRing = (FloatingActionButton) findViewById(R.id.fabAddVRing);
        etRingName = (EditText) findViewById(R.id.inputVRingName);
        etRingDays = (EditText) findViewById(R.id.editTextRingDays);
        etRingBreakDays = (EditText) findViewById(R.id.editTextRingBreakDays);
        etInsertDate = (TextView) findViewById(R.id.editTextRingInsertDate);
        etNotification = (EditText) findViewById(R.id.editTextNotificationVRing);
        etRemoving = (EditText) findViewById(R.id.editTextRemovingVRing);
        etTimeVRing = (TextView) findViewById(R.id.editTextTimeVRing);
        eTSound = (TextView) findViewById(R.id.editTextSoundVRing);
        aSwitch_Vibrate = (SwitchCompat) findViewById(R.id.switchVibrateVRing);

        formatter = new SimpleDateFormat("dd-MM-yyyy");
        calendar = Calendar.getInstance();
        timeFormat = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
        action_vRing = new Action_VRing(this);

        // Today and now are shown until the user picks others; both are read back at save time.
        etInsertDate.setText(formatter.format(calendar.getTime()));
        etTimeVRing.setText(timeFormat.format(calendar.getTime()));

        etInsertDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(V_ring.this,
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }
        });
        etTimeVRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(V_ring.this,
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                tpd.show(getFragmentManager(), "Timepickerdialog");
            }
        });
        eTSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri currentTone = RingtoneManager.getActualDefaultRingtoneUri(V_ring.this, RingtoneManager.TYPE_ALARM);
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

        floatingActionButtonVRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is read here, at save time, so what the user typed is what is saved.
                readAlarmTime();
                String ringName = etRingName.getText().toString();

                v_ring = new V_Ring();
                v_ring.setPillName(ringName);
                v_ring.setRing_days(readDays(etRingDays));
                v_ring.setBreak_days(readDays(etRingBreakDays));
                v_ring.setInsert_date(etInsertDate.getText().toString());
                v_ring.setNotification(etNotification.getText().toString());
                v_ring.setRemoving(etRemoving.getText().toString());
                v_ring.setAlert_time(timeInMilli);
                v_ring.setSound(stringUri);
                v_ring.setVibrate(aSwitch_Vibrate.isChecked() ? 1 : 0);
                v_ring.setUser_id(1);
                v_ring.setEnabled(1);

                // As in Add_Cpill, the alarm is scheduled whether or not the insert succeeded.
                boolean check = action_vRing.insertVRing(v_ring);
                setAlaram(alarmHr, alarmMin, getNotification(ringName, alarmTone));

                if (check) {
                    Toast.makeText(V_ring.this, getString(R.string.datasavesucesfuly), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                } else {
                    Toast.makeText(V_ring.this, getString(R.string.datasaveerr), Toast.LENGTH_SHORT).show();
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
        etInsertDate.setText(formatter.format(picked.getTime()));
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
        picked.set(Calendar.MINUTE, minute);
        etTimeVRing.setText(timeFormat.format(picked.getTime()));
    }

    /**
     * Parses the time shown with "HH:mm" into alarmHr, alarmMin and timeInMilli (the time of day
     * on 1 Jan 1970, which the reminder list formats back with "HH:mm").
     */
    private void readAlarmTime() {
        try {
            Date d = timeFormat.parse(etTimeVRing.getText().toString());
            timeInMilli = d.getTime();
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
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, VRING_NOTIFICATION_ID);
        intent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        // This kind's own request code with an equal intent gives the same PendingIntent each
        // time, so a new alarm of this kind replaces the earlier one in AlarmManager.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, VRING_NOTIFICATION_ID, intent, 0);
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

        Intent myIntent = new Intent(this, V_ring.class);
        PendingIntent intent = PendingIntent.getActivity(this, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        builder.setSound(alarmSound);
        builder.setSmallIcon(R.drawable.maya_white);
        return builder.build();
    }
}
