/*
 * Shows the symptoms for a single date and lets the user rate each one. onCreate sets up a toolbar
 * whose navigation icon acts as back, loads symptom names and icons from resources, and reads the
 * date from the "c_date" intent extra. It passes all of these to AddNoteSymptomps_Adapter with
 * type "symptoms", which filters the list to enabled entries and stores each rating.
 */
package com.lanmefen.period_diary;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

public class AddNote_Symptomps extends AppCompatActivity {
    ListView listViewSymptomps;
    Toolbar toolbar;
    String [] namesSymptomps;
    TypedArray imagesSymptomps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note__symptomps);
        toolbar=(Toolbar) findViewById(R.id.toolbar_SymptomsAddNote);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon is replaced after home-as-up is enabled; clicking it runs
        // onBackPressed, like the back key.
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listViewSymptomps=(ListView)findViewById(R.id.listViewSymtopmsAddNote);
        Resources res=getResources();
        namesSymptomps=res.getStringArray(R.array.symptomps_names);
        // symptoms_icons must follow the order of symptomps_names, since the adapter pairs a name
        // and an icon by index.
        imagesSymptomps=res.obtainTypedArray(R.array.symptoms_icons);
        // The date from the caller's intent keys every symptom rating loaded and saved by the
        // adapter.
        String date=getIntent().getStringExtra("c_date");
        listViewSymptomps.setAdapter(new AddNoteSymptomps_Adapter(this,namesSymptomps,imagesSymptomps,"symptoms",date));

    }


}
