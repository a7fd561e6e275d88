/*
 * Opens a screen that lists moods, each with an icon and a checkbox whose state is saved per mood.
 * The toolbar's navigation icon acts as back, and the rows come from MoodLstViewAdapter in moods
 * mode.
 */
package com.lanmefen.period_diary;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

public class Moods extends AppCompatActivity {

    Toolbar toolbar;
    ListView listViewMoods;
    String[] namesMoods;
    TypedArray imagesMoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moods);
        toolbar = (Toolbar) findViewById(R.id.toolbar_Moods);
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
        listViewMoods = (ListView) findViewById(R.id.listView_Moods);
        Resources res = getResources();
        // Names and icons are two resource arrays matched by index, so entry i of moods_names is
        // shown with entry i of moods_icons.
        namesMoods = res.getStringArray(R.array.moods_names);
        imagesMoods = res.obtainTypedArray(R.array.moods_icons);

        // The type string is compared case-insensitively; a value other than moods or symptoms
        // would give rows that store nothing.
        MoodLstViewAdapter adapter = new MoodLstViewAdapter(this, namesMoods, imagesMoods,"moods");
        listViewMoods.setAdapter(adapter);
    }

}
