/*
 * Lets the user choose the app's display language from three radio buttons. onCreate reads the
 * saved code ("en", "ar" or "fr") from the "mayaSharePref" preferences under "radioButton",
 * defaulting to "en". It applies that code through Utilities.changelocale and checks the matching
 * button. When the selection changes, the listener stores the new code and relaunches this
 * activity, so the next onCreate applies the new locale.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanmefen.period_diary.utility.Utilities;

public class Language extends AppCompatActivity {

    String languagecontainer;

    SharedPreferences shp;
    Toolbar toolbar;
    RadioGroup radioGroup;
    RadioButton radioButton_English, radioButton_Arabic, radioButton_French;
    private Utilities util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        util = new Utilities();
        // The file name and key here must match what LogIn and other screens read, since they
        // share this preference store.
        shp = getSharedPreferences("mayaSharePref",MODE_PRIVATE);
        String radioLang = shp.getString("radioButton", "en");
        // The locale is set before super.onCreate and setContentView so that the layout and
        // strings inflated below already use the chosen language.
        util.changelocale(this, radioLang);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        toolbar = (Toolbar)findViewById(R.id.toolbar_Language);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        radioGroup = (RadioGroup)findViewById(R.id.radio_groupL);
        radioButton_Arabic = (RadioButton)findViewById(R.id.radioButton_ArabicL);
        radioButton_French= (RadioButton)findViewById(R.id.radioButton_FrancaisL);
        radioButton_English= (RadioButton)findViewById(R.id.radioButton_EnglishL);

        // A stored code other than en, ar or fr leaves every button unchecked.
        if(radioLang.equalsIgnoreCase("en")){
            radioButton_English.setChecked(true);
        }else if(radioLang.equalsIgnoreCase("ar")){
            radioButton_Arabic.setChecked(true);
        }else if(radioLang.equalsIgnoreCase("fr")){
            radioButton_French.setChecked(true);
        }

        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The listener is attached only after the initial setChecked above, so restoring the saved
        // choice does not trigger a save-and-restart loop.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SharedPreferences.Editor editor=shp.edit();
                switch (checkedId)
                {
                    case R.id.radioButton_EnglishL:
                        radioButton_Arabic.setChecked(false);
                        radioButton_French.setChecked(false);
                        editor.putString("radioButton","en");
                        // apply updates the in-memory preferences at once, so the relaunched
                        // instance reads the new code even if the disk write has not finished.
                        editor.apply();
                        // A fresh instance is started because the locale is only applied in
                        // onCreate; finish removes this one so Back does not return to the old
                        // language.
                        startActivity(new Intent(Language.this,Language.class));
                        finish();
                        break;
                    case R.id.radioButton_ArabicL:
                        radioButton_English.setChecked(false);
                        radioButton_French.setChecked(false);
                        editor.putString("radioButton","ar");
                        editor.apply();
                        startActivity(new Intent(Language.this,Language.class));
                        finish();
                        break;
                    case R.id.radioButton_FrancaisL:
                        radioButton_English.setChecked(false);
                        radioButton_Arabic.setChecked(false);
                        editor.putString("radioButton","fr");
                        editor.apply();
                        startActivity(new Intent(Language.this,Language.class));
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
