/*
 * Shows a settings menu in which each text row starts its own settings screen: symptoms, backup
 * and restore, password, language, units, and show/hide options. None of these rows finishes this
 * activity, so pressing back from any of those screens returns here. The toolbar's navigation icon
 * behaves like the back key.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class SettingsOne extends AppCompatActivity {


    Toolbar toolbar;
    TextView textViewSM, textViewBR, textViewMetric, textViewLO, textViewPwd, textViewAddUser, textViewShowStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_one);
        toolbar = (Toolbar) findViewById(R.id.toolbar_SettingsOne);

        textViewSM = (TextView)findViewById(R.id.textView_SMood);
        textViewBR = (TextView)findViewById(R.id.textView_BackUpRestore);
        textViewPwd = (TextView)findViewById(R.id.textView_Password);
        textViewAddUser = (TextView) findViewById(R.id.textView_AddAnatherUser);
        textViewLO = (TextView)findViewById(R.id.textView_languageoptions);
        textViewMetric =(TextView)findViewById(R.id.textView_Metric);
        textViewShowStatus =(TextView)findViewById(R.id.textView_showstatus);



        // The toolbar must be set as the action bar before getSupportActionBar() can return it for
        // the up-button settings that follow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Replaces the default up arrow with a custom drawable; tapping it runs onBackPressed.
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        textViewSM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "mood" row opens the Symptoms screen, not a screen of its own.
                Intent intent = new Intent(SettingsOne.this, Symptoms.class);
                startActivity(intent);
            }
        });
        textViewBR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingsOne.this, Backup_Restore.class);
                startActivity(intent);

            }
        });
        textViewPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingsOne.this, Password.class);
                startActivity(intent);
            }
        });

        textViewAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        textViewLO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingsOne.this, Language.class);
                startActivity(intent);
            }
        });

        textViewMetric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SettingsOne.this, Metric_Imperial_Units.class);
                startActivity(intent);
            }
        });

        textViewShowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status row opens Show_Hide_Options; like the other rows, it leaves this
                // activity on the stack.
                Intent intent = new Intent(SettingsOne.this, Show_Hide_Options.class);
                startActivity(intent);
            }
        });
    }
}
