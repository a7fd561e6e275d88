/*
 * Displays a fixed feedback and suggestion layout; onCreate only inflates it and attaches no
 * listeners or data.
 */
package com.lanmefen.period_diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class Settings_FeedBack_Sugestion extends AppCompatActivity {
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings__feed_back__sugestion);
    }
}
