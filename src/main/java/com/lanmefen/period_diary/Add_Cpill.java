/*
 * Screen for adding a contraceptive pill record. It collects a name, pill and break day counts,
 * today's pill, a notification text, a time, an alarm tone and three switches, then saves them
 * through Action_ContraceptivePill when the floating button is tapped. Fields shared across the
 * listeners carry state between steps: the days dialog writes pillDays or breakDays, the time
 * picker writes alarmHr, alarmMin and timeInMilli, the ringtone picker result writes alarmTone and
 * stringUri, and each switch writes a 0/1 flag. After a successful insert with the reminder switch
 * on, getNotification builds the notification and setAlaram schedules its broadcast, then the
 * screen closes.
 */
package com.lanmefen.period_diary;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.android.datetimepicker.date.DatePickerDialog;
import com.lanmefen.period_diary.database.action.Action_ContraceptivePill;
import com.lanmefen.period_diary.database.model.Contraceptive_Pill;
import com.lanmefen.period_diary.recievers.NotificationPublisher;
import com.lanmefen.period_diary.utility.Utilities;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own time picker listener, so a picked time lands in onTimeSet; the date
 * listener method has an empty body.
 */
public class Add_Cpill extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener,
        DatePickerDialog.OnDateSetListener {


    Toolbar toolbar;
    ImageButton imageButtonError;
    TextView editTextPillDays, etBreak, etTimeCPill, eTSound;
    EditText etPillName, etTodayPill,etNotification;
    FloatingActionButton floatingActionButtonCpill;
    /**
     * The count shown in the dialog built by myPillDaysDialog; each dialog starts from the days
     * of the field it was opened for.
     */
    int counter = 0;
    /**
     * Holds the dialog last opened by either days field; each tap on a field builds a new dialog.
     */
    Dialog dialogPilDays;
    DateFormat formatter;
    SwitchCompat aSwitch_EveryDay, aSwitch_Reminder, aSwitch_Vibrate;
    private SimpleDateFormat timeFormat;
    private Calendar calendar;
    private static final String TIME_PATTERN = "HH:mm";
    /**
     * Built in onCreate with this activity as its context and used for the insert in the floating
     * button handler.
     */
    Action_ContraceptivePill action_contraceptivePill;
    /**
     * One model instance for the screen, filled from the views and fields each time the floating
     * button is tapped.
     */
    Contraceptive_Pill contraceptive_pill;
    /**
     * The switch flags hold 1 when checked and 0 otherwise, and they are set only from the change
     * listeners, so they stay 0 until a switch is toggled.
     */
    int switch_checkEveryDay, switch_checReminder, switch_checVibrate, pillDays, breakDays;
    /**
     * Null until a tone is picked; stringUri is its string form, which is saved with the pill,
     * while alarmTone goes to the notification.
     */
    Uri alarmTone;
    String currentDateTimeString,stringUri;
    /**
     * alarmHr and alarmMin feed setAlaram; timeInMilli is the time of day stored in the model.
     */
    int alarmHr, alarmMin;
    long timeInMilli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__cpill);
        toolbar = (Toolbar) findViewById(R.id.toolbar_cPill);
        imageButtonError = (ImageButton) toolbar.findViewById(R.id.imageButtonErrorIcon);
        setSupportActionBar(toolbar);
        Utilities utilities = new Utilities();
        floatingActionButtonCpill = (FloatingActionButton) findViewById(R.id.fabAddCPill);
        etPillName = (EditText) findViewById(R.id.inputCPillName);
        editTextPillDays = (TextView) findViewById(R.id.editTextPillDays);
        etBreak = (TextView) findViewById(R.id.editTextBreakPDays);
        etTodayPill = (EditText)findViewById(R.id.editTextBreaktodayPill);
        etNotification= (EditText) findViewById(R.id.editTextNotification);
        aSwitch_Vibrate = (SwitchCompat) findViewById(R.id.switchVibrate);
        aSwitch_EveryDay = (SwitchCompat) findViewById(R.id.switchSchudle);
        eTSound = (TextView) findViewById(R.id.editTextSound);
        etTimeCPill = (TextView) findViewById(R.id.editTextCPillTime);
        formatter = new SimpleDateFormat("dd-MM-yyyy");
        calendar = Calendar.getInstance();
        timeFormat = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
        action_contraceptivePill = new Action_ContraceptivePill(this);
        contraceptive_pill = new Contraceptive_Pill();
        // pillDays and breakDays start from the view text, here, and then take the number set in
        // the days dialog. If parsing fails, the field keeps its default of 0.
        try {
            pillDays = Integer.parseInt(editTextPillDays.getText().toString());
        } catch (NumberFormatException nfe) {
            nfe.getMessage();
        }
        try {
            breakDays = Integer.parseInt(etBreak.getText().toString());
        } catch (NumberFormatException nfe) {
            nfe.getMessage();
        }
        // alarmHr, alarmMin and timeInMilli take the current time, which the display shows
        // zero-padded, until the time picker sets another.
        onTimeSet(null, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
        etTimeCPill.setText(timeFormat.format(calendar.getTime()));
        aSwitch_Reminder = (SwitchCompat) findViewById(R.id.switchReminder);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The toolbar's error icon only shows an explanatory message in a dialog with an OK
        // button.
        imageButtonError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(Add_Cpill.this);
                builder.setMessage(getResources().getString(R.string.add_remind_error)).setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }

                        }).show();

            }
        });
        // Both days fields share myPillDaysDialog; the view passed in decides whether pillDays or
        // breakDays is updated.
        editTextPillDays.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialogPilDays = myPillDaysDialog(editTextPillDays);
                                                    dialogPilDays.show();

                                                }
                                            }
        );
        etBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPilDays = myPillDaysDialog(etBreak);
                dialogPilDays.show();
            }
        });
        // Opens the picker in 24-hour mode at the current time, not at the last chosen one; its
        // result arrives in onTimeSet.
        etTimeCPill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        Add_Cpill.this,
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE), true
                );
                tpd.show(getFragmentManager(), "Timepickerdialog");
            }
        });

        // Launches the system alarm tone picker with the device's default alarm tone preselected
        // and no silent entry; request code 786 is matched in onActivityResult.
        eTSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri currentTone = RingtoneManager.getActualDefaultRingtoneUri(Add_Cpill.this, RingtoneManager.TYPE_ALARM);
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.selectringtone));
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentTone);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                startActivityForResult(intent, 786);
            }
        });
        // Each switch listener maps checked to 1 and unchecked to 0, the integer form the model
        // stores.
        aSwitch_EveryDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch_checkEveryDay = 1;
                } else switch_checkEveryDay = 0;

            }
        });
        aSwitch_Reminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch_checReminder = 1;
                } else switch_checReminder = 0;
            }
        });
        aSwitch_Vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch_checVibrate = 1;
                } else switch_checVibrate = 0;
            }
        });
        // Copies every input into the model; userid 1, enabled 1 and delete 0 are fixed for each
        // new pill.
        floatingActionButtonCpill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                contraceptive_pill.setName(etPillName.getText().toString());
                contraceptive_pill.setEveryDay(switch_checkEveryDay);
                contraceptive_pill.setPillDays(pillDays);
                contraceptive_pill.setBreakDays(breakDays);
                contraceptive_pill.setTodayPill(etTodayPill.getText().toString());
                contraceptive_pill.setPillReminder(switch_checReminder);
                contraceptive_pill.setNotification(etNotification.getText().toString());
                contraceptive_pill.setTime(timeInMilli);
                contraceptive_pill.setSound(stringUri);
                contraceptive_pill.setVibrate(switch_checVibrate);
                contraceptive_pill.setUserid(1);
                contraceptive_pill.setEnabled(1);
                contraceptive_pill.setDelete(0);

                // The alarm is scheduled only for a saved pill whose reminder switch is on. If no
                // tone was picked, alarmTone and stringUri are still null here.
                boolean check = action_contraceptivePill.insertCPill(contraceptive_pill);
                if (check && switch_checReminder == 1)
                    setAlaram(alarmHr, alarmMin, switch_checkEveryDay, getNotification(etPillName.getText().toString(), alarmTone));

                // On success the screen closes through onBackPressed; on failure it stays open
                // with the inputs kept.
                if (check) {
                    Toast.makeText(Add_Cpill.this, getString(R.string.datasavesucesfuly), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                } else
                    Toast.makeText(Add_Cpill.this, getString(R.string.datasaveerr), Toast.LENGTH_SHORT).show();
            }


        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the tone picker (786) is handled; a cancelled picker leaves the
        // earlier tone in place.
        if (resultCode == RESULT_OK && requestCode ==786)
        {
            alarmTone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            stringUri = alarmTone.toString();
            // The sound field shows the tone's title rather than its URI.
            Ringtone ring = RingtoneManager.getRingtone(this, alarmTone);
            String ringtone = ring.getTitle(this);
            Log.d("ringtone", "" + ringtone);
            eTSound.setText(ringtone);
        }
    }

    /**
     * Schedules a roughly daily alarm that broadcasts the notification to NotificationPublisher,
     * first at the next hour:minute to come. With everyDay == 1 it runs on the wall clock,
     * otherwise on the time since boot.
     */
    public void setAlaram(int hour, int minute, int everyDay, Notification notification) {
        // The intent carries the built notification and the id 1 for NotificationPublisher to
        // read.
        Intent intent = new Intent(this, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        intent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with an equal intent gives the same PendingIntent each time, so a new
        // alarm replaces the earlier one in AlarmManager; FLAG_UPDATE_CURRENT gives it the new
        // notification.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // A local calendar, separate from the field of the same name, is set to now and then moved
        // to the chosen hour and minute.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Seconds and milliseconds keep their current values. A time already past today starts
        // tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Example: at 21:30 with hour 8 and minute 0, 08:00 today is already past, so the first
        // alarm is 08:00 tomorrow; with hour 22 it is 22:00 today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) calendar.add(Calendar.DATE, 1);
        if (everyDay == 1) {
            // setInexactRepeating lets the system batch the alarm, so it can fire somewhat after
            // the set time; INTERVAL_DAY repeats it daily.
            alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
        } else {
            // As far ahead on the time since boot as the chosen time is on the wall clock.
            alarmMgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + calendar.getTimeInMillis() - System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
        }


    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

    }

    /**
     * Called by the picker and once from onCreate with a null view; it stores the hour and minute
     * for setAlaram and the parsed time for the model.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        alarmHr = hourOfDay;
        alarmMin = minute;

        // The text is built without zero padding, so 9 and 5 give "9:5"; parsing with HH:mm still
        // reads it as 09:05.
        String myTime = hourOfDay + ":" + minute;
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_PATTERN);
        try {
            Date d = sdf.parse(myTime);
            // Only the hour and minute are set, so the Date falls on 1 January 1970 in the default
            // time zone; in a UTC zone 09:05 gives 32,700,000.
            timeInMilli = d.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This shows the unpadded text; onCreate replaces it with the padded form only after its
        // own call.
        etTimeCPill.setText(myTime);

    }

    /**
     * Builds the reminder notification with the pill name as its text and the picked tone as its
     * sound; tapping it reopens this add screen.
     */
    private Notification getNotification(String content, Uri alarmSound) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(getString(R.string.reminder));
        builder.setContentText(content);

        Intent myIntent = new Intent(this, Add_Cpill.class);

        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder's
        // tap action.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        // With the vibrate switch on, the pattern alternates off and on durations starting with a
        // wait: 1 s pause, 1 s buzz, 1 s pause, 1 s buzz, 1 s pause.
        if (switch_checVibrate == 1) builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        builder.setSound(alarmSound);
        builder.setSmallIcon(R.drawable.maya_white);
        return builder.build();
    }

    /**
     * Builds a plus/minus day picker that writes into the given view on Set. It starts from that
     * view's days and does not go below zero.
     */
    private Dialog myPillDaysDialog(final TextView editText) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.add_number_increment_dialog);
        dialog.setTitle(getString(R.string.setdays));
        ImageButton imageButtonIncrement = (ImageButton) dialog.findViewById(R.id.imageButton_Increment);
        ImageButton imageButtonDecrement = (ImageButton) dialog.findViewById(R.id.imageButton_Decrement);
        final TextView textViewCounter = (TextView) dialog.findViewById(R.id.textViewCounter);
        TextView textViewCancel = (TextView) dialog.findViewById(R.id.textView_Cancel);
        TextView textViewSet = (TextView) dialog.findViewById(R.id.textView_Set);
        counter = editText == editTextPillDays ? pillDays : breakDays;
        textViewCounter.setText(String.valueOf(counter));
        imageButtonIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter++;
                textViewCounter.setText(String.valueOf(counter));
            }
        });
        imageButtonDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrement stops at 0; increment has no upper bound.
                if (counter > 0) counter--;
                textViewCounter.setText(String.valueOf(counter));
            }
        });
        textViewCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Tapping the counter writes the bare number into the view the dialog was opened for.
                editText.setText(String.valueOf(counter));
                if (editText == editTextPillDays) pillDays = counter; else breakDays = counter;
            }
        });
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textViewSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The view text gets the days suffix attached; the number goes to pillDays or breakDays.
                editText.setText(Integer.toString(counter) + getString(R.string.days));
                if (editText == editTextPillDays) pillDays = counter; else breakDays = counter;
            }
        });
        return dialog;
    }
}
