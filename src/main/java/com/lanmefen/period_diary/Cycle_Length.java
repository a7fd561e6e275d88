/*
 * Lets the user view and save cycle length settings. onCreate reads any stored row through
 * Action_CycleLength and seeds counter and the two switches from it. It then wires the buttons and
 * switches so that counter, avgSwitch and irregularCycle follow the screen. The toolbar submit
 * button packs these fields into a model object. It inserts that object when no row was stored, or
 * otherwise updates the stored row by cId, and then reports the outcome in a Snackbar.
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

import com.lanmefen.period_diary.database.action.Action_CycleLength;

import java.util.ArrayList;

public class Cycle_Length extends AppCompatActivity {

    Toolbar toolbar;
    EditText editTextCL;
    ImageButton imageButtonCLAdd,imageButtonCLSub,imageButtonSubmit;
    SwitchCompat switch_Avg,switch_IrregularCycle;
    /**
     * Cycle length in days. The value 28 is used when nothing is stored, and the plus and minus
     * buttons keep it between 15 and 45.
     */
    int counter=28;
    /**
     * Switch states are held as 1 for on and 0 for off, the form that the model setters take.
     */
    int avgSwitch=0;
    int irregularCycle=0;
    CoordinatorLayout coordinatorLayout;
    //creating instances of the classes
    Action_CycleLength action_cycleLength;
    /**
     * Id of the stored row, which the update uses. It stays 0 when no row was loaded.
     */
    int cId;
    /**
     * True once a stored row has been loaded, so submit updates that row instead of inserting a
     * new one.
     */
    boolean save=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle__length);

        toolbar=(Toolbar)findViewById(R.id.toolbar_Clength);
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

        editTextCL=(EditText)findViewById(R.id.editText_inputCycleLength);
        imageButtonCLAdd=(ImageButton)findViewById(R.id.imageButton_CycleLength_Add);
        imageButtonCLSub=(ImageButton)findViewById(R.id.imageButton_CycleLength_Sub);

        // The submit button sits inside the toolbar layout, so it is looked up through the
        // toolbar.
        imageButtonSubmit=(ImageButton)toolbar.findViewById(R.id.cycleLength_Submit);

        switch_Avg=(SwitchCompat)findViewById(R.id.switch_CycleLength);
        switch_IrregularCycle=(SwitchCompat)findViewById(R.id.switchCycleLength_IgnoreIrregularCycleLength);

        coordinatorLayout=(CoordinatorLayout)findViewById(R.id.codinatorlayOutClength);
        //Initializing the classes
        action_cycleLength=new Action_CycleLength(Cycle_Length.this);

        // Only the first row is read. With an empty list the defaults stay and save stays false,
        // so the first submit inserts.
        ArrayList<com.lanmefen.period_diary.database.model.Cycle_Length> c_length=action_cycleLength.getCycleLengthDbData();
        if(c_length.size()>0){
            save=true;
            com.lanmefen.period_diary.database.model.Cycle_Length cl=c_length.get(0);
            counter=cl.getCycleLength();
            int onOff_Avg=cl.getAvg();
            int onOff_ICycle=cl.getIrregularCycle();
            cId=cl.getId();
            // The switches are set before their listeners are attached below, so no listener fires
            // here and the flags must be set by hand.
            if(onOff_Avg==1){
                switch_Avg.setChecked(true);
                avgSwitch=1;
            }
            if(onOff_ICycle==1){
                switch_IrregularCycle.setChecked(true);
                irregularCycle=1;
            }
        }
        //Set cycle length into text filed

        editTextCL.setText(Integer.toString(counter));
        imageButtonCLAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 45 a tap does nothing. A stored value above 45 can't be raised, but each tap
                // on minus lowers it by one day.
                if(counter<45) {
                    counter++;
                    editTextCL.setText(Integer.toString(counter));
                }
            }
        });

        imageButtonCLSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 16 a tap gives 15, and further taps change nothing.
                if(counter>15) {
                    counter--;
                    editTextCL.setText(Integer.toString(counter));
                }
            }
        });
        switch_Avg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    avgSwitch=1;
                }
                else {
                    avgSwitch=0;
                }
            }
        });
         switch_IrregularCycle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 if(isChecked){
                     irregularCycle=1;
                 }
                 else{
                     irregularCycle=0;
                 }
             }
         });
        imageButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length saved is counter. The text field only displays it, and the buttons
                // keep the two in step.
                com.lanmefen.period_diary.database.model.Cycle_Length cycle_length=new com.lanmefen.period_diary.database.model.Cycle_Length();
                cycle_length.setCycleLength(counter);
                cycle_length.setAvg(avgSwitch);
                cycle_length.setIrregularCycle(irregularCycle);
                cycle_length.setId(cId);
                //Insert or update cycle length in database
                boolean myCheck=false;
                // save picks the branch: insert when nothing was loaded, otherwise update the row
                // with id cId.
                if(!save) {
                    myCheck = action_cycleLength.insertCycleLength(cycle_length);
                }
                else {
                    myCheck=action_cycleLength.updateClength(cycle_length);
                }
                //check whether data save in database successfully or not
                //Then call snackbar to notify user
                if(myCheck==true) {
                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.datasavesucesfuly), Snackbar.LENGTH_LONG)
                            .setActionTextColor(Color.WHITE)
                            .setAction(getString(R.string.okay), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            });
                    snackbar.show();
                    // Leaves the screen right after showing the Snackbar. The Snackbar's okay
                    // action also calls onBackPressed.
                    onBackPressed();
                }
                else{
                    // On failure the screen stays open with its values, so the user can submit
                    // again.
                    final Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.datasaveerr), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        });
    }
}
