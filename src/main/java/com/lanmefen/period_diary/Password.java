/*
 * Shows the pin saved in the mayaSharePref preferences and opens the new-password screen when the
 * password label is tapped. The toolbar's navigation icon acts as back.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the stored pin and opens NewPassword from the password label.
 */
public class Password extends AppCompatActivity {

    Toolbar toolbar;
    TextView textViewPassword, textViewPin;
    String pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        toolbar = (Toolbar) findViewById(R.id.toolbar_Password);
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

        // MODE_PRIVATE limits the preference file to this app.
        SharedPreferences sharedPreferences = getSharedPreferences("mayaSharePref", MODE_PRIVATE);
        // An empty string is shown when no pin has been saved under pinCode.
        pin = sharedPreferences.getString("pinCode", "");

        textViewPassword = (TextView) findViewById(R.id.textView_Password);
        textViewPin = (TextView) findViewById(R.id.textView_Pin);

        // The pin is read only in onCreate, so a pin saved while this screen sits on the back
        // stack is not shown until it is recreated.
        textViewPin.setText(pin);

        textViewPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // This screen stays on the back stack, so returning from NewPassword lands here
              // again.
              startActivity(new Intent(Password.this,NewPassword.class));
            }
        });
    }
}
