/*
 * Shows the moods for a single date and lets the user rate each one. onCreate sets up a toolbar
 * whose navigation icon acts as back, reads the date from the "c_date" intent extra, and loads
 * mood names and icons from resources. It then hands them to AddNoteSymptomps_Adapter with type
 * "moods", which does the filtering, loading and saving.
 */
package com.lanmefen.period_diary;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

public class AddNote_Moods extends AppCompatActivity {
    ListView listViewMoods;
    Toolbar toolbar;
    String [] namesMoods;
    TypedArray imagesMoods;
    String cal_Date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note__moods);
        toolbar=(Toolbar) findViewById(R.id.toolbar_AddNoteMoods);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon is replaced after home-as-up is enabled, and a click runs
        // onBackPressed so it closes the screen like the back key.
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listViewMoods=(ListView)findViewById(R.id.listView_AddNoteMoods);
        // The caller supplies the date, and it keys every rating the adapter reads or writes.
        cal_Date=getIntent().getStringExtra("c_date");
        Resources res=getResources();
        namesMoods=res.getStringArray(R.array.moods_names);
        // moods_icons must list icons in the same order as moods_names, because the adapter pairs
        // them by index.
        imagesMoods=res.obtainTypedArray(R.array.moods_icons);
        listViewMoods.setAdapter(new AddNoteSymptomps_Adapter(this,namesMoods,imagesMoods,"moods",cal_Date));
    }



}
