/*
 * Shows a confirmation form with name, mobile and email inputs, under a toolbar whose navigation
 * icon acts as back. Pressing the confirm button opens the MayaBasic screen and closes this one.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class SocialConform extends AppCompatActivity {
    EditText editTextConfrmName,editTextConfrmMob,editTextConfrmEmail;
    Button buttonConfrm;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_conform);
        editTextConfrmName=(EditText)findViewById(R.id.inputConformEmail);
        editTextConfrmMob=(EditText)findViewById(R.id.inputConfmMob);
        editTextConfrmEmail=(EditText)findViewById(R.id.inputConfmEmail);
        buttonConfrm=(Button)findViewById(R.id.button_Conform);
        toolbar=(Toolbar)findViewById(R.id.toolbar_Sc);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        // Routes the toolbar icon through onBackPressed so it matches the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { onBackPressed(); }
        });
        buttonConfrm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(SocialConform.this,MayaBasic.class));
                // finish removes this form from the back stack, so back from MayaBasic does not
                // return to it.
                SocialConform.this.finish();
            }
        });
    }
}
