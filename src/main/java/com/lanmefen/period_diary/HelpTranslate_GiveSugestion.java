/*
 * Collects an existing text and a suggested translation, checks that both are filled in, and hands
 * them to a mail app through an ACTION_SEND intent. Both fields are checked on each tap of the
 * report button. When either is empty, the send is skipped and focus moves to a field showing an
 * error. With valid input, sending goes ahead only if Utilities.isConnected reports a connection,
 * and otherwise a snackbar says so; the other button just goes back.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanmefen.period_diary.utility.Utilities;

import java.util.List;

public class HelpTranslate_GiveSugestion extends AppCompatActivity {
    Toolbar toolbar;
    EditText editTextExistingTranslation,editTextSuggestTranslation;
    Button buttonThatsAll,buttonReportUs;
    CoordinatorLayout coordinatorLayout;
    Utilities utilities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_translate__give_sugestion);

        toolbar = (Toolbar) findViewById(R.id.toolbar_GiveSuggestion);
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

        editTextExistingTranslation = (EditText) findViewById(R.id.inputExistingTranslation);
        editTextSuggestTranslation = (EditText) findViewById(R.id.inputSuggestTranslation);
        buttonReportUs = (Button) findViewById(R.id.button_ReportUs);
        buttonThatsAll = (Button) findViewById(R.id.button_Thatsall);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.givesugestion);
        utilities = new Utilities();

        buttonThatsAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        buttonReportUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View focusView = null;
                boolean cancel = false;
                // Clearing old errors first means a field that has been filled in since the last
                // tap loses its message.
                editTextExistingTranslation.setError(null);
                editTextSuggestTranslation.setError(null);
                String textExist = editTextExistingTranslation.getText().toString();
                String textSuggest = editTextSuggestTranslation.getText().toString();
                if(textExist.isEmpty()){
                    editTextExistingTranslation.setError(getString(R.string.mailExist));
                    focusView = editTextExistingTranslation;
                    cancel = true;
                }
                // This field is checked after the first, so when both are empty, focus lands on
                // the suggestion field while both still show errors.
                if(textSuggest.isEmpty()){
                    editTextSuggestTranslation.setError(getString(R.string.mailSuggest));
                    focusView = editTextSuggestTranslation;
                    cancel = true;
                }
                if(cancel){
                    focusView.requestFocus();
                }else{
                    // Each entry gets its label string appended, and both go into the body after
                    // the intro string, one per line.
                    String existWord = editTextExistingTranslation.getText().toString()+getString(R.string.exist);
                    String suggestWord = editTextSuggestTranslation.getText().toString()+getString(R.string.sugeest);
                    if(utilities.isConnected(HelpTranslate_GiveSugestion.this)){
                        String[] emailAddressList = {"translations@mail.example"};
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("plain/text");
                        intent.putExtra(Intent.EXTRA_EMAIL,emailAddressList);
                        intent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.englishtranslation));
                        intent.putExtra(Intent.EXTRA_TEXT,getString(R.string.helptomakemaya)+"\n"+existWord+"\n"+suggestWord);
                        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
                        if(list.size() > 0){
                            startActivity(Intent.createChooser(intent,getString(R.string.sendemail)));
                        }else{
                            Uri uri = Uri.parse("market://details?id=com.google.android.gm");
                            Intent it = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(it);
                        }
                    }else{
                        // When offline, nothing is sent and the typed text stays in the fields.
                        Snackbar snackbar = Snackbar.make(coordinatorLayout,getString(R.string.noInternet),Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
            }
        });

    }
}
