/*
 * Shows the calendar configuration screen: it inflates the layout, installs the toolbar as the
 * action bar with an up arrow, and sends taps on the toolbar's navigation icon to onBackPressed so
 * the icon acts like the system back button.
 */
package com.lanmefen.period_diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class Calender_Configuration extends AppCompatActivity {

    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender__configuration);

        toolbar=(Toolbar)findViewById(R.id.toolbar_Ccinfig);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setSupportActionBar(toolbar);
        // Set after the action bar setup so this custom icon replaces the default up arrow.
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
