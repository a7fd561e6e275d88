/*
 * Shows the symptom list. The toolbar navigation icon goes back. onCreate reads the symptom names
 * string array and the icons typed array from resources and hands both, with the tag "symptoms",
 * to MoodLstViewAdapter.
 */
package com.lanmefen.period_diary;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

public class Symptoms_Config extends AppCompatActivity {

    Toolbar toolbar;
    String[] namesSymptomps;
    TypedArray imagesSymptomps;
    ListView listViewSymptomps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptoms__config);

        toolbar=(Toolbar)findViewById(R.id.toolbar_SymptomsConfig);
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

        // Both arrays are read once here and passed to the adapter as they are, so changing the
        // listed symptoms means editing these two resources.
        final Resources res=getResources();
        namesSymptomps=res.getStringArray(R.array.symptomps_names);
        imagesSymptomps=res.obtainTypedArray(R.array.symptoms_icons);

        listViewSymptomps=(ListView)findViewById(R.id.listViewSymtopms);
        // The same adapter class receives this activity as its context, and the literal "symptoms"
        // as its last argument.
        listViewSymptomps.setAdapter(new MoodLstViewAdapter(Symptoms_Config.this, namesSymptomps,imagesSymptomps,"symptoms"));




    }
}
