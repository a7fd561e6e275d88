package com.lanmefen.period_diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.lanmefen.period_diary.database.action.Action_Period;
import com.lanmefen.period_diary.database.action.Action_Plength;
import com.lanmefen.period_diary.database.model.Period;
import com.lanmefen.period_diary.database.model.Plength;

import java.util.ArrayList;

/**
 * Lists every stored period, one row per start and stop date. Each row's bar shows the period
 * length stored in the period length settings.
 */
public class PeriodDate_Tracker extends AppCompatActivity {

    Toolbar toolbar;
    ListView listViewPeriodTrack;
    Action_Period action_period;
    Action_Plength action_plength;
    int pLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_date_tracker);

        toolbar = (Toolbar) findViewById(R.id.toolbar_PeriodTracker);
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

        listViewPeriodTrack = (ListView) findViewById(R.id.list_PeriodTrack);

        action_period = new Action_Period(this);
        action_plength = new Action_Plength(this);

        // Only the first stored row is used, as on the period length screen. With none stored
        // the bars stay at 0.
        ArrayList<Plength> plength = action_plength.getPlengthDbData();
        if (plength.size() > 0) {
            pLength = plength.get(0).getPlength();
        }

        ArrayList<Period> periods = action_period.getPeriodDbData();
        String[] startDates = new String[periods.size()];
        String[] stopDates = new String[periods.size()];
        for (int i = 0; i < periods.size(); i++) {
            startDates[i] = periods.get(i).getStartDate();
            // A period that has not been stopped yet has no stop date: its row shows none.
            stopDates[i] = periods.get(i).getStopDate();
        }

        listViewPeriodTrack.setAdapter(new PeriodTrack_ListAdapter(this, startDates, stopDates, pLength));
    }
}
