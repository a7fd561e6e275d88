/*
 * Shows a screen with email and password fields and a button. The button opens MayaBasic and
 * closes this screen; the field contents are not read here. The toolbar's navigation icon acts as
 * the back key.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Restore extends AppCompatActivity {

    Toolbar toolbar;
    EditText editTextRestoreEmail, editTextRestorePassword;
    Button buttonSignUp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);

        editTextRestoreEmail = (EditText) findViewById(R.id.input_RestoreEmail);
        editTextRestorePassword = (EditText) findViewById(R.id.input_RestorePassword);
        buttonSignUp = (Button) findViewById(R.id.button_SignUp);
        toolbar = (Toolbar)findViewById(R.id.toolbar_Restore);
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

        buttonSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish() removes this screen from the back stack, so pressing back from
                // MayaBasic does not return here.
                startActivity(new Intent(Restore.this, MayaBasic.class));
                finish();
            }
        });
    }
}
