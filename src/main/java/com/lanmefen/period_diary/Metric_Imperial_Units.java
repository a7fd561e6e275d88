/*
 * Lets the user pick one of two units each for weight, height and body temperature, and keeps the
 * choice in a single Metric_Imperial row. onCreate loads that row and fills the three text views
 * from it, or from the first-unit strings when no row exists. Tapping a screen row opens a radio
 * dialog built by myUnitChangeDialog with a kind code: 1 weight, 2 height, 3 body temperature. A
 * pick updates the text view and its matching String field, which setCheckBox reads to preselect a
 * button next time. Nothing is written until the toolbar navigation click calls saveData.
 */
package com.lanmefen.period_diary;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanmefen.period_diary.database.action.Action_Metric_Imperial;
import com.lanmefen.period_diary.database.model.Metric_Imperial;

public class Metric_Imperial_Units extends AppCompatActivity {

    // Toolbar view
    Toolbar toolbar;

    // Database
    Action_Metric_Imperial action_metric_imperial;
    Metric_Imperial metric_imperial;

    /**
     * Id of the stored row, or 0 when none was found; saveData receives it as the row id.
     */
    int unitId;

    // for field that already saved data or not
    boolean save=false;

    /**
     * Tappable rows that each open the unit dialog for one measurement.
     */
    LinearLayout linearLayoutWeight, linearLayoutHeight, linearLayoutBodyTemp;
    /**
     * These text views are what saveData persists, so they must always hold the current unit text.
     */
    TextView tvWeight, tvHeight, tvBodyTemp;

    // Shareprefrence variable
    SharedPreferences shp;

    /**
     * Holds only the most recently built dialog; each tap replaces it with a new instance.
     */
    Dialog dialogUnitChange;

    // Radio view
    RadioButton radioButton_FirstItem, radioButton_SecondItem;

    // for getting the value(units) getting from the radio button
    // from database and show to the text view
    String weightValue,heightValue,bodytempValue;

    /**
     * Sets up the back-arrow save, loads any stored units and wires the three unit dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metric__imperial__units);

        toolbar = (Toolbar) findViewById(R.id.toolbar_Metric);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // save the units to the table
                saveData(unitId);
                // saveData runs before onBackPressed, so the text views are read while this
                // activity still holds them.
                onBackPressed();

            }
        });


        // Define the onCLick linear layout
        linearLayoutWeight = (LinearLayout) findViewById(R.id.linearLayoutWeight);
        linearLayoutHeight = (LinearLayout) findViewById(R.id.linearLayoutHeight);
        linearLayoutBodyTemp = (LinearLayout) findViewById(R.id.linearLayoutBodyTemp);

        shp = getSharedPreferences("mayaSharePref",MODE_PRIVATE);

        shp.getString("metric_imperial_Weight","en");

        // Get the weight,height and bodytemperature
        tvHeight = (TextView) findViewById(R.id.textView_hUnit);
        tvWeight = (TextView) findViewById(R.id.textView_wUnit);
        tvBodyTemp = (TextView) findViewById(R.id.textView_bodytemp_Unit);


        // Create the object of database
        action_metric_imperial = new Action_Metric_Imperial(this);
        metric_imperial = new Metric_Imperial();


        Metric_Imperial mi = action_metric_imperial.getMetricImperialDbData();

        // A positive id means a stored row exists, so save becomes true and saveData will update
        // instead of insert.
        if(mi.getId()>0){

            // Mean data is saved; it is update table  now
            save = true;

            unitId = mi.getId();
            heightValue = mi.getHeight();
            weightValue = mi.getWeight();
            bodytempValue = mi.getBody_temp();

            // set the weight, feet and body temperature unit to corresponding textview field
            tvWeight.setText(weightValue);
            tvHeight.setText(heightValue);
            tvBodyTemp.setText(bodytempValue);

        }else{

            // Data is not save so it is insert table now
            // Initaily set the value to trxtview
            tvWeight.setText(getResources().getString(R.string.metricimperial_WeightONE));
            // With no stored row the String fields stay null, so the first dialog opens with
            // neither button checked even though these defaults show.
            tvHeight.setText(getResources().getString(R.string.metricimperial_HeightONE));
            tvBodyTemp.setText(getResources().getString(R.string.metricimperial_BodyTempONE));

        }


        // Get the change onClick -- WEIGTH
        linearLayoutWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // From Resource File
                dialogUnitChange = myUnitChangeDialog(getResources().getString(R.string.metricimperial_Weight),
                        getResources().getString(R.string.metricimperial_WeightONE),
                        getResources().getString(R.string.metricimperial_WeightTWO),1);

                // The trailing 1, 2 or 3 passed to myUnitChangeDialog selects which text view and
                // field a pick will change.
                dialogUnitChange.show();

            }
        });

        // Get the change onClick -- HEIGHT
        linearLayoutHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // From Resource File
                dialogUnitChange = myUnitChangeDialog(getResources().getString(R.string.metricimperial_Height),
                        getResources().getString(R.string.metricimperial_HeightONE),
                        getResources().getString(R.string.metricimperial_HeightTWO),2);

                dialogUnitChange.show();
            }
        });

        // Get the change onClick -- BODYTEMP
        linearLayoutBodyTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // From Resource File
                dialogUnitChange = myUnitChangeDialog(getResources().getString(R.string.metricimperial_BodyTemp),
                        getResources().getString(R.string.metricimperial_BodyTempONE),
                        getResources().getString(R.string.metricimperial_BodyTempTWO),3);

                dialogUnitChange.show();
            }
        });

    }


    // Check the radio button matching the saved unit

    private void setCheckBox(RadioButton firstRadio, RadioButton secongRadio, String unitName){

        if((unitName != null) && (!unitName.isEmpty())){

            // Each stored value is compared against all six unit strings, not only those of its
            // own measurement.
            if((unitName.equalsIgnoreCase(getString(R.string.metricimperial_WeightONE))) ||
                    (unitName.equalsIgnoreCase(getString(R.string.metricimperial_HeightONE)))   ||
                    (unitName.equalsIgnoreCase(getString(R.string.metricimperial_BodyTempONE)))){
                // Clearing the name after a first-unit match keeps the next comparison from also
                // checking the second button.
                unitName = "";
                firstRadio.setChecked(true);
            }
            if((unitName.equalsIgnoreCase(getString(R.string.metricimperial_WeightTWO))) ||
                    (unitName.equalsIgnoreCase(getString(R.string.metricimperial_HeightTWO)))   ||
                    (unitName.equalsIgnoreCase(getString(R.string.metricimperial_BodyTempTWO)))  ){

                secongRadio.setChecked(true);
            }

        }



    }

    // Create the Custom Dialog to show on change
    private Dialog myUnitChangeDialog(String tittle, final String unitFirst, final String unitSecond, final int unitKind){

        // A fresh dialog is built on every tap, so its radio state always starts from the saved
        // String field.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.changeunit_dialog);
        dialog.setTitle(tittle);
        RadioGroup radioGroupUnit = (RadioGroup) dialog.findViewById(R.id.radio_groupUnit);

        // Find the view by id
        radioButton_FirstItem = (RadioButton) dialog.findViewById(R.id.radioButton_FirstUnit);
        radioButton_SecondItem = (RadioButton) dialog.findViewById(R.id.radioButton_SecondUnit);


        radioButton_FirstItem.setText(unitFirst);
        radioButton_SecondItem.setText(unitSecond);


        // The kind code picks which stored value drives the initial check; any other code leaves
        // both buttons unchecked.
        if(unitKind ==1){
            setCheckBox(radioButton_FirstItem,radioButton_SecondItem,weightValue);
        }else if(unitKind ==2){
            setCheckBox(radioButton_FirstItem,radioButton_SecondItem,heightValue);
        }else if(unitKind ==3){
            setCheckBox(radioButton_FirstItem,radioButton_SecondItem,bodytempValue);
        }

        // The listener is attached after the initial check, so preselecting a button does not
        // trigger an update or close the dialog.
        radioGroupUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                // Fires only when the checked button changes, so tapping the already checked unit
                // leaves the dialog open.
                switch (checkedId){

                    case R.id.radioButton_FirstUnit:
                        if(unitKind ==1){
                            tvWeight.setText(unitFirst);
                            // The field is copied back from the text view so setCheckBox
                            // preselects this unit the next time the dialog opens.
                            weightValue = tvWeight.getText().toString();
                        }else if(unitKind ==2){
                            tvHeight.setText(unitFirst);
                            heightValue = tvHeight.getText().toString();

                        }else if(unitKind ==3){
                            tvBodyTemp.setText(unitFirst);
                            bodytempValue = tvBodyTemp.getText().toString();
                        }
                        // Closing right after a pick makes each dialog a one-shot choice.
                        dialog.dismiss();
                        break;


                    case R.id.radioButton_SecondUnit:
                        if(unitKind ==1){
                            tvWeight.setText(unitSecond);
                            weightValue = tvWeight.getText().toString();
                        }else if(unitKind ==2){
                            tvHeight.setText(unitSecond);
                            heightValue = tvHeight.getText().toString();

                        }else if(unitKind ==3) {
                            tvBodyTemp.setText(unitSecond);
                            bodytempValue = tvBodyTemp.getText().toString();
                        }
                        dialog.dismiss();
                        break;

                }
            }
        });
        return dialog;
    }

    /**
     * Writes the three shown units as one row, inserting when no row was found at startup and
     * updating row id otherwise.
     */
    public void saveData(int id){

        // Insert if nothing is saved yet, otherwise update
        Metric_Imperial metric_imperial1 = new Metric_Imperial();

        // Values come from the text views rather than the String fields, because the fields stay
        // null for units the user never changed.
        metric_imperial1.setWeight(tvWeight.getText().toString());
        metric_imperial1.setHeight(tvHeight.getText().toString());
        metric_imperial1.setBody_temp(tvBodyTemp.getText().toString());
        metric_imperial1.setId(id);

        // save is set only in onCreate, so within one visit every call takes the same branch.
        if(!save){

            action_metric_imperial.insertMetricImperial(metric_imperial1);
        }else{

            action_metric_imperial.updateMetricImperial(metric_imperial1);
        }

    }
}
