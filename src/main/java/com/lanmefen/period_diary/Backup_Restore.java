/*
 * Shows the weekly backup switch and keeps its state in one backup option row through
 * Action_Backup. onCreate reads the first stored row, if there is one, to set the switch and
 * remember that row's id, and only then attaches the listener. The listener inserts a row on the
 * first toggle and updates that row on every toggle after it. Tapping the restore row opens
 * Restore.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.lanmefen.period_diary.database.action.Action_Backup;
import com.lanmefen.period_diary.database.model.BackUp_Restore;

import java.util.ArrayList;

/**
 * Weekly backup switch, kept as one row of backupoption_table, and the row that opens Restore.
 */
public class Backup_Restore extends AppCompatActivity {

    Toolbar toolbar;
    SwitchCompat switchWeeklyBackup;
    LinearLayout linearLayoutRestore;
    Action_Backup action_backup;
    /**
     * True once the row exists, so toggling updates it instead of inserting another one.
     */
    boolean save = false;
    /**
     * Id of the stored option row. It has a meaning only while save is true.
     */
    int backupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);

        toolbar = (Toolbar) findViewById(R.id.toolbar_BackupRestore);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's navigation icon acts like the system back button.
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        switchWeeklyBackup = (SwitchCompat) findViewById(R.id.switch_WeeklyBackup);
        linearLayoutRestore = (LinearLayout) findViewById(R.id.linearLayout_Restore);
        action_backup = new Action_Backup(this);

        // The stored state is set before the listener exists, so loading it writes nothing back.
        ArrayList<BackUp_Restore> backUpRestores = action_backup.getBackupRestoreDbData();
        // Only the first row read is used. With no row stored, the switch keeps its layout state
        // and save stays false.
        if (backUpRestores.size() > 0) {
            save = true;
            BackUp_Restore backUp_restore = backUpRestores.get(0);
            backupId = backUp_restore.getId();
            // The state is stored as 1 for on and 0 for off.
            switchWeeklyBackup.setChecked(backUp_restore.getSwitchBackup() == 1);
        }

        switchWeeklyBackup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BackUp_Restore backUp_restore = new BackUp_Restore();
                // Each toggle writes the whole new state, so the stored value follows the switch,
                // for example 1 after turning it on.
                backUp_restore.setSwitchBackup(isChecked ? 1 : 0);
                // If the insert fails, save stays false and the next toggle tries the insert
                // again.
                if (!save) {
                    if (action_backup.insertBackupOption(backUp_restore)) {
                        // The insert gives no id back: read the new row to update it next time.
                        backupId = action_backup.getBackupRestoreDbData().get(0).getId();
                        save = true;
                    }
                } else {
                    // The id ties this update to the row that was found or inserted earlier.
                    backUp_restore.setId(backupId);
                    action_backup.updateBackupOption(backUp_restore);
                }
            }
        });

        linearLayoutRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Backup_Restore.this, Restore.class));
            }
        });
    }
}
