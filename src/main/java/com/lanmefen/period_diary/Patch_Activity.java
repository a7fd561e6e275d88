package com.lanmefen.period_diary;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanmefen.period_diary.database.action.Action_Patch;
import com.lanmefen.period_diary.database.model.Patch;

/**
 * Screen for adding a contraceptive patch reminder. The save button stores the entered values
 * through Action_Patch and schedules a daily alarm at the chosen time.
 */
public class Patch_Activity extends ReminderForm {

    EditText etPatchName, etPatchBreakDays, etNotification;
    FloatingActionButton floatingActionButtonPatch;
    Action_Patch action_patch;
    Patch patch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patch);

        setUpForm(R.id.toolbar_Patch, R.id.editTextFirstPatch, R.id.editTextTimePatch, R.id.editTextSoundPatch,
                R.id.switchVibratePatch, 3);
        floatingActionButtonPatch = (FloatingActionButton) findViewById(R.id.fabAddPatch);
        etPatchName = (EditText) findViewById(R.id.inputPatchName);
        etPatchBreakDays = (EditText) findViewById(R.id.editTextPatchBreakDays);
        etNotification = (EditText) findViewById(R.id.editTextNotificationPatch);
        action_patch = new Action_Patch(this);

        floatingActionButtonPatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is read here, at save time, so what the user typed is what is saved.
                readAlarmTime();
                String patchName = etPatchName.getText().toString();

                patch = new Patch();
                patch.setName(patchName);
                patch.setBreakdays(readDays(etPatchBreakDays));
                patch.setFirst_Patch(etDate.getText().toString());
                patch.setNotification(etNotification.getText().toString());
                // The reminder list shows this text as it is.
                patch.setAlertTime(etTime.getText().toString());
                patch.setSound(stringUri);
                patch.setVibrate(aSwitch_Vibrate.isChecked() ? 1 : 0);
                patch.setEnable(1);
                patch.setDelete(0);

                // As in Add_Cpill, the alarm is scheduled only once the reminder is saved.
                boolean check = action_patch.insertPatch(patch);
                if (check) setAlaram(alarmHr, alarmMin, getNotification(patchName, alarmTone));

                if (check) {
                    Toast.makeText(Patch_Activity.this, getString(R.string.datasavesucesfuly), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                } else {
                    Toast.makeText(Patch_Activity.this, getString(R.string.datasaveerr), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
