/*
 * Lets the user record a height and a weight for the date passed in the "c_date" intent extra,
 * shows a computed BMI band, and saves the pair to the database. onCreate loads any record for
 * that date, or else falls back to the stored metric/imperial preference, fills the fields, and
 * then wires up the spinners and buttons. The spinner listeners keep contain_spinnerHeight and
 * contain_spinnerWeight current, and the step, BMI and save handlers read those to decide which
 * fields to parse. Height is always stored in centimetres with the displayed unit beside it, while
 * weight is stored as the displayed text plus its unit. Loaded units in myHeightUnit and
 * myWeightUnit make the first spinner callback skip conversion, so saved values appear unchanged.
 */
package com.lanmefen.period_diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanmefen.period_diary.database.action.Action_Height_Weight;
import com.lanmefen.period_diary.database.action.Action_Metric_Imperial;
import com.lanmefen.period_diary.database.model.Height_Weight;
import com.lanmefen.period_diary.database.model.Metric_Imperial;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all screen state in fields so the anonymous listeners created in onCreate can read and
 * update it after onCreate returns.
 */
public class Weight extends AppCompatActivity {
    ImageButton imageButtonHeightAdd,imageButtonHeightSub,imageButtonWeightAdd,imageButtonWeightSub,imageButtonBMI,imagebtnSave;
    EditText editTextHeightFt,editTextHeightInch,editTextWeight,editTextHeightMain;
    /**
     * heightValue is a scratch centimetre value reused by several handlers; myHeight and myId come
     * from a loaded record and stay zero when none exists.
     */
    int heightValue,myHeight,myId;
    /**
     * contain_spinnerHeight and contain_spinnerWeight hold the selected unit text and are null
     * until the first spinner callback; myWeight is the stored weight text, and cal_Date is the
     * date key used both to load and to save.
     */
    String myHeightUnit,myWeightUnit,contain_spinnerHeight,contain_spinnerWeight,myWeight,cal_Date;
    TextView textViewHeightWeight;
    SeekBar seekBarHeightWeight;
    Toolbar toolbar;
    /**
     * bmiShown tracks whether the BMI panel is expanded; save is true only when a record for
     * cal_Date was found, which makes the save button update instead of insert.
     */
    boolean bmiShown=false,save=false;
    Spinner spinnerHeight,spinnerWeight;
    Action_Metric_Imperial action_metric_imperial;
    Action_Height_Weight action_height_weight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        toolbar=(Toolbar)findViewById(R.id.toolbar_Weight);
        setSupportActionBar(toolbar);

        // The navigation icon behaves like the system back button, leaving the screen without
        // running the save handler.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The save button is looked up inside the toolbar view rather than the content layout.
        imagebtnSave=(ImageButton) toolbar.findViewById(R.id.submitHW);
        editTextWeight = (EditText) findViewById(R.id.editText_Weight);
        spinnerWeight = (Spinner) findViewById(R.id.spinnerWeight);
        imageButtonWeightAdd = (ImageButton) findViewById(R.id.imageButtonAddWeight);
        imageButtonWeightSub = (ImageButton) findViewById(R.id.imageButtonSubWeight);
        editTextHeightFt = (EditText) findViewById(R.id.editText_Height_Ft);
        editTextHeightInch = (EditText) findViewById(R.id.editText_Height_Inch);
        editTextHeightMain= (EditText) findViewById(R.id.editText_HeightMain);
        spinnerHeight = (Spinner) findViewById(R.id.spinnerHeight);
        imageButtonHeightAdd = (ImageButton) findViewById(R.id.imageButton_HeightAdd);
        imageButtonHeightSub = (ImageButton) findViewById(R.id.imageButton_HeightSub);
        imageButtonBMI = (ImageButton) findViewById(R.id.imageButtonBMI);
        textViewHeightWeight = (TextView) findViewById(R.id.textViewHeightWeight);
        seekBarHeightWeight = (SeekBar) findViewById(R.id.seekBar_HeightWeight);

        TextView textView_BMI=(TextView)findViewById(R.id.textViewBMI);
        // Html.fromHtml renders the superscript 2 in the unit label.
        textView_BMI.setText(Html.fromHtml("BMI(Kg/m<sup>2</sup>)"));

        //-----intial setting----------
        seekBarHeightWeight.setEnabled(false);
        // All three height fields start hidden; the unit chosen below decides which ones become
        // visible.
        editTextHeightMain.setVisibility(View.GONE);
        editTextHeightFt.setVisibility(View.GONE);
        editTextHeightInch.setVisibility(View.GONE);

        // Item order matters: setSelection(0) stands for "ft.-inch." and setSelection(1) for "cm"
        // throughout, and the listeners compare against these exact strings.
        List<String> listHeight = new ArrayList<String>();
        listHeight.add("ft.-inch.");
        listHeight.add("cm");
        ArrayAdapter<String> dataAdapterHeight = new ArrayAdapter<String>(this ,android.R.layout.simple_spinner_item, listHeight);
        dataAdapterHeight.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHeight.setAdapter(dataAdapterHeight);

        // Same index contract as the height list: 0 is "lb" and 1 is "kg".
        List<String> list = new ArrayList<String>();
        list.add("lb");   //weight unit for imperial system
        list.add("kg");	   //weight unit for metric system
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this , android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerWeight.setAdapter(dataAdapter);

        action_metric_imperial=new Action_Metric_Imperial(this);
        action_height_weight=new Action_Height_Weight(this);

        //Presence date from calendar
        cal_Date=getIntent().getStringExtra("c_date");

        //Database checking for saved value
        Height_Weight height_weight=action_height_weight.getHeightWeightDbData(cal_Date);
        // An id above zero means a record exists for this date; either way the loaded object is
        // kept and reused by the save handler.
        if(height_weight.getId()>0)
        {
            save=true;
            myHeight=height_weight.getHeight();
            // Weight is kept as text in the unit it was saved in, so no conversion is applied when
            // it is shown.
            myWeight=height_weight.getWeight();
            myHeightUnit=height_weight.getHeightUnit();
            myWeightUnit=height_weight.getWeightUnit();
            myId=height_weight.getId();

        }

        //weight value filling
        if(myWeightUnit !=null && !myWeightUnit.isEmpty()){
            //Setting spinner value
            if(myWeightUnit.equalsIgnoreCase("lb")){
                spinnerWeight.setSelection(0);
            }else{
                spinnerWeight.setSelection(1);
            }

            //setting main value; %.1f may have written a decimal comma
            double weightValue=Double.parseDouble(myWeight.replace(',', '.'));
            editTextWeight.setText(String.format("%.1f",weightValue));
        }else{
            //checking metric or imperial system
            Metric_Imperial mi=new Action_Metric_Imperial(this).getMetricImperialDbData();
            if(mi.getId()>0){
                if(mi.getWeight().equalsIgnoreCase("lb")){
                    spinnerWeight.setSelection(0);
                }else{
                    spinnerWeight.setSelection(1);
                }
            }
            editTextWeight.setText(String.format("%.1f",0.0));
        }

        //height value filling
        if(myHeightUnit != null && !myHeightUnit.isEmpty()){
            // The stored height is in centimetres whatever unit was displayed when it was saved.
            heightValue=myHeight;
            //Setting spinner value
            if(myHeightUnit.equalsIgnoreCase("ft.-inch.")){
                spinnerHeight.setSelection(0);
                editTextHeightMain.setVisibility(View.GONE);
                editTextHeightFt.setVisibility(View.VISIBLE);
                editTextHeightInch.setVisibility(View.VISIBLE);
            }else{
                spinnerHeight.setSelection(1);
                editTextHeightMain.setVisibility(View.VISIBLE);
                editTextHeightFt.setVisibility(View.GONE);
                editTextHeightInch.setVisibility(View.GONE);
            }
            //setting main value
            editTextHeightMain.setText(Integer.toString(heightValue));

            //setting feet and inch value
            int height[]=cmToFt(heightValue);
            editTextHeightFt.setText(Integer.toString(height[0]));
            editTextHeightInch.setText(Integer.toString(height[1]));
        }else {
            //checking metric or imperial system
            Metric_Imperial mi=new Action_Metric_Imperial(this).getMetricImperialDbData();
            if(mi.getId()>0){
                if(mi.getHeight().equalsIgnoreCase("ft.-inch.")){
                    spinnerHeight.setSelection(0);
                    editTextHeightMain.setVisibility(View.GONE);
                    editTextHeightFt.setVisibility(View.VISIBLE);
                    editTextHeightInch.setVisibility(View.VISIBLE);
                    editTextHeightFt.setText(Integer.toString(0));
                    editTextHeightInch.setText(Integer.toString(0));
                }else{
                    spinnerHeight.setSelection(1);
                    editTextHeightMain.setVisibility(View.VISIBLE);
                    editTextHeightFt.setVisibility(View.GONE);
                    editTextHeightInch.setVisibility(View.GONE);
                    editTextHeightMain.setText(Integer.toString(0));
                }

            }else{
                editTextHeightMain.setVisibility(View.GONE);
                editTextHeightFt.setVisibility(View.VISIBLE);
                editTextHeightInch.setVisibility(View.VISIBLE);
                editTextHeightFt.setText(Integer.toString(0));
                editTextHeightInch.setText(Integer.toString(0));
            }
            // Starts at zero when nothing was loaded; the handlers parse the visible field again
            // before using it.
            heightValue=0;
        }
        //----Weight spinner listener-----------
        spinnerWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This is the only place contain_spinnerWeight is set; the BMI and save handlers
                // read it, so they rely on this callback having run.
                contain_spinnerWeight = spinnerWeight.getSelectedItem().toString();

                if (contain_spinnerWeight.equalsIgnoreCase("lb")) {
                    // On the first callback after loading a record, myWeightUnit is cleared
                    // without converting, so the saved value stays as stored; every later switch
                    // converts the shown number.
                    if (myWeightUnit != null) {
                        myWeightUnit = null;
                    } else {
                        String weightV = editTextWeight.getText().toString();
                        if (weightV.isEmpty()) {
                            weightV = "0.0";
                        }
                        double weightValue = Double.parseDouble(weightV.replace(',', '.'));
                        // Selecting lb assumes the field currently holds kilograms, e.g. 70.0
                        // becomes 154.0.
                        weightValue = kgToPound(weightValue);
                        editTextWeight.setText(String.format("%.1f", weightValue));
                    }
                } else {
                    if (myWeightUnit != null) {
                        myWeightUnit = null;
                    } else {
                        String weightV = editTextWeight.getText().toString();
                        if (weightV.isEmpty()) {
                            weightV = "0.0";
                        }
                        double weightValue = Double.parseDouble(weightV.replace(',', '.'));
                        // Likewise, selecting kg assumes pounds, so 154.0 becomes 70.0; an empty
                        // field counts as 0.0.
                        weightValue = poundToKg(weightValue);
                        editTextWeight.setText(String.format("%.1f", weightValue));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //-----Weight add button-------------
        imageButtonWeightAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    String weightV = editTextWeight.getText().toString();
                    if (weightV.isEmpty()) {
                        weightV = "0.0";
                    }
                    // The result is reformatted to one decimal, which also hides floating-point
                    // drift from repeated 0.1 additions.
                    double weightValue = Double.parseDouble(weightV.replace(',', '.')) + 0.1;   //increment by 0.1
                        editTextWeight.setText(String.format("%.1f", weightValue));
                }
            }
        });

        //-----Weight sub button-------------
        imageButtonWeightSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    String weightV = editTextWeight.getText().toString();
                    if (weightV.isEmpty()) {
                        weightV = "0.0";
                    }
                    double weightValue = Double.parseDouble(weightV.replace(',', '.'));
                    // Stops once the value reaches zero: a displayed 0.1 steps to 0.0, and
                    // pressing again changes nothing.
                    if (weightValue != 0) {
                        weightValue -= 0.1;   //decrement by 0.1
                        editTextWeight.setText(String.format("%.1f", weightValue));
                    }
                }
            }
        });
        //-----Height spinner Listener---------
        spinnerHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()     //spinner listener if any item is selected
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,	int position, long id)
            {
                // Every control below reads contain_spinnerHeight, and it is only set here.
                // Switching units converts whatever the hidden fields hold. A record loaded at
                // startup fills both the cm field and the ft/inch fields (whole inches), and while
                // myHeightUnit is still set, the first call keeps the stored cm.
                contain_spinnerHeight = spinnerHeight.getSelectedItem().toString();
                if (contain_spinnerHeight.equals("ft.-inch.")){
                    editTextHeightMain.setVisibility(View.GONE);
                    editTextHeightFt.setVisibility(View.VISIBLE);
                    editTextHeightInch.setVisibility(View.VISIBLE);
                    String hght = editTextHeightMain.getText().toString();
                    // Going to feet and inches always recomputes them from the centimetre field,
                    // so any feet/inch text left from before is replaced.
                    heightValue = hght.isEmpty() ? 0 : Integer.parseInt(hght);
                    int height[] = cmToFt(heightValue);
                    editTextHeightFt.setText(Integer.toString(height[0]));
                    editTextHeightInch.setText(Integer.toString(height[1]));
                } else {
                    editTextHeightMain.setVisibility(View.VISIBLE);
                    editTextHeightFt.setVisibility(View.GONE);
                    editTextHeightInch.setVisibility(View.GONE);
                    String ftVal = editTextHeightFt.getText().toString();
                    String inVal = editTextHeightInch.getText().toString();
                    int val_Ft = ftVal.isEmpty() ? 0 : Integer.parseInt(ftVal);
                    int val_Inch = inVal.isEmpty() ? 0 : Integer.parseInt(inVal);
                    if (myHeightUnit == null) {
                        // Conversion example: 5 ft 7 in is 67 inches, which gives 170 cm.
                        editTextHeightMain.setText(Integer.toString(ftToCm(val_Ft, val_Inch)));
                    }
                }
                myHeightUnit = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });
        //---- End Height spinner Listener------------

        //----add button for height----------
        imageButtonHeightAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In feet-and-inches mode the step is one inch with a carry into feet; in
                // centimetre mode it is one centimetre.
                if (contain_spinnerHeight.equals("ft.-inch.")) {
                    String ftVal = editTextHeightFt.getText().toString();
                    String inVal = editTextHeightInch.getText().toString();
                    int val_Ft = ftVal.isEmpty() ? 0 : Integer.parseInt(ftVal);
                    int val_Inch = inVal.isEmpty() ? 0 : Integer.parseInt(inVal);
                    int height[] = incrFeetInch(val_Ft, val_Inch);
                    editTextHeightFt.setText(Integer.toString(height[0]));
                    editTextHeightInch.setText(Integer.toString(height[1]));
                } else {
                    String hght = editTextHeightMain.getText().toString();
                    heightValue = hght.isEmpty() ? 0 : Integer.parseInt(hght);
                    heightValue++;
                    editTextHeightMain.setText(Integer.toString(heightValue));
                }

            }

        });

        //-----Sub button for height---------
        imageButtonHeightSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contain_spinnerHeight.equals("ft.-inch.")) {
                    String ftVal = editTextHeightFt.getText().toString();
                    String inVal = editTextHeightInch.getText().toString();
                    int val_Ft = ftVal.isEmpty() ? 0 : Integer.parseInt(ftVal);
                    int val_Inch = inVal.isEmpty() ? 0 : Integer.parseInt(inVal);
                    int height[] = decrFeetInch(val_Ft, val_Inch);
                    editTextHeightFt.setText(Integer.toString(height[0]));
                    editTextHeightInch.setText(Integer.toString(height[1]));
                } else {
                    String hght = editTextHeightMain.getText().toString();
                    heightValue = hght.isEmpty() ? 0 : Integer.parseInt(hght);
                    // Centimetres stop at zero, so this button never takes the value below zero.
                    if (heightValue != 0) {
                        heightValue--;
                        editTextHeightMain.setText(Integer.toString(heightValue));
                    }

                }
            }
        });

        //----BMI button---------------
        imageButtonBMI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press toggles the panel and recomputes BMI from the current fields, whether
                // the panel is being opened or closed.
                if(!bmiShown) {
                    bmiShown=true;
                    textViewHeightWeight.setVisibility(View.VISIBLE);
                    seekBarHeightWeight.setVisibility(View.VISIBLE);
                    imageButtonBMI.setImageResource(R.drawable.uparrow);
                }else{
                    bmiShown=false;
                    textViewHeightWeight.setVisibility(View.GONE);
                    seekBarHeightWeight.setVisibility(View.GONE);
                    imageButtonBMI.setImageResource(R.drawable.downarrow);
                }

                // The height in cm comes from the fields of the unit shown.
                {
                    String ftVal = editTextHeightFt.getText().toString();
                    String inVal = editTextHeightInch.getText().toString();
                    int val_Ft = ftVal.isEmpty() ? 0 : Integer.parseInt(ftVal);
                    int val_Inch = inVal.isEmpty() ? 0 : Integer.parseInt(inVal);
                    String hght = editTextHeightMain.getText().toString();
                    // For example, 5 ft 7 in gives 170 cm; in cm mode the main field is parsed
                    // directly, with empty text counting as 0.
                    int cm = contain_spinnerHeight.equalsIgnoreCase("ft.-inch.") ? ftToCm(val_Ft, val_Inch)
                            : hght.isEmpty() ? 0 : Integer.parseInt(hght);
                    String wght=editTextWeight.getText().toString();
                    double weight=wght.isEmpty() ? 0 : Double.parseDouble(wght.replace(',', '.'));
                    // The weight is passed in its displayed unit; calculateBMI converts pounds to
                    // kilograms itself.
                    int bmi= calculateBMI(weight, contain_spinnerWeight, cm);
                    // The seek bar, disabled at startup, only displays the whole-number BMI as its
                    // progress.
                    seekBarHeightWeight.setProgress(bmi);

                    // The bands use the truncated integer, so 24.9 counts as 24 (normal), exactly
                    // 25 is still normal, and 35 or above selects the consult message.
                    if (bmi <= 16) {
                        textViewHeightWeight.setText(getString(R.string.weight_sever));
                    } else if (bmi > 16 && bmi <= 19) {
                        textViewHeightWeight.setText(getString(R.string.weight_underweight_));
                    } else if (bmi > 19 && bmi <= 25) {
                        textViewHeightWeight.setText(getString(R.string.weight_normal));
                    } else if (bmi > 25 && bmi <= 30) {
                        textViewHeightWeight.setText(getString(R.string.weight_overweight));
                    } else if (bmi > 30 && bmi < 35) {
                        textViewHeightWeight.setText(getString(R.string.weight_over__));
                    } else if (bmi >= 35) {
                        textViewHeightWeight.setText(getString(R.string.weight_consult));
                    }
                }
            }
        });

        //-----Save data to db-------
        imagebtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The object loaded in onCreate is reused, so a found record keeps the id it was
                // loaded with.
                height_weight.setPresence_Date(cal_Date);
                //--Height data
                if (contain_spinnerHeight.equals("ft.-inch.")) {
                    String ftVal = editTextHeightFt.getText().toString();
                    String inVal = editTextHeightInch.getText().toString();
                    int val_Ft = ftVal.isEmpty() ? 0 : Integer.parseInt(ftVal);
                    int val_Inch = inVal.isEmpty() ? 0 : Integer.parseInt(inVal);
                    int cm = ftToCm(val_Ft, val_Inch);
                    // Feet and inches are converted to centimetres before storing, so the height
                    // column holds cm whichever unit is shown; the unit string records only the
                    // display choice.
                    height_weight.setHeight(cm);
                    height_weight.setHeightUnit("ft.-inch.");
                } else {
                    String hght = editTextHeightMain.getText().toString();
                    heightValue = hght.isEmpty() ? 0 : Integer.parseInt(hght);
                    height_weight.setHeight(heightValue);
                    height_weight.setHeightUnit("cm");
                }

                String weightV = editTextWeight.getText().toString();
                // The weight text is saved as shown, which in a comma-decimal locale may contain a
                // comma; the loading path replaces it before parsing.
                height_weight.setWeight(weightV);
                height_weight.setWeightUnit(contain_spinnerWeight);


                // save decides between updating the record found for cal_Date and inserting a new
                // one.
                if (save) {
                    action_height_weight.updateHeightWeight(height_weight);
                } else {
                    action_height_weight.insertHeightWeight(height_weight);
                }
                // Closing the screen right after the write returns to the caller.
                finish();
            }
        });

    }

    /**
     * This method convert pound(lb) to Kg
     */
    public double poundToKg(double pound){
        // Divides by 2.2 as the pounds-per-kilogram factor: 154 lb gives 70 kg.
        return pound/2.2;
    }

    /**
     * convert kg to pound
     */
    public double kgToPound(double kg){
        // Uses the same factor as poundToKg, e.g. 70 kg gives 154 lb, and switching back shows
        // 70.0 again.
        return 2.2*kg;
    }

    /**
     * This method convert Feet to cm
     */
    public int ftToCm(int feet,int inch){
        // Everything is reduced to inches first: 5 ft 7 in is 67 inches.
        int val_In=feet*12;
        int tot_In=val_In+inch;
        // Inches divided by 39.37 give metres, and times 100 give centimetres, rounded to the
        // nearest: 67 / 39.37 * 100 = 170.18, so 170.
        int cm= (int) Math.round((tot_In/39.37)*100);
        return cm;
    }

    /**
     * This method convert cm to feet.inch format
     */
    public int[] cmToFt(int cm){
        int[] height=new int[2];
        // The reverse path rounds to whole inches: 170 cm is 66.93 inches, rounded to 67.
        int tot_Inch=(int) Math.round((cm*39.37)/100);
        // Integer division and remainder split 67 inches into 5 ft and 7 in, so for non-negative
        // heights the inch part is 0 to 11.
        height[0]=tot_Inch/12;  //feet
        height[1]=tot_Inch%12; //inch
        return height;
    }

    /**
     * This method increases the height by one inch, carrying over into feet
     */
    public int[] incrFeetInch(int feet, int inch) {

        int[] height = new int[2];
        inch++;
        // A carry happens only when the inch count reaches exactly 12, so 5 ft 11 in becomes 6 ft
        // 0 in; a typed inch value of 12 or more just keeps growing.
        if (inch == 12) {
            feet++;
            inch = 0;
        }
        height[0] = feet;
        height[1] = inch;

        return height;

    }

    /**
     * This method decreases the height by one inch, borrowing from feet and never going below zero
     */
    public int[] decrFeetInch(int feet, int inch) {

        int[] height = new int[2];
        inch--;
        // Borrowing happens only when feet remain, so 5 ft 0 in becomes 4 ft 11 in.
        if (inch == -1 && feet!=0) {
            feet--;
            inch = 11;
        }
        height[0] = feet;
        // At 0 ft 0 in the decrement yields -1, which is clamped back to 0, so this step never
        // goes below zero.
        height[1] = inch==-1?0:inch;

        return height;

    }

    /**
     * This method calculate BMI
     */
    public int calculateBMI(double weightValue, String weightUnit, int heightValue){
        double weightInKg=0.0;
        // Any unit other than "lb", including "kg", is treated as kilograms.
        if(weightUnit.equalsIgnoreCase("lb")){
            weightInKg= poundToKg(weightValue);
        }else{
            weightInKg=weightValue;
        }
        // Centimetres become metres before squaring: 70 kg at 170 cm gives 70 / 2.89 = 24.22.
        double bmi=weightInKg/((heightValue/100.0)*(heightValue/100.0));
        // The cast truncates, so 24.22 returns 24. With zero height the division gives infinity,
        // which the cast turns into Integer.MAX_VALUE, or NaN when the weight is also zero, which
        // becomes 0.
        return (int) bmi;
    }


}
