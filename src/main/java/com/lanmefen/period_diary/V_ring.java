/*
 * Fills ReminderForm's shared form with the ring's own fields. setUpForm wires the toolbar, date,
 * time, tone and vibrate views and gives this kind notification id 2. The save button then builds
 * a V_Ring from every field and inserts it through Action_VRing. Only after a successful insert
 * does it schedule the daily alarm and close the screen. A failed insert leaves the screen open
 * with an error message.
 */
package com.lanmefen.period_diary;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanmefen.period_diary.database.action.Action_VRing;
import com.lanmefen.period_diary.database.model.V_Ring;

/**
 * Screen for adding a vaginal ring reminder. The save button stores the entered values through
 * Action_VRing and schedules a daily alarm at the chosen time.
 */
public class V_ring extends ReminderForm {

    EditText etRingName, etRingDays, etRingBreakDays, etNotification, etRemoving;
    FloatingActionButton floatingActionButtonVRing;
    Action_VRing action_vRing;
    V_Ring v_ring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v_ring);

        // The last argument, 2, is this kind's notification id and alarm request code. The patch
        // uses 3, so saving a ring replaces only an earlier ring alarm.
        setUpForm(R.id.toolbar_VRing, R.id.editTextRingInsertDate, R.id.editTextTimeVRing, R.id.editTextSoundVRing,
                R.id.switchVibrateVRing, 2);
        floatingActionButtonVRing = (FloatingActionButton) findViewById(R.id.fabAddVRing);
        etRingName = (EditText) findViewById(R.id.inputVRingName);
        etRingDays = (EditText) findViewById(R.id.editTextRingDays);
        etRingBreakDays = (EditText) findViewById(R.id.editTextRingBreakDays);
        etNotification = (EditText) findViewById(R.id.editTextNotificationVRing);
        etRemoving = (EditText) findViewById(R.id.editTextRemovingVRing);
        action_vRing = new Action_VRing(this);

        floatingActionButtonVRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is read here, at save time, so what the user typed is what is saved.
                readAlarmTime();
                String ringName = etRingName.getText().toString();

                v_ring = new V_Ring();
                v_ring.setRingName(ringName);
                // readDays turns an empty or non-numeric field into 0, so these counts are saved
                // as 0 rather than refused.
                v_ring.setRing_days(readDays(etRingDays));
                v_ring.setBreak_days(readDays(etRingBreakDays));
                v_ring.setInsert_date(etDate.getText().toString());
                v_ring.setNotification(etNotification.getText().toString());
                v_ring.setRemoving(etRemoving.getText().toString());
                // The time is stored as milliseconds holding the time of day on 1 Jan 1970, as set
                // by readAlarmTime. If the time text fails to parse, the field keeps its earlier
                // value, which starts at 0.
                v_ring.setAlert_time(timeInMilli);
                // stringUri and alarmTone stay null until a tone is picked, and a null tone gives
                // a notification with no sound.
                v_ring.setSound(stringUri);
                v_ring.setVibrate(aSwitch_Vibrate.isChecked() ? 1 : 0);
                // Every ring is saved for user 1 and as enabled.
                v_ring.setUser_id(1);
                v_ring.setEnabled(1);

                // As in Add_Cpill, the alarm is scheduled only once the reminder is saved.
                boolean check = action_vRing.insertVRing(v_ring);
                if (check) setAlaram(alarmHr, alarmMin, getNotification(ringName, alarmTone));

                if (check) {
                    Toast.makeText(V_ring.this, getString(R.string.datasavesucesfuly), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                } else {
                    Toast.makeText(V_ring.this, getString(R.string.datasaveerr), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
