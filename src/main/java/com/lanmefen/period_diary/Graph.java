/*
 * Charts one value per calendar day, read from Action_Height_Weight by date string, and overlays
 * days that fall in windows derived from stored period start dates. onCreate builds the month
 * chart once, and the two view buttons rebuild it by calling getDataSet or getWeekDataSet with the
 * matching label list. Each data set build calls loadFertileDates, which runs getFertileDates for
 * every Period row. getFertileDates returns the wider window and leaves the narrower span in the
 * shared mostFertileDays field, and getDates expands two date strings into each day between them.
 * Every date passes between these methods as text in the "EEE, dd/MM/yyyy" pattern, so a day
 * matches only when both sides format it the same way.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lanmefen.period_diary.database.action.Action_CycleLength;
import com.lanmefen.period_diary.database.action.Action_Height_Weight;
import com.lanmefen.period_diary.database.action.Action_OvulationFertile;
import com.lanmefen.period_diary.database.action.Action_Period;
import com.lanmefen.period_diary.database.model.Cycle_Length;
import com.lanmefen.period_diary.database.model.Ovulation_Fertile;
import com.lanmefen.period_diary.database.model.Period;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Shows a bar chart of daily values from Action_Height_Weight. The month view covers the last 15
 * days and the week view the last 7. Two extra overlay sets mark days that fall inside windows
 * computed from each stored period start. buttonMonth and buttonWeek switch between the two
 * views.
 */
public class Graph extends AppCompatActivity{
    Toolbar toolbar;
    ImageButton imageButtonAddWH;
    BarChart chart;
    Button buttonMonth,buttonWeek;
    /**
     * fDateList is overwritten for each period in loadFertileDates, and afterwards holds the
     * window of the last period processed.
     */
    private List<Date> pDateList,fDateList;
    private ArrayList<String> fertileWindowDates,mostFertileDates;
    private List<Date> mostFertileDays;
    private Action_Height_Weight ahw;
    private Action_Period ap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graph);

        toolbar = (Toolbar) findViewById(R.id.toolbar_Graph);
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

        // The add button is looked up inside the toolbar's own view tree, so it must be part of
        // the toolbar's layout.
        imageButtonAddWH = (ImageButton) toolbar.findViewById(R.id.addWH);

		chart = (BarChart) findViewById(R.id.chart);
        buttonMonth=(Button) findViewById(R.id.button1);
        buttonWeek = (Button) findViewById(R.id.button2);
        // buttonMonth starts highlighted because onCreate draws the month view first. The click
        // handlers below swap the same four colours.
        buttonMonth.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        buttonWeek.setBackgroundColor(getResources().getColor(R.color.white));
        buttonMonth.setTextColor(getResources().getColor(R.color.white));
        buttonWeek.setTextColor(getResources().getColor(R.color.black));

        // These are created before the BarData below is built because getDataSet reads ahw and
        // loadFertileDates reads ap; built any later, they would still be null on the first draw.
        ahw = new Action_Height_Weight(this);
        ap = new Action_Period(this);

        // The 15 labels from getXAxisValues pair with the x indices 0 to 14 used by every entry in
        // getDataSet, so both counts must change together.
        BarData data = new BarData(getXAxisValues(), getDataSet());
        chart.setData(data);
        chart.setDescription(getString(R.string.month));
        // Bars animate on both axes over 2000 ms each time a view is drawn, including on each
        // button tap.
        chart.animateXY(2000, 2000);
        chart.invalidate();

        buttonMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonMonth.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                buttonWeek.setBackgroundColor(getResources().getColor(R.color.white));
                buttonMonth.setTextColor(getResources().getColor(R.color.white));
                buttonWeek.setTextColor(getResources().getColor(R.color.black));
                // The month view is rebuilt from the database on every tap, so it picks up values
                // stored since the last draw.
                BarData data = new BarData(getXAxisValues(), getDataSet());
                chart.setData(data);
                chart.setDescription(getString(R.string.month));
                chart.animateXY(2000, 2000);
                chart.invalidate();
            }
        });

        buttonWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonMonth.setBackgroundColor(getResources().getColor(R.color.white));
                buttonWeek.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                buttonMonth.setTextColor(getResources().getColor(R.color.black));
                buttonWeek.setTextColor(getResources().getColor(R.color.white));
                // Week labels and week sets both use indices 0 to 6, with 6 as today.
                BarData data1 = new BarData(getWeekXAxisValues(),getWeekDataSet());
                chart.setData(data1);
                chart.setDescription(getString(R.string.week));
                chart.animateXY(2000, 2000);
                chart.invalidate();
            }
        });

        imageButtonAddWH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands today's date to Weight under the key c_date, in the same pattern the chart
                // uses for its lookups. The chart is rebuilt only in onCreate and by the view
                // buttons, so a value saved there shows up here only after one of those runs.
                Intent intent = new Intent(Graph.this,Weight.class);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd/MM/yyyy");
                intent.putExtra("c_date",simpleDateFormat.format(new Date()));
                startActivity(intent);
            }
        });
	}

    // x-axis labels for the 15 days of the month view.
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            // %2d pads to width two, so the labels read " 0" to "14"; they are positions, not
            // dates.
            xAxis.add(String.format("%2d", i));
        }
        return xAxis;
    }

    /**
     * Set 1 has a bar for every day. Sets 2 and 3 hold entries only for days found in
     * fertileWindowDates or mostFertileDates, at the same x index, so they line up over set 1.
     */
    private ArrayList<IBarDataSet> getDataSet(){
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd/MM/yyyy");
        ArrayList<IBarDataSet> dataSets = null;

        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        BarEntry x1;
        float val;

        // Starting 15 days back and adding one day before each read puts i = 0 at 14 days ago and
        // i = 14 at today. For example, on the 20th the calendar starts on the 5th and the loop
        // covers the 6th to the 20th.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE,-15);
        String curDate;
        for(int i =0;i<15;i++){
            cal.add(Calendar.DATE,1);
            curDate = sdf.format(cal.getTime());
            // One lookup per day, keyed by the formatted date; the returned float becomes the bar
            // height at index i.
            val = ahw.getValueForChart(curDate);
            x1 = new BarEntry(val, i);
            valueSet1.add(x1);
        }

        ArrayList<BarEntry> valueSet2 = new ArrayList<>();
        ArrayList<BarEntry> valueSet3 = new ArrayList<>();

        // If loadFertileDates throws, the catch skips both overlay loops, so sets 2 and 3 stay
        // empty while set 1 is still returned.
        try {
            loadFertileDates();
            // The calendar is reset to the same start for each overlay loop, so index i names the
            // same day as in set 1.
            cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -15);
            for (int i = 0; i < 15; i++) {
                cal.add(Calendar.DATE, 1);
                curDate = sdf.format(cal.getTime());
                if (fertileWindowDates.contains(curDate)) {
                    // The value is read again rather than taken from set 1, which gives the
                    // overlay bar the same height as the daily bar for that date.
                    val = ahw.getValueForChart(curDate);
                    x1 = new BarEntry(val, i);
                    valueSet2.add(x1);
                }
            }

            cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -15);
            for (int i = 0; i < 15; i++) {
                cal.add(Calendar.DATE, 1);
                curDate = sdf.format(cal.getTime());
                if (mostFertileDates.contains(curDate)) {
                    val = ahw.getValueForChart(curDate);
                    x1 = new BarEntry(val, i);
                    valueSet3.add(x1);
                }
            }
        }catch (ParseException ex){ex.printStackTrace();}

        BarDataSet barDataSet1 = new BarDataSet(valueSet1, getString(R.string.fertile));
        barDataSet1.setColor(getResources().getColor(R.color.green));

        BarDataSet barDataSet2 = new BarDataSet(valueSet2,getString(R.string.fertile));
        barDataSet2.setColor(getResources().getColor(R.color.lightpink));

        BarDataSet barDataSet3 = new BarDataSet(valueSet3,getString(R.string.ovulation));
        barDataSet3.setColor(getResources().getColor(R.color.yellow));

        // The order of these adds fixes the data set indices 0, 1 and 2 in the chart.
        dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        dataSets.add(barDataSet3);

        return dataSets;
    }

    /**
     * Same steps as getDataSet over the last 7 days: index 0 is six days ago and index 6 is today,
     * matching getWeekXAxisValues.
     */
    private ArrayList<IBarDataSet> getWeekDataSet(){
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd/MM/yyyy");
        ArrayList<IBarDataSet> dataSets = null;

        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        BarEntry x1;
        float val;

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE,-7);
        String curDate;
        for(int i =0;i<7;i++){
            cal.add(Calendar.DATE,1);
            curDate = sdf.format(cal.getTime());
            val = ahw.getValueForChart(curDate);
            x1 = new BarEntry(val, i);
            valueSet1.add(x1);
        }

        ArrayList<BarEntry> valueSet2 = new ArrayList<>();
        ArrayList<BarEntry> valueSet3 = new ArrayList<>();

        // A ParseException here leaves the week overlays empty while the daily set is still
        // returned, as in the month view.
        try {
            loadFertileDates();
            cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -7);
            for (int i = 0; i < 7; i++) {
                cal.add(Calendar.DATE, 1);
                curDate = sdf.format(cal.getTime());
                if (fertileWindowDates.contains(curDate)) {
                    val = ahw.getValueForChart(curDate);
                    x1 = new BarEntry(val, i);
                    valueSet2.add(x1);
                }
            }

            cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -7);
            for (int i = 0; i < 7; i++) {
                cal.add(Calendar.DATE, 1);
                curDate = sdf.format(cal.getTime());
                if (mostFertileDates.contains(curDate)) {
                    val = ahw.getValueForChart(curDate);
                    x1 = new BarEntry(val, i);
                    valueSet3.add(x1);
                }
            }
        }catch (ParseException ex){ex.printStackTrace();}

        BarDataSet barDataSet1 = new BarDataSet(valueSet1, getString(R.string.fertile));
        barDataSet1.setColor(getResources().getColor(R.color.green));

        BarDataSet barDataSet2 = new BarDataSet(valueSet2,getString(R.string.fertile));
        barDataSet2.setColor(getResources().getColor(R.color.lightpink));

        BarDataSet barDataSet3 = new BarDataSet(valueSet3,getString(R.string.ovulation));
        barDataSet3.setColor(getResources().getColor(R.color.yellow));

        dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        dataSets.add(barDataSet3);

        return dataSets;
    }

    /**
     * One label for each index 0 to 6 used by the week data sets, ending on today's weekday as
     * index 6 is today.
     */
    private ArrayList<String> getWeekXAxisValues(){
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add("sun");
        xAxis.add("mon");
        xAxis.add("tue");
        xAxis.add("wed");
        xAxis.add("thu");
        xAxis.add("fri");
        xAxis.add("sat");
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
        Collections.rotate(xAxis, -Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        // Worked example: on Wednesday DAY_OF_WEEK is 4, and rotating left by 4 gives thu, fri,
        // sat, sun, mon, tue, wed, so the last label is today. On Saturday the shift is 7, a full
        // turn that leaves the list unchanged.
        return xAxis;
    }

    /**
     * For each stored period, the full window returned by getFertileDates goes into
     * fertileWindowDates. The narrower span it leaves in mostFertileDays goes into
     * mostFertileDates. Overlapping windows add duplicates, which contains() tolerates.
     */
    private void loadFertileDates() throws ParseException{
        // Both lists are recreated on each call, so every chart build starts from the current
        // Period rows instead of adding to the dates of the previous build.
        mostFertileDates = new ArrayList<>();
        fertileWindowDates = new ArrayList<>();

        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd/MM/yyyy");
        Period period;
        // With no periods, both lists stay empty and neither overlay set gets entries.
        ArrayList<Period> periods = ap.getPeriodDbData();
        for(int i=0;i<periods.size();i++){
            period = periods.get(i);
            String startDate = period.getStartDate();
            // A start date that does not parse with the shared pattern throws ParseException out
            // of here, which ends the loop for all remaining periods.
            fDateList = getFertileDates(startDate);
            for(Date date : fDateList){
                String dt = sdf.format(date);
                fertileWindowDates.add(dt);
            }
            // mostFertileDays is set as a side effect of the getFertileDates call just above, so
            // this loop must stay after it.
            for(Date date : mostFertileDays){
                String dt = sdf.format(date);
                mostFertileDates.add(dt);
            }
        }

    }

    /**
     * Computes one period's window, running from the start date plus cL days through 2 * lP days
     * after that, both ends included. With the defaults cL = 14 and lP = 3, a period starting on
     * the 1st gives the 15th to the 21st, seven dates, and leaves the 17th to the 19th in
     * mostFertileDays.
     */
    private List<Date> getFertileDates(String startDate) throws ParseException{
        int cycleLength=0,cyclelengthAvg=0,oF_LP = 0,oF_LPAvg=0;
        Action_CycleLength action_cycleLength = new Action_CycleLength(this);
        Action_OvulationFertile action_ovulationFertile = new Action_OvulationFertile(this);
        Cycle_Length cl;
        Ovulation_Fertile of;

        // Only the first row of each settings table is read, and both tables are queried again for
        // every period passed in.
        ArrayList<Cycle_Length> c_length = action_cycleLength.getCycleLengthDbData();
        if(c_length.size()>0) {
            cl = c_length.get(0);
            cycleLength = cl.getCycleLength();
            cyclelengthAvg = cl.getAvg();
        }

        ArrayList<Ovulation_Fertile> ovulation_fertiles = action_ovulationFertile.getOvulationFertileDbData();
        if(ovulation_fertiles.size() > 0) {
            of = ovulation_fertiles.get(0);
            oF_LP = of.getFertileDay();
            oF_LPAvg = of.getAvg();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(sdf.parse(startDate));
        // cL is half the stored cycle length, by integer division, only when a length is set and
        // its avg field is 0; otherwise it is 14. A stored length of 29 gives 14, and 30 gives 15.
        int cL ;
        if(cyclelengthAvg==0 && cycleLength != 0)
            cL = cycleLength/2;
        else
            cL = 14;

        // lP follows the same rule with the fertile-day value and a default of 3. A stored value
        // of 8 with avg 0 gives 4, which makes the window end 8 days after its start.
        int lP ;
        if(oF_LPAvg==0 && oF_LP!=0)
            lP = oF_LP/2;
        else
            lP = 3;
        calendar.add(Calendar.DATE,cL);
        String nextFertileDate = sdf.format(calendar.getTime());

        // most fertile days lie inside the fertile window starting here
        mostFertileDays = mostFertile(lP*2,calendar.getTime(),sdf);

        calendar.add(Calendar.DATE,lP*2);
        String nextFertileEnd = sdf.format(calendar.getTime());

        // Going through strings and getDates drops the time of day, so the returned dates fall at
        // the start of each day.
        return getDates(nextFertileDate,nextFertileEnd);
    }

    /**
     * Receives lP * 2, so lp / 2 recovers lP and the span runs from lP - 1 to lP + 1 days after
     * date: three days centred on the middle of the full window. With lP = 3 and date on the 15th,
     * this is the 17th to the 19th; with lP = 1 it covers the whole three-day window.
     */
    private List<Date> mostFertile(int lp , Date date , SimpleDateFormat sdf){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int mostF = (lp/2)-1;
        cal.add(Calendar.DATE,mostF);
        String nextFertileDate = sdf.format(cal.getTime());
        cal.add(Calendar.DATE,2);
        String lastFertileDate = sdf.format(cal.getTime());
        return getDates(nextFertileDate,lastFertileDate);
    }

    /**
     * Returns every day from the first date to the second, both included, parsed with the shared
     * pattern; if the second date is earlier, the list is empty.
     */
    private List<Date> getDates(String dateString1, String dateString2) {
        ArrayList<Date> dates = new ArrayList<>();
        SimpleDateFormat df1 = new SimpleDateFormat("EEE, dd/MM/yyyy");
        Date date1 = null;
        Date date2 = null;

        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // Testing with !after keeps the end date itself, so two equal dates give one entry.
        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }
}
