package com.lanmefen.period_diary;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
 * The parts that the vaginal ring and patch reminder forms share: a date and a time picked with
 * the pickers, an alarm tone, a vibrate switch, and the daily alarm that broadcasts the reminder's
 * notification to NotificationPublisher, as Add_Cpill does.
 */
public abstract class ReminderForm extends AppCompatActivity implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    private static final String TIME_PATTERN = "HH:mm";

    Toolbar toolbar;
    TextView etDate, etTime, eTSound;
    SwitchCompat aSwitch_Vibrate;
    DateFormat formatter;
    SimpleDateFormat timeFormat;
    Uri alarmTone;
    String stringUri;
    int alarmHr, alarmMin;
    long timeInMilli;
    /**
     * Notification id and broadcast request code of this reminder kind, so its alarm does not
     * replace another kind's (the pill and the injection use request code 0 and notification id 1).
     */
    int notificationId;

    /**
     * Called by the form's onCreate after setContentView, with the ids of its shared views.
     */
    void setUpForm(int toolbarId, int dateId, int timeId, int soundId, int vibrateId, int notificationId) {
        this.notificationId = notificationId;
        toolbar = (Toolbar) findViewById(toolbarId);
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

        etDate = (TextView) findViewById(dateId);
        etTime = (TextView) findViewById(timeId);
        eTSound = (TextView) findViewById(soundId);
        aSwitch_Vibrate = (SwitchCompat) findViewById(vibrateId);

        formatter = new SimpleDateFormat("dd-MM-yyyy");
        Calendar calendar = Calendar.getInstance();
        timeFormat = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());

        // Today and now are shown until the user picks others; both are read back at save time.
        etDate.setText(formatter.format(calendar.getTime()));
        etTime.setText(timeFormat.format(calendar.getTime()));

        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(ReminderForm.this,
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }
        });
        etTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(ReminderForm.this,
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                tpd.show(getFragmentManager(), "Timepickerdialog");
            }
        });
        eTSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri currentTone = RingtoneManager.getActualDefaultRingtoneUri(ReminderForm.this, RingtoneManager.TYPE_ALARM);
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
        etDate.setText(formatter.format(picked.getTime()));
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
        picked.set(Calendar.MINUTE, minute);
        etTime.setText(timeFormat.format(picked.getTime()));
    }

    /**
     * Parses the time shown with "HH:mm" into alarmHr, alarmMin and timeInMilli (the time of day
     * on 1 Jan 1970, which the ring's reminder list formats back with "HH:mm").
     */
    void readAlarmTime() {
        try {
            Date d = timeFormat.parse(etTime.getText().toString());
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
    int readDays(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Schedules a roughly daily alarm from the next hour:minute to come on the wall clock that
     * broadcasts the notification to NotificationPublisher, as Add_Cpill does.
     */
    public void setAlaram(int hour, int minute, Notification notification) {
        Intent intent = new Intent(this, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, notificationId);
        intent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        // This kind's own request code with an equal intent gives the same PendingIntent each
        // time, updated with the new notification, so a new alarm of this kind replaces the
        // earlier one in AlarmManager.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) calendar.add(Calendar.DATE, 1);
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    /**
     * Builds the reminder notification. Tapping it reopens this screen. A null alarmSound means
     * no sound is set; it vibrates only with the vibrate switch on.
     */
    Notification getNotification(String content, Uri alarmSound) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(getString(R.string.reminder));
        builder.setContentText(content);

        Intent myIntent = new Intent(this, getClass());
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        if (aSwitch_Vibrate.isChecked()) builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        builder.setSound(alarmSound);
        builder.setSmallIcon(R.drawable.maya_white);
        return builder.build();
    }
}
