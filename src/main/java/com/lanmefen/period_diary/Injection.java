/*
 * Collects the details of a repeating injection, stores them and sets a daily reminder. Pickers
 * fill shared state: the date picker writes the previous-injection text, the time picker sets
 * alarmHr and alarmMin, the ringtone picker result sets alarmTone and stringUri, and the switch
 * sets the vibrate flag. The floating button reads the form into an Inject and inserts it through
 * Action_Inject. Only when the insert succeeds does it build a notification from that state and
 * hand it to AlarmManager through a NotificationPublisher broadcast.
 */
package com.lanmefen.period_diary;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.lanmefen.period_diary.database.action.Action_Inject;
import com.lanmefen.period_diary.database.model.Inject;
import com.lanmefen.period_diary.recievers.NotificationPublisher;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Injection extends AppCompatActivity implements DatePickerDialog.OnDateSetListener,
 TimePickerDialog.OnTimeSetListener
{
    Toolbar toolbar;
    ImageButton imageButtonError;
    EditText editTextInjectionWeeks;
    EditText editTextInjectionPillNAme;
    TextView editTextPreviousInjection;
    EditText editTextNotificationInjection;
    TextView editTextTimeInjection;
    TextView editTextSoundInjection;
    SwitchCompat aSwitchVibrate;
    FloatingActionButton floatingActionButtonInjection;

    Action_Inject action_inject;
    Inject inject;
    int injectWeek;
    /**
     * Vibrate flag as an int, 1 for on and 0 for off. It is saved with the record and checked by
     * getNotification, and stays 0 until the switch is touched.
     */
    int switch_checVibrate;
    long timeInMilli;
    /**
     * Text form of the picked tone, stored with the record; it is null until a tone is picked.
     */
    String stringUri;
    String date;
    /**
     * Reminder hour and minute, set by onTimeSet and read at save time.
     */
    int alarmHr,alarmMin;
    Uri alarmTone;
    DateFormat formatter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_injection);

        toolbar = (Toolbar) findViewById(R.id.toolbar_Injection);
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
        imageButtonError = (ImageButton)toolbar.findViewById(R.id.imageButtonInjectionErrorIcon);

        floatingActionButtonInjection = (FloatingActionButton)findViewById(R.id.fabAddInjection);

        // The record object is created once and reused on every save press; each field is set
        // again before the insert.
        action_inject = new Action_Inject(this);
        inject = new Inject();

        formatter = new SimpleDateFormat("dd-MM-yyyy");

        editTextInjectionPillNAme = (EditText)findViewById(R.id.inputPillNameInjection);
        editTextInjectionWeeks = (EditText)findViewById(R.id.editTextInjectionWeeks);
        editTextPreviousInjection = (TextView) findViewById(R.id.editTextPreviousInjection);
        editTextNotificationInjection = (EditText) findViewById(R.id.editTextNotificationInjection);
        editTextTimeInjection = (TextView) findViewById(R.id.editTextTimeInjection);
        editTextSoundInjection = (TextView) findViewById(R.id.editTextSoundInjection);
        aSwitchVibrate = (SwitchCompat)findViewById(R.id.switchVibrateInjection);

        editTextPreviousInjection.setOnClickListener(new View.OnClickListener()
                                                     {
                                                         @Override

                                                         public void onClick(View v)
                                                         {
                                                             Calendar now = Calendar.getInstance();
                                                             // The picker opens on today's date, and the chosen
                                                             // date arrives in onDateSet.
                                                             DatePickerDialog dpd = DatePickerDialog.newInstance(Injection.this,now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                                                             dpd.show(getFragmentManager(), "Datepickerdialog");
                                                         }
                                                     }
        );
        editTextTimeInjection.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Calendar now = Calendar.getInstance();
                // The final true asks for a 24-hour dial, and the chosen time arrives in
                // onTimeSet.
                TimePickerDialog tpd = TimePickerDialog.newInstance(Injection.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),true);
                tpd.show(getFragmentManager(), "Timepickerdialog");
            }
        });

        editTextSoundInjection.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The current default alarm tone is preselected. Request code 786 ties the
                // picker's answer to the check in onActivityResult.
                Uri currentTone = RingtoneManager.getActualDefaultRingtoneUri(Injection.this, RingtoneManager.TYPE_ALARM);
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.selectringtone));
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentTone);
                // The silent entry is hidden and the default entry is shown.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                startActivityForResult(intent, 786);
            }
        });

        aSwitchVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    switch_checVibrate =1;
                } else
                {
                    switch_checVibrate =0;
                }
            }
        });


        // The toolbar's error icon only opens an information dialog with a fixed English text, and
        // its Okay button closes it.
        imageButtonError.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(Injection.this)
                       .setMessage("Depo-Provera is progestogen-only contraceptive,depot medroxyprogesterone acetate (DMPA) long acting reversible hormonal contraceptive birth control drug that is injected every 3 months.(from wiki)")
                       .setPositiveButton("Okay", new DialogInterface.OnClickListener()
                       {
                           @Override
                           public void onClick(DialogInterface dialog, int which)
                           {
                               dialog.dismiss();
                           }
                       });

               builder.show();
            }
        });


        floatingActionButtonInjection.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The weeks field is read here, at save time. If it is empty or not numeric,
                // injectWeek keeps its last value (0 at first).
                try
                {
                    injectWeek = Integer.parseInt(editTextInjectionWeeks.getText().toString());
                }catch (NumberFormatException e)
                {

                }
                // Text fields are saved as displayed, so the time keeps the picker's unpadded
                // form; for example, 08:05 is stored as 8:5.
                inject.setName(editTextInjectionPillNAme.getText().toString());
                inject.setEffectiveWeeks(injectWeek);
                inject.setPreviousinject(editTextPreviousInjection.getText().toString());
                inject.setNotification(editTextNotificationInjection.getText().toString());
                inject.setAlertTime(editTextTimeInjection.getText().toString());
                inject.setSound(stringUri);
                inject.setVibrate(switch_checVibrate);
                // User id and enabled state are fixed at 1 for every saved record.
                inject.setUserid(1);
                inject.setEnabled(1);

                boolean check = action_inject.insertInject(inject);

                // The alarm is scheduled only for a saved injection. If no time was picked, the
                // hour and minute are 0. If no tone was picked, alarmTone is null.
                if (check)
                    setAlaram(alarmHr,alarmMin,getNotification(editTextInjectionPillNAme.getText().toString(),alarmTone));
                if (check)
                {
                    Toast.makeText(Injection.this, getString(R.string.datasavesucesfuly), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
                else
                {
                    Toast.makeText(Injection.this,getString(R.string.datasaveerr),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private Notification getNotification(String content,Uri alarmSound)
    {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(getString(R.string.reminder));
        builder.setContentText(content);
        // Tapping the notification opens Add_Cpill. Request code 1 with FLAG_UPDATE_CURRENT makes
        // later calls reuse one PendingIntent and replace its extras.
        Intent myIntent = new Intent(this,Add_Cpill.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        // Only with the vibrate switch on. Android reads this as delay/on/off pairs: wait 1 s,
        // vibrate 1 s, pause 1 s, vibrate 1 s, pause 1 s.
        if (switch_checVibrate == 1) builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        // When no tone was picked, alarmSound is null and the notification gets no custom sound.
        builder.setSound(alarmSound);
        builder.setSmallIcon(R.drawable.maya_white);
        return builder.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the request made with code 786 is handled; a cancelled picker
        // leaves the previous tone in place.
        if (resultCode == RESULT_OK && requestCode == 786)
        {
            // The picked URI is kept both as a Uri for the notification and as text for the stored
            // record.
            alarmTone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            stringUri = alarmTone.toString();
            Ringtone ring = RingtoneManager.getRingtone(this, alarmTone);

            // The tone's display title replaces the field's text.
            String ringtone = ring.getTitle(this);
            Log.d("ringtone",""+ringtone);
            editTextSoundInjection.setText(ringtone);
        }
    }

    /**
     * Notification id 1 and broadcast request code 0 are fixed. Every call therefore produces the
     * same PendingIntent, updated with the new notification, and AlarmManager replaces any alarm
     * set earlier with it.
     */
    public void setAlaram(int hour,int minute,Notification notification)
    {
        Intent intent = new Intent(Injection.this,NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID,1);
        intent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
        // The calendar starts from now and only its hour and minute change, so the current seconds
        // and milliseconds remain. For example, at 20:30 with 08:00 chosen, today's 08:00 has
        // passed, so one day is added and the first alarm is tomorrow at 08:00. With 21:00 chosen,
        // it stays today.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY,hour);
        calendar.set(Calendar.MINUTE,minute);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) calendar.add(Calendar.DATE, 1);
        // The first fire comes at the chosen time on the wall clock, today or, when that has
        // passed, tomorrow, then about daily. It wakes the device, and being inexact, it may be
        // batched by the system.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second)
    {
        // These are stored for setAlaram, which runs at save time.
        alarmHr =hourOfDay;
        alarmMin=minute;
        // The parts are joined without padding, so hour 8 and minute 5 give "8:5".
        String time = hourOfDay+":"+minute;
        editTextTimeInjection.setText(time);

        // The text is parsed back with HH:mm into timeInMilli, which is that time of day on the
        // epoch date in the default zone. On a parse failure the old value stays.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date date = sdf.parse(time);
            timeInMilli=date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        editTextTimeInjection.setText(time);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
    {
        // Shown as day/month/year joined by slashes, with no padding; the picker's month is 0-based.
        date = dayOfMonth+"/"+(monthOfYear+1)+"/"+year;
        editTextPreviousInjection.setText(date);
    }
}
