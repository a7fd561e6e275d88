/*
 * Lets the user pick a fertile-day count and an average switch, then stores them as one settings
 * record. On open it loads the first stored record, if any, to preset the count, the switch and
 * the record id, and marks the screen for update instead of insert. Plus and minus buttons step
 * the count within 1 to 8, the switch keeps avgSwitch at 1 or 0, and the toolbar submit button
 * saves both values and goes back on success.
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

import com.lanmefen.period_diary.database.action.Action_OvulationFertile;

import java.util.ArrayList;

public class Ovulation_Fertile extends AppCompatActivity {

    Toolbar toolbar;
    EditText editTextOF;
    ImageButton imageButtonOFAdd, imageButtonOFSub, imageButtonSubmit;
    /**
     * Default count when nothing is stored; the plus and minus buttons keep it between 1 and 8.
     */
    int counter = 6;
    /**
     * Stored as an int flag: 1 when the switch is on, 0 when off.
     */
    int avgSwitch = 0;
    Action_OvulationFertile action_ovulationFertile;
    CoordinatorLayout coordinatorLayout;
    SwitchCompat switch_Avg;
    boolean save = false;
    /**
     * Id of the loaded record, used to target the update; 0 when none was loaded.
     */
    int oF_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ovulation__fertile);
        toolbar = (Toolbar) findViewById(R.id.toolbar_Ovulation_Fertile);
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
        editTextOF = (EditText) findViewById(R.id.editText_OF);
        imageButtonOFAdd = (ImageButton) findViewById(R.id.button_OFadd);
        imageButtonOFSub = (ImageButton) findViewById(R.id.button_OFsubstract);
        // The submit button sits inside the toolbar, so it is looked up there.
        imageButtonSubmit = (ImageButton) toolbar.findViewById(R.id.ovulationFertileSubmit);
        switch_Avg = (SwitchCompat) findViewById(R.id.switch_OF_Avg);
        action_ovulationFertile = new Action_OvulationFertile(this);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.codinatorlayOutOvulationFertile);
        editTextOF.setText(Integer.toString(counter));

        ArrayList<com.lanmefen.period_diary.database.model.Ovulation_Fertile> o_fertiles = action_ovulationFertile.getOvulationFertileDbData();
        if(o_fertiles.size()>0){
            save = true;
            // Only the first record is read, even if more are returned.
            com.lanmefen.period_diary.database.model.Ovulation_Fertile ov =o_fertiles.get(0) ;
            counter = ov.getFertileDay();
            int onOff = ov.getAvg();
            oF_Id = ov.getId();
            // The switch starts unchecked, so only a stored 1 needs setting; avgSwitch is set here
            // too because its listener is not attached yet.
            if(onOff ==1){
                switch_Avg.setChecked(true);
                avgSwitch = 1;
            }
        }
        // Set again because counter may have changed from the stored record after the first
        // setText.
        editTextOF.setText(Integer.toString(counter));

        imageButtonOFAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounds apply per click: at 8 plus does nothing and at 1 minus does nothing; e.g.
                // going from 6 to 8 takes two clicks. A stored value above 8, say 10, is kept as
                // is, and only minus changes it, to 9.
                if (counter < 8) {
                    counter++;
                    editTextOF.setText(Integer.toString(counter));
                }
            }
        });
        imageButtonOFSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (counter > 1) {
                    counter--;
                    editTextOF.setText(Integer.toString(counter));
                }
            }
        });

        switch_Avg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    avgSwitch = 1;
                } else {
                    avgSwitch = 0;
                }
            }

        });
        imageButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check = false;
                com.lanmefen.period_diary.database.model.Ovulation_Fertile ovulation_fertile = new com.lanmefen.period_diary.database.model.Ovulation_Fertile();
                ovulation_fertile.setFertileDay(counter);
                ovulation_fertile.setAvg(avgSwitch);
                ovulation_fertile.setId(oF_Id);
                // save, set in onCreate from the loaded data, decides between insert and update.
                if(!save){
                     check = action_ovulationFertile.insertOvulationFertile(ovulation_fertile);
                }else{
                     check = action_ovulationFertile.updateOfertile(ovulation_fertile);
                }
                if (check) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.datasavesucesfuly), Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).setAction("OKAY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackPressed();
                        }
                    });
                    snackbar.show();
                    onBackPressed();
                } else {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.datasaveerr), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        });
    }
}
