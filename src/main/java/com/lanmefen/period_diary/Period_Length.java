/*
 * Lets the user set a period length between 1 and 10 days and an "average" switch, and stores both
 * in one Plength row. onCreate loads the first stored row, if there is one, into counter, the
 * switch and pId, and sets save. The add and subtract buttons change counter, and the switch
 * listener keeps avg_switch_check in step. On submit, counter and the flag are written with an
 * insert when no row was loaded, or with an update of the loaded row otherwise.
 */
package com.lanmefen.period_diary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lanmefen.period_diary.database.action.Action_Plength;
import com.lanmefen.period_diary.database.model.Plength;

import java.util.ArrayList;

public class Period_Length extends AppCompatActivity {

    Toolbar toolbar;
    EditText editTextPLENGTH;
    ImageButton imageButtonSubmit, imageButtonPLAdd, imageButtonPLSub;
    /**
     * counter holds the value that gets submitted and starts at 1 when nothing is stored; pId
     * stays 0 unless a row is loaded.
     */
    int dbPLContent, counter = 1, pId;
    int avg_switch_check = 0;
    Action_Plength action_plength;
    SwitchCompat switch_Avg;
    CoordinatorLayout coordinatorLayout;
    /**
     * Becomes true only when a stored row was found, which makes submit update that row instead of
     * inserting one.
     */
    boolean save = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_length);

        toolbar = (Toolbar) findViewById(R.id.toolbar_Plength);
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

        editTextPLENGTH = (EditText) findViewById(R.id.editText_PeriodLength);
        imageButtonPLAdd = (ImageButton) findViewById(R.id.button_PLadd);
        imageButtonPLSub = (ImageButton) findViewById(R.id.button_PLsubstract);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.codinatorlayOutPL);
        imageButtonSubmit = (ImageButton) toolbar.findViewById(R.id.imageButton_Submit);
        switch_Avg = (SwitchCompat) findViewById(R.id.switch_Avg);
        action_plength = new Action_Plength(this);
        ArrayList<Plength> plength = action_plength.getPlengthDbData();
        // Only the first stored row is used, even if there are more.
        if (plength.size() > 0) {
            save = true;
            Plength pl = plength.get(0);
            counter = pl.getPlength();
            int onOff = pl.getPlength_avg();
            pId = pl.getId();
            if (onOff == 1) {
                switch_Avg.setChecked(true);
                avg_switch_check = 1;
            }
        }
        // The field only displays counter; submit reads counter and never the field text, so the
        // buttons are the way the value changes.
        editTextPLENGTH.setText(Integer.toString(counter));

        imageButtonPLAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Upper bound of 10: tapping at 9 gives 10, and tapping again at 10 leaves it at
                // 10.
                if (counter < 10) {
                    counter++;
                    editTextPLENGTH.setText(Integer.toString(counter));
                }

            }
        });

        imageButtonPLSub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Lower bound of 1, so the length can never reach 0.
                if (counter > 1) {
                    counter--;
                    editTextPLENGTH.setText(Integer.toString(counter));
                }

            }
        });

        // Stores the switch as 1 or 0, the same encoding read from getPlength_avg when loading.
        switch_Avg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    avg_switch_check = 1;

                } else {
                    avg_switch_check = 0;
                }
            }
        });

        imageButtonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean check;
                Plength plen1 = new Plength();
                plen1.setPlength(counter);
                plen1.setPlength_avg(avg_switch_check);
                // When save is true, pId is the loaded row's id, so the update targets that row;
                // on insert it is 0.
                plen1.setId(pId);

                if (save == false) {
                    check = action_plength.insertPlength(plen1);

                } else {

                    check = action_plength.updatePlength(plen1);
                }
                // check is the boolean that insertPlength or updatePlength returned.
                if (check) {
                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout,
                                    getString(R.string.datasavesucesfuly),
                                    Snackbar.LENGTH_LONG)
                            .setActionTextColor(Color.WHITE)
                            .setAction("OKAY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onBackPressed();
                                }
                            });

                    snackbar.show();
                    // On success the screen closes straight after the message is shown; on failure
                    // it stays open so the user can try again.
                    onBackPressed();
                } else {
                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout,
                                    getString(R.string.datasaveerr),
                                    Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        });
    }
}
