package com.lanmefen.period_diary;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.lanmefen.period_diary.database.action.Action_CycleLength;
import com.lanmefen.period_diary.database.action.Action_Moods;
import com.lanmefen.period_diary.database.action.Action_OvulationFertile;
import com.lanmefen.period_diary.database.action.Action_Period;
import com.lanmefen.period_diary.database.action.Action_Symptoms;
import com.lanmefen.period_diary.database.model.Cycle_Length;
import com.lanmefen.period_diary.database.model.Moods;
import com.lanmefen.period_diary.database.model.Ovulation_Fertile;
import com.lanmefen.period_diary.database.model.Period;
import com.lanmefen.period_diary.database.model.Symptoms;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Home screen: shows the next period date, the next fertile day, a day count and a start/stop
 * button, with bottom navigation to the other screens.
 */
public class MayaBasic extends AppCompatActivity {

    // Animation
    private int mShortAnimationDuration;
    private Animator mCurrentAnimator;

    // Database
    Action_Period action_period;
    Action_CycleLength action_cycleLength;
    Action_OvulationFertile action_ovulationFertile;
    Action_Moods action_moods;
    Action_Symptoms action_symptoms;
    private Period period;

    // Mood Symptomps
    boolean isMood_Symptomps_Intialized;

    // for Gettig last id;
    int lastId;

    // for checking start stop period
    String endDate;
    String startDate;
    /**
     * Static, so the value outlives this activity instance. onResume sets it from the latest
     * period row: true while that row has no stop date.
     */
    static boolean checkStart_stop =false;

    // get the cycle len from database
    int cycleLength;
    int cyclelengthAvg;
    //getting the fertile day from data base
    int oF_LP;
    int oF_LPAvg;

    TextView textViewNextPeriod;
    TextView textViewNextFertile;
    TextView textViewPJS;
    TextView textViewPeriodDays;
    LinearLayout linearLayout_PJS;

    String final_CureentDate;
    int cL;
    int lP;

    private Date nextPeriodDaysLeftDate;


    // Toolbar view
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maya_basic);

        textViewNextPeriod = (TextView) findViewById(R.id.textView_NPeriod);
        textViewNextFertile = (TextView) findViewById(R.id.textView_NFertile);
        textViewPJS = (TextView)findViewById(R.id.textView_PStart);
        textViewPeriodDays = (TextView)findViewById(R.id.textView_PERIOD_DAYS);
        linearLayout_PJS = (LinearLayout)findViewById(R.id.linearLayout_PJS);


        //*************Database******************
        action_period = new Action_Period(this);
        action_cycleLength = new Action_CycleLength(this);
        action_ovulationFertile = new Action_OvulationFertile(this);
        action_moods = new Action_Moods(this);
        action_symptoms = new Action_Symptoms(this);

        // Seeds the active user's mood and symptom tables once, while they are empty: each user
        // has a database of their own.
        isMood_Symptomps_Intialized = !action_moods.getMoodsDbData().isEmpty();
        if(!isMood_Symptomps_Intialized){

            // Moodst
            String moodsList[] = getResources().getStringArray(R.array.moods_names);
            // Each mood takes its array position as its setListPosition value, so the order of
            // R.array.moods_names fixes that mapping for new installs.
            for(int i=0;i<moodsList.length;i++){

                Moods moods = new Moods();
                moods.setListPosition(i);
                moods.setMoodName(moodsList[i]);
                moods.setMoodsStatus(1);
                action_moods.insertMoods(moods);

            }


            // Symptoms
            String symptompsList[] = getResources().getStringArray(R.array.symptomps_names);
            for(int i=0;i<symptompsList.length;i++){

                Symptoms symptoms = new Symptoms();
                symptoms.setListPosition(i);
                symptoms.setName(symptompsList[i]);
                symptoms.setStatus(1);
                action_symptoms.insertSymptoms(symptoms);

            }


        }

        //****************************************


        //================Creating views of AHBottom Navigation===========================

        AHBottomNavigation bottomNavigation = (AHBottomNavigation)findViewById(R.id.bottom_navigation);
        AHBottomNavigationItem item_Calendar = new AHBottomNavigationItem(getString(R.string.basic_Cal),R.drawable.calendar,R.color.bottomtoolbar);
        AHBottomNavigationItem item_Log = new AHBottomNavigationItem(getString(R.string.basic_log),R.drawable.log,R.color.bottomtoolbar);
        AHBottomNavigationItem item_Chart = new AHBottomNavigationItem(getString(R.string.basic_chart),R.drawable.chart,R.color.bottomtoolbar);
        AHBottomNavigationItem item_Settings = new AHBottomNavigationItem(getString(R.string.basic_settings),R.drawable.setting,R.color.bottomtoolbar);

        // Add items
        bottomNavigation.addItem(item_Calendar);
        bottomNavigation.addItem(item_Log);
        bottomNavigation.addItem(item_Chart);
        bottomNavigation.addItem(item_Settings);

        // Set background color
        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#FEFEFE"));

        // Disable the translation inside the CoordinatorLayout
        bottomNavigation.setBehaviorTranslationEnabled(false);

        // Change colors
        bottomNavigation.setAccentColor(Color.parseColor("#F63D56"));
        // An eight-digit colour is read as AARRGGBB, so this one is slightly transparent.
        bottomNavigation.setInactiveColor(Color.parseColor("#f34a4b6e"));

        // Force to tint the drawable
        bottomNavigation.setForceTint(true);
        // Force the titles to be displayed
        bottomNavigation.setForceTitlesDisplay(true);
        // Use colored navigation
        bottomNavigation.setColored(true);
        // Set current item programmatically
        bottomNavigation.setCurrentItem(1);
        // Notification background color
        bottomNavigation.setNotificationBackgroundColor(Color.parseColor("#F63D2B"));

        // Add or remove notification for each item
        bottomNavigation.setNotification("4", 1);
        bottomNavigation.setNotification("", 1);

       //AHBottomNavigation Listeners
      bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
          @Override
          public boolean onTabSelected(int position, boolean wasSelected) {


              // Positions follow the order the items were added: 0 calendar, 1 log, 2 chart,
              // anything else settings.
              if (position == 0) {
                  startActivity(new Intent(MayaBasic.this,Calender.class));
              } else if (position == 1) {
                  startActivity(new Intent(MayaBasic.this,PeriodDate_Tracker.class));
              } else if (position == 2) {
                     startActivity(new Intent(MayaBasic.this,Graph.class));
              }  else {
                  startActivity(new Intent(MayaBasic.this, Settings_All.class));
              }


              return true;
          }
      });

        // this function is called when we move from one to other navigation position.
        bottomNavigation.setOnNavigationPositionListener(new AHBottomNavigation.OnNavigationPositionListener() {
            @Override
            public void onPositionChange(int y) {
            }
        });

        // Opens the screen for starting or stopping the period

        linearLayout_PJS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    Intent i = new Intent(MayaBasic.this,ActivitySetPeriod.class);
                    // The startStop text tells ActivitySetPeriod which action to offer. period can
                    // be null when no row exists yet.
                    if (!checkStart_stop) {

                        i.putExtra("period", period);
                        i.putExtra("startStop", "Period just started!");
                    } else {

                        i.putExtra("period", period);
                        i.putExtra("startStop", "Period Just stop!");
                    }


                    startActivity(i);


            }

        });

    }


    @Override
    public void onPause() {
        // call the superclass method first
        super.onPause();


    }
    @Override
    public void onResume() {
        // call the superclass method first
        super.onResume();

        // Get the last id for checking weather is start or stop
        checkStart_stop = false;
        period = action_period.getLastIdDbData();
        if(period != null){

            if(period.getId()>0){
                lastId = period.getId();
                endDate = period.getStopDate();
                startDate = period.getStartDate();
                // A null or empty stop date means the latest period is still running.
                if((endDate == null) || (endDate.isEmpty())){

                    checkStart_stop = true;
                    // Period allready started so now stop the period
                    textViewPJS.setText(getString(R.string.basic_PStop));
                }else{
                    checkStart_stop = false;
                    // Period just now to start
                    textViewPJS.setText(getString(R.string.basic_PStart));
                }

            }else{
                // Period just now to start
                textViewPJS.setText(getString(R.string.basic_PStart));

            }

        }else{
            // Period just now to start
            textViewPJS.setText(getString(R.string.basic_PStart));


        }
        // *****************Caculate the Next Periods and Fertile day******************

        // get the cycle len from database
        ArrayList<Cycle_Length> c_length = action_cycleLength.getCycleLengthDbData();
        // Only the first row is used. With no rows, the field keeps its earlier value, which is 0
        // on first use.
        if(c_length.size() >0){
            Cycle_Length cl = c_length.get(0);
            cycleLength = cl.getCycleLength();
            cyclelengthAvg = cl.getAvg();
        }
        //getting the fertile day from data base
        ArrayList<Ovulation_Fertile> ovulation_fertiles = action_ovulationFertile.getOvulationFertileDbData();
        if(ovulation_fertiles.size() >0){
            Ovulation_Fertile of = ovulation_fertiles.get(0);
            oF_LP = of.getFertileDay();
            oF_LPAvg = of.getAvg();
        }


        // CURRENT DATE
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");
        final_CureentDate = sdf.format(calendar.getTime()).toUpperCase();


        if((startDate == null) || (startDate.isEmpty())){

            textViewNextPeriod.setText(final_CureentDate);
            textViewNextFertile.setText(final_CureentDate);

        }else{
            // With no average, next period = start + cycleLength days, or + 28 when no length is
            // stored. Calendar.add rolls months: Jan 20 + 28 gives Feb 17.
            if(cyclelengthAvg == 0){
                // Set the calendar to the start date
                try {
                    calendar.setTime(new SimpleDateFormat("EEE, dd/MM/yyyy").parse(startDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Cycle Avg is not calculated yet
                if(cycleLength != 0){
                    // Cycle is found now set the next period date
                    calendar.add(Calendar.DATE,cycleLength);
                }else{
                    // Cycle is not found; so set the Default cycle len 28 aadding to the calender date
                    calendar.add(Calendar.DATE,28);
                }

                textViewNextPeriod.setText(sdf.format(calendar.getTime()).toUpperCase());
                // Kept for setTopBoxPeriodDays, which must run after this assignment.
                nextPeriodDaysLeftDate = calendar.getTime();
            }else{
                // Set the calendar to the start date
                try {
                    calendar.setTime(new SimpleDateFormat("EEE, dd/MM/yyyy").parse(startDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Cycle Avg is found; the default cycle len 28 is added
                calendar.add(Calendar.DATE,28);

                // Set the next period date
                textViewNextPeriod.setText(sdf.format(calendar.getTime()).toUpperCase());
                nextPeriodDaysLeftDate = calendar.getTime();
            }
            // calculateNextFertile runs first. A ParseException there also skips
            // setTopBoxPeriodDays.
            try {
                calculateNextFertile(sdf);

                setTopBoxPeriodDays();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


    }
    @Override
    public void onDestroy() {
        // call the superclass method first
        super.onDestroy();
    }

    // This method convret any int to suffix like integer 2 will be (2ND)
    public static String getInttoSuffix(int number){

        String suffix[] = {"TH","ST","ND","RD","TH","TH","TH","TH","TH","TH"};
        String suffixed = "";
        // 11, 12 and 13 (also 111, 212 …) take "TH" despite ending in 1, 2 or 3.
        switch(number % 100){
            case 11:
            case 12:
            case 13:

                suffixed = number + "TH";
                break;

             default:
                 suffixed = number + suffix[number % 10];

        }
        return suffixed;
    }

    private void onDraw(Canvas canvas) {
    }
    // Days left until the next period, or the current day of the running period
    private void setTopBoxPeriodDays() throws ParseException {
        // CURRENT DATE
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormatStart = new SimpleDateFormat("EEE, dd/MM/yyyy");
        // A stop date means no period is running, so this counts days until
        // nextPeriodDaysLeftDate. toDays truncates toward zero: 2 days 20 hours shows 2. The
        // result turns negative once that date has passed.
        if((endDate != null) && (!endDate.isEmpty())){

            Date date1 = calendar.getTime();
            Date date2 = nextPeriodDaysLeftDate;
            long long_diff = date2.getTime() - date1.getTime();
            int diff = (int) TimeUnit.MILLISECONDS.toDays(long_diff);
            textViewPeriodDays.setText(diff + " " + getString(R.string.nextperiod));

        }else{
            Date date1 = calendar.getTime();
            // startDate must be in "EEE, dd/MM/yyyy" form, otherwise the ParseException reaches
            // onResume.
            Date date2 = dateFormatStart.parse(startDate);
            long long_diff = date1.getTime() - date2.getTime();
            int diff = (int) TimeUnit.MILLISECONDS.toDays(long_diff);

            // +1 makes the start day the "1ST" day. Started 2 days 5 hours ago gives diff 2, shown
            // as "3RD".
            textViewPeriodDays.setText(getInttoSuffix(diff+1) + " "+getString(R.string.daysofperiod));
        }
    }

    // Caculate the fertile days
    private void calculateNextFertile(SimpleDateFormat sdf) throws ParseException {

        // Parses startDate in its stored form. The sdf argument is used only to format the result.
        SimpleDateFormat sdf1 = new SimpleDateFormat("EEE, dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sdf1.parse(startDate));


        if(cyclelengthAvg == 0){

            if(cycleLength!= 0){
                cL = cycleLength/2;
            }else{
                // Devided with default cycle
                cL = 28/2;
            }


        }else{
            // Devided with default cycle
            cL = 28/2;
        }
        if(oF_LPAvg == 0){

            if(oF_LP != 0){
                lP = (oF_LP / 2) ;
            }else{
                // Default lp
                lP = 3;
            }


        }else{
            // Default lp
            lP = 3;
        }

        calendar.add(Calendar.DATE,cL-lP);


        textViewNextFertile.setText(sdf.format(calendar.getTime()).toUpperCase());





    }
}
