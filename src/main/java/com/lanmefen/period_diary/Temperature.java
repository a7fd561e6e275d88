/*
 * Edits one body temperature reading for the date given in the intent's "c_date" extra and writes
 * it through Action_Temperature. onCreate loads any stored reading and fills the unit spinner and
 * text field from it, or else from a default of 37.0 or 98.6 picked by the Metric_Imperial
 * setting, and then wires the listeners. The spinner converts the field between scales, the plus
 * and minus buttons step it by 0.1, and submit inserts or updates depending on whether a record
 * was found. These handlers read the field back through readTypedTemp and share tempValue, myUnit
 * and contain_spinnerTemp.
 */
package com.lanmefen.period_diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanmefen.period_diary.database.action.Action_Metric_Imperial;
import com.lanmefen.period_diary.database.action.Action_Temperature;
import com.lanmefen.period_diary.database.model.Metric_Imperial;

import java.util.ArrayList;
import java.util.List;

public class Temperature extends AppCompatActivity {

    Toolbar toolbar;
    ImageButton imageButtonSubmit,imageButtonTempAdd,imageButtonTempSub;
    Spinner spinnerTemp;
    EditText etTemp;
    /**
     * cal_Date is the date key used for both loading and saving; contain_spinnerTemp is the unit
     * string written on submit and is assigned only inside the spinner listener.
     */
    String cal_Date,contain_spinnerTemp;
    double tempValue;
    Action_Temperature action_temperature;
    /**
     * Set to true only in onCreate when a stored reading exists; it then switches submit from
     * insert to update.
     */
    boolean save=false;
    /**
     * myUnit holds the unit of the loaded or default value and doubles as a one-shot flag for the
     * spinner listener; myId stays 0 unless a stored record supplies it.
     */
    String myTempContain,myUnit;
    int myId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature);
        toolbar=(Toolbar)findViewById(R.id.toolbar_Temp);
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
       imageButtonSubmit=(ImageButton)toolbar.findViewById(R.id.submitTemp);
        spinnerTemp=(Spinner) findViewById(R.id.spinnerTemp);
        imageButtonTempAdd=(ImageButton)findViewById(R.id.imageButtonAddTemp);
        imageButtonTempSub=(ImageButton)findViewById(R.id.imageButtonSubTemp);
        etTemp=(EditText)findViewById(R.id.editText_Temp);
        action_temperature=new Action_Temperature(Temperature.this);
        cal_Date=getIntent().getStringExtra("c_date");
        com.lanmefen.period_diary.database.model.Temperature temp=action_temperature.getTempDbData(cal_Date);
        // A positive id is treated as an existing reading for this date; otherwise myTempContain
        // and myUnit stay null and myId stays 0.
        if(temp.getId()>0) {
            save = true;
            myTempContain = temp.getTemperature();
            myId = temp.getId();
            myUnit = temp.getUnit();
        }

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add(getString(R.string.metricimperial_BodyTempONE));
        categories.add(getString(R.string.metricimperial_BodyTempTWO));
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Temperature.this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerTemp.setAdapter(dataAdapter);

        // A stored reading with a unit restores both spinner position and value, and any unit text
        // other than the first entry's selects position 1. A stored record with no unit falls to
        // the default branch instead.
        if(myUnit!=null && !myUnit.isEmpty()){
          if (myUnit.equalsIgnoreCase(getString(R.string.metricimperial_BodyTempONE)))
              spinnerTemp.setSelection(0);
          else spinnerTemp.setSelection(1);

            // stored value may have been formatted with a decimal comma
            etTemp.setText(String.format("%.1f",Double.parseDouble(myTempContain.replace(',', '.'))));
            // Example: stored "36,6" becomes 36.6 here, and the field shows it with one decimal in
            // the device's format.
            tempValue=Double.parseDouble(myTempContain.replace(',', '.'));


    }
        else{
       // With no stored reading, the saved Metric_Imperial body temperature setting picks the
       // starting unit and the normal body temperature in it: 37.0 for the first entry, 98.6
       // otherwise.
       Metric_Imperial met_imperial=new Action_Metric_Imperial(Temperature.this).getMetricImperialDbData();
        if(met_imperial.getId()>0) {
            if(met_imperial.getBody_temp().equalsIgnoreCase(getString(R.string.metricimperial_BodyTempONE))){
                spinnerTemp.setSelection(0);
                etTemp.setText(String.format("%.1f",37.0));
                tempValue=37.0;
                myUnit=getString(R.string.metricimperial_BodyTempONE);
            }

            else {
                spinnerTemp.setSelection(1);
                etTemp.setText(String.format("%.1f",98.6));
                tempValue=98.6;
                myUnit=getString(R.string.metricimperial_BodyTempTWO);
            }

        }
        else {
            // Without that setting either, the spinner's current item decides; right after
            // setAdapter that is the first entry, so this path starts at 37.0.
            if(spinnerTemp.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.metricimperial_BodyTempONE))) {
                etTemp.setText(String.format("%.1f",37.0));
                tempValue=37.0;
                myUnit=getString(R.string.metricimperial_BodyTempONE);
            }
            else {
                etTemp.setText(String.format("%.1f",98.6));
                tempValue=98.6;
                myUnit=getString(R.string.metricimperial_BodyTempTWO);
            }

        }
    }
        // Every path above leaves myUnit non-null, so the callback Android delivers for the
        // spinner's initial selection only clears it; without that skip the value just loaded
        // would be converted a second time.
        spinnerTemp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the Celsius side: 98.6 in the field becomes (5/9)*(98.6-32) =
                    // 37.0, while position 1 turns 37.0 into (9/5)*37+32 = 98.6.
                    // contain_spinnerTemp is set on every callback, including the skipped first
                    // one, so submit has a unit once any callback has run.
                    if(position == 0){
                        // Non-null myUnit is consumed once (reset to null) without converting.
                        // Every later selection converts the typed value into the newly chosen unit.
                        if(myUnit==null) {
                            readTypedTemp();
                            tempValue=convertFarenhitetoCelcius(tempValue);
                            etTemp.setText(String.format("%.1f",tempValue));
                        }
                        else myUnit=null;
                        contain_spinnerTemp=getString(R.string.metricimperial_BodyTempONE);
                    }
                    else {
                        if(myUnit==null) {
                            readTypedTemp();
                            tempValue=convertCelciustoFarenhite(tempValue);
                            etTemp.setText(String.format("%.1f",tempValue));
                        }
                        else myUnit=null;
                        contain_spinnerTemp=getString(R.string.metricimperial_BodyTempTWO);

                    }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Reading the field first means a hand-typed value is the one stepped; if the field holds
        // no number, the previous tempValue is stepped instead.
        imageButtonTempAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readTypedTemp();
                tempValue=(tempValue+.1);
                // Rounding to two decimals keeps repeated 0.1 steps from piling up binary error,
                // e.g. 36.5 plus 0.1 is kept at 36.6 before the field shows one decimal.
                tempValue=Math.round(tempValue*100.0)/100.0;
                etTemp.setText(String.format("%.1f",tempValue));
            }
        });
        imageButtonTempSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readTypedTemp();
                tempValue=(tempValue-.1);
                tempValue=Math.round(tempValue*100.0)/100.0;
                etTemp.setText(String.format("%.1f",tempValue));
            }
        });


        imageButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check;
                // The raw text, not tempValue, is what gets stored, so a decimal comma can reach
                // the database; the comma replacement in onCreate handles that on reload.
                myTempContain=etTemp.getText().toString();
                // Reopening the date parses the saved text, so only a number is saved.
                if(!readTypedTemp()){
                    Toast.makeText(Temperature.this,getString(R.string.datasaveerr),Toast.LENGTH_LONG).show();
                    return;
                }
                com.lanmefen.period_diary.database.model.Temperature myTEmp=new com.lanmefen.period_diary.database.model.Temperature();
                myTEmp.setPresenceDate(cal_Date);
                myTEmp.setTemperature(myTempContain);
                myTEmp.setUnit(contain_spinnerTemp);
                // myId is 0 for a new reading and the stored id when updating.
                myTEmp.setId(myId);
                if(!save)
                    check=action_temperature.insertTemperature(myTEmp);
                else
                    check=action_temperature.updateTemp(myTEmp);
                // The activity closes only on success; on failure it stays open with the typed
                // value so the user can try again.
                if(check){
                    Toast.makeText(Temperature.this,getString(R.string.datasavesucesfuly),Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
                else
                    Toast.makeText(Temperature.this,getString(R.string.datasaveerr),Toast.LENGTH_LONG).show();

            }
        });
    }
    /**
     * Takes the number typed in the field into tempValue; false, leaving tempValue, when the field
     * holds none. %.1f may have written a decimal comma.
     */
    private boolean readTypedTemp(){
        try {
            // Example: "36,6" gives 36.6, while "" or "abc" throws NumberFormatException and leads
            // to false.
            tempValue=Double.parseDouble(etTemp.getText().toString().replace(',', '.'));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    /**
     * Example: 37.0 gives 66.6 + 32 = 98.6. The factor is written as 9.0/5.0 because 9/5 in int
     * arithmetic would be 1.
     */
    public double convertCelciustoFarenhite(double celsius){
        double fahrenheit = ((9.0/5.0) * celsius + 32);
        return fahrenheit;
    }
    /**
     * Inverse of the above: 98.6 minus 32 is 66.6, and times 5/9 that is 37.0; -40 maps to itself
     * both ways.
     */
    public double convertFarenhitetoCelcius(double farenhite){
        double celsius= (5.0/9.0) * (farenhite - 32);
        return celsius;
    }
}
