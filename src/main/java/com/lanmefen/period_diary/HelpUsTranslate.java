/*
 * Entry screen for translation help: the toolbar icon goes back, and each of the two buttons opens
 * HelpTranslate_GiveSugestion.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class HelpUsTranslate extends AppCompatActivity {
    Toolbar toolbar;
    Button buttonGiveSugestion,button_Translate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_us_translate);

        toolbar = (Toolbar) findViewById(R.id.toolbar_Helpus);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        // The navigation icon acts as the back key rather than navigating up to a fixed parent
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        buttonGiveSugestion = (Button) findViewById(R.id.button_GS);
        button_Translate = (Button) findViewById(R.id.button_Translate);

        // Both buttons start the same activity with no extras, so the opened screen cannot tell
        // which one was tapped; sending them to different screens means changing one of these two
        // listeners.
        button_Translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HelpUsTranslate.this,HelpTranslate_GiveSugestion.class));
            }
        });

        buttonGiveSugestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HelpUsTranslate.this,HelpTranslate_GiveSugestion.class));
            }
        });

    }
}
