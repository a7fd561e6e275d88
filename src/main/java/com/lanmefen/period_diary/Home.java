/*
 * Shows the start screen, where the user picks the app language and then either registers or
 * restores data. The saved language code is read from preferences and applied before the layout is
 * inflated, and the matching radio button is checked. Picking another language stores the new code
 * and restarts the screen, so the next onCreate applies it. The new-user path passes a numeric
 * language id to the next screen; the restore path passes nothing.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanmefen.period_diary.utility.Utilities;

public class Home extends AppCompatActivity {
    RelativeLayout relativeLayout;
    RadioGroup radioGroup;
    RadioButton radioButton_Arabic;
    RadioButton radioButton_French;
    RadioButton radioButton_English;
    Button button_NewUser;
    Button button_RestoreData;
    /**
     * Numeric id for the stored language, set in onCreate: en gives 1, fr gives 2 and ar gives 3.
     * A stored value other than these three leaves it at 0 and checks no button.
     */
    int languageId;
    private SharedPreferences shp;
    private Utilities util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        util = new Utilities();

        // Private preferences file; the key "radioButton" holds the language code and defaults to
        // "en" when absent.
        shp = getSharedPreferences("mayaSharePref", MODE_PRIVATE);
        String radioLang = shp.getString("radioButton", "en");
        // The locale is changed before super.onCreate and setContentView so that the inflated
        // layout already uses the chosen language's resources.
        util.changelocale(Home.this, radioLang);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        relativeLayout = (RelativeLayout) findViewById(R.id.parent_home_relativelayout);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioButton_Arabic = (RadioButton) findViewById(R.id.radioButton_Arabic);
        radioButton_French = (RadioButton) findViewById(R.id.radioButton_Francais);
        radioButton_English = (RadioButton) findViewById(R.id.radioButton_English);

        button_NewUser = (Button) findViewById(R.id.button_newuser);
        button_RestoreData = (Button) findViewById(R.id.btn_restoredata);

        // The button is checked here, before the group's listener is attached below, so this
        // initial selection does not save and restart the screen in a loop.
        if (radioLang.equalsIgnoreCase("en")) {
            radioButton_English.setChecked(true);
            languageId = 1;
        } else if (radioLang.equalsIgnoreCase("ar")) {
            radioButton_Arabic.setChecked(true);
            languageId = 3;
        } else if (radioLang.equalsIgnoreCase("fr")) {
            radioButton_French.setChecked(true);
            languageId = 2;
        }
        button_NewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home.this, Register.class);
                intent.putExtra("languageId", languageId);
                startActivity(intent);
            }
        });
        button_RestoreData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home.this, LogIn.class);
                startActivity(intent);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case stores the code with apply, which writes in the background, then
                // starts a fresh Home and finishes this one. The new instance reads the code in
                // onCreate and switches locale. For example, picking Arabic stores "ar", so after
                // the restart languageId is 3.
                SharedPreferences.Editor editor = shp.edit();
                switch (checkedId) {
                    case R.id.radioButton_English:
                        radioButton_Arabic.setChecked(false);
                        radioButton_French.setChecked(false);
                        editor.putString("radioButton", "en");
                        editor.apply();
                        startActivity(new Intent(Home.this, Home.class));
                        finish();
                        break;
                    case R.id.radioButton_Arabic:
                        radioButton_English.setChecked(false);
                        radioButton_French.setChecked(false);
                        editor.putString("radioButton", "ar");
                        editor.apply();
                        startActivity(new Intent(Home.this, Home.class));
                        finish();
                        break;
                    case R.id.radioButton_Francais:
                        radioButton_English.setChecked(false);
                        radioButton_Arabic.setChecked(false);
                        editor.putString("radioButton", "fr");
                        editor.apply();
                        startActivity(new Intent(Home.this, Home.class));
                        finish();
                        break;
                }

            }
        });
    }

    /**
     * These lifecycle overrides only defer to the superclass.
     */
    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
