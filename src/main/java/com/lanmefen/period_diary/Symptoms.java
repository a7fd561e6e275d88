/*
 * Works as a menu screen with a moods entry and a symptoms entry. Tapping either the table row or
 * the text label of an entry starts the same activity, Moods or Symptoms_Config. The toolbar
 * navigation icon goes back. All views are looked up and wired once, in onCreate.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

public class Symptoms extends AppCompatActivity {

    Toolbar toolbar;
    TextView textViewSymptoms,textViewMoods;
    TableRow tableRowMoods,tableRowSymptoms;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptoms);

        toolbar=(Toolbar)findViewById(R.id.toolbar_Symptoms);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run, so this
        // call must stay above the display settings below.
        setSupportActionBar(toolbar);

        textViewSymptoms=(TextView)findViewById(R.id.textView_Symptoms);
        textViewMoods=(TextView)findViewById(R.id.textView_Mood);
        tableRowMoods=(TableRow)findViewById(R.id.tableRowMoods);
        tableRowSymptoms=(TableRow)findViewById(R.id.tableRowSymptoms);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);

        // Up navigation just runs onBackPressed, so it returns to whichever screen started this
        // one rather than to a fixed parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The row and its label each get their own listener with the same target, so a tap opens
        // the screen whether the row or the text view handles the click.
        tableRowMoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Symptoms.this,Moods.class));
            }
        });
        tableRowSymptoms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Symptoms.this,Symptoms_Config.class));
            }
        });

        textViewSymptoms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Symptoms.this,Symptoms_Config.class));
            }
        });
        textViewMoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Symptoms.this,Moods.class));
            }
        });
    }
}
