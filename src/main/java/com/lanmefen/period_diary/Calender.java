package com.lanmefen.period_diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Month calendar. The grid starts on Sunday, with blank cells before day 1. Tapping a day opens
 * AddNote for that date, passed as "c_date" in the "EEE, dd/MM/yyyy" form AddNote parses.
 */
public class Calender extends AppCompatActivity {

    Toolbar toolbar;
    TextView textViewMonth;
    GridView gridViewCalender;
    /**
     * Day 1 of the current month, the month shown.
     */
    Calendar monthShown;
    ArrayList<String> dayList;
    int blankDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);

        toolbar = (Toolbar) findViewById(R.id.toolbar_Calender);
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

        textViewMonth = (TextView) findViewById(R.id.textView_CalenderMonth);
        gridViewCalender = (GridView) findViewById(R.id.gridView_Calender);

        monthShown = Calendar.getInstance();
        monthShown.set(Calendar.DAY_OF_MONTH, 1);
        dayList = new ArrayList<>();
        showMonth();

        gridViewCalender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Blank cells come before day 1, so position blankDays is day 1.
                int day = position - blankDays + 1;
                if (day < 1) {
                    return;
                }
                Calendar chosen = (Calendar) monthShown.clone();
                chosen.set(Calendar.DAY_OF_MONTH, day);
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd/MM/yyyy");
                Intent intent = new Intent(Calender.this, AddNote.class);
                intent.putExtra("c_date", sdf.format(chosen.getTime()));
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the title and the grid for monthShown.
     */
    private void showMonth() {
        textViewMonth.setText(new SimpleDateFormat("MMMM yyyy").format(monthShown.getTime()));

        // Sunday is 1, so a month starting on Wednesday (4) gets 3 blank cells.
        blankDays = monthShown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = monthShown.getActualMaximum(Calendar.DAY_OF_MONTH);

        dayList.clear();
        for (int i = 0; i < blankDays; i++) {
            dayList.add("");
        }
        for (int i = 1; i <= daysInMonth; i++) {
            dayList.add(String.valueOf(i));
        }
        gridViewCalender.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dayList));
    }
}
