/*
 * Serves as the settings hub. onCreate inflates the layout and sets up a toolbar whose navigation
 * icon acts as back. It then looks up each label and table row and gives most of them a click
 * listener that opens another screen. Most rows start a screen of this app by explicit intent. The
 * feature-request row instead builds an email intent, the share row sends plain text, and the rate
 * row hands off to the RateThisApp dialog. Before the listeners are wired, the stored user
 * accounts are read once so the active user's name can appear in the header label.
 */
package com.lanmefen.period_diary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.kobakei.ratethisapp.RateThisApp;
import com.lanmefen.period_diary.database.action.Action_UserAccount;
import com.lanmefen.period_diary.database.model.AddUser;

import java.util.ArrayList;

public class Settings_All extends AppCompatActivity{
    Toolbar toolbar;
    boolean saveName=false;
    /**
     * Labels of the cycle section; each one opens its own settings screen when tapped.
     */
    TextView textViewPlength,textViewClength,textViewOF,textViewPregnancy,textViewReminder,textViewTheme,textViewAddAnatherUser;
    TextView textViewUserName;
    /**
     * Rows of the general, support and sharing sections. They are looked up by id in onCreate, so
     * a row missing from the layout gives null and the later setOnClickListener call throws.
     */
    TableRow tableRowSmile,tableRowBackUpRestore,tableRowPassword,tableAdduser,
            tableRowlanguage,tableRowMetric,tableRowShowStatus,tableRowCommunity,tableRowVideoTutorial,
            tableRowBugReportFeedBack,tableRowRequestNewFeature,tableRowHelpUsTranslate,tableRowRateUsOnGooglePlay,
            tableRowShareWithFrnd,tableRowForum;
    /**
     * Database helper built with this activity as its context; in this class it is used only in
     * onCreate to read the user accounts.
     */
    Action_UserAccount action_userAccount;
    AddUser addUser;
    String userName;
    SharedPreferences shp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_test_setting);
        toolbar=(Toolbar)findViewById(R.id.toolbar_AllSetting);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar's action bar only because setSupportActionBar
        // was just called with it. The up arrow it enables is then given the custom icon set
        // below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        // The navigation icon goes through onBackPressed, so it behaves like the system back key
        // and returns to whichever screen started this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { onBackPressed(); } });
        textViewPlength=(TextView)findViewById(R.id.textView_PLength);
        textViewClength=(TextView)findViewById(R.id.textView_CLength);
        textViewOF=(TextView)findViewById(R.id.textView_OF);
        textViewPregnancy=(TextView)findViewById(R.id.textView_Pregnancy);
        textViewReminder=(TextView)findViewById(R.id.textView_Reminders);
        textViewTheme=(TextView)findViewById(R.id.textView_Theme);
        textViewAddAnatherUser=(TextView)findViewById(R.id.textView_AddAnatherUser);
        textViewUserName=(TextView)findViewById(R.id.textView_user);
        tableRowSmile=(TableRow)findViewById(R.id.tableRowSmile);
        tableRowBackUpRestore=(TableRow)findViewById(R.id.tableRowBackupRestore);
        tableRowPassword=(TableRow)findViewById(R.id.tableRowPassword);
        tableAdduser=(TableRow)findViewById(R.id.tableRowAddUser);
        tableRowlanguage=(TableRow)findViewById(R.id.tableRow_Language);
        tableRowMetric=(TableRow)findViewById(R.id.tableRowMetric);
        tableRowShowStatus=(TableRow)findViewById(R.id.tableRowShowStatus);
        tableRowCommunity=(TableRow)findViewById(R.id.tableRowCommunity);
        tableRowVideoTutorial=(TableRow)findViewById(R.id.tableRow_VideoTutorial);
        tableRowBugReportFeedBack=(TableRow)findViewById(R.id.tableRow_BugReportFeedBack);
        tableRowRequestNewFeature=(TableRow)findViewById(R.id.tableRow_RequestNewFeature);
        tableRowHelpUsTranslate=(TableRow)findViewById(R.id.tableRow_HelpUsTranslate);
        tableRowRateUsOnGooglePlay=(TableRow)findViewById(R.id.tableRowBugReport_RateusonGooglePlay);
        tableRowShareWithFrnd=(TableRow)findViewById(R.id.tableRow_SharewithFriend);
        tableRowForum=(TableRow)findViewById(R.id.tableRow_Forum);

        action_userAccount=new Action_UserAccount(this);
        addUser=new AddUser();
        // Reads every stored account. With an empty list, the user label keeps whatever text the
        // layout gives it and saveName stays false.
        ArrayList<AddUser> addUsers= action_userAccount.getAdduserDbData();
        if(addUsers.size()>0)
        {
            saveName=true;
            // The shown name comes from a separate query rather than from the list just read; the
            // list only decides whether to query at all.
            String myActiveUser=action_userAccount.getActiveUserName(1);
            textViewUserName.setText(myActiveUser);
        }

        // Each listener from here on starts one screen of this app on top of this one without
        // finishing this activity, so back returns here.
        textViewPlength.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { Intent intent=new Intent(Settings_All.this,Period_Length.class);
                startActivity(intent); } });

        textViewClength.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { Intent intent=new Intent(Settings_All.this,Cycle_Length.class);
                startActivity(intent); } });

        textViewOF.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { Intent intent=new Intent(Settings_All.this,Ovulation_Fertile.class);
                startActivity(intent); } });
        textViewPregnancy.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { Intent intent=new Intent(Settings_All.this,Pregnancy.class);
                startActivity(intent); } });
        textViewReminder.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { Intent intent=new Intent(Settings_All.this,Reminder.class);
                startActivity(intent); } });
        textViewTheme.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { Intent intent=new Intent(Settings_All.this,Theme.class);
                startActivity(intent); } });
        textViewAddAnatherUser.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { startActivity(new Intent(Settings_All.this,UserAccount.class));
            } });
        tableRowSmile.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(Settings_All.this,Symptoms.class);
                startActivity(intent); } });
        tableRowBackUpRestore.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { Intent intent=new Intent(Settings_All.this,Backup_Restore.class);
                startActivity(intent); } });

        tableRowPassword.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(Settings_All.this,Password.class);
                startActivity(intent); } });
        tableAdduser.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View v) {
            } });

        tableRowlanguage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(Settings_All.this,Language.class);
                startActivity(intent); } });
        tableRowMetric.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(Settings_All.this,Metric_Imperial_Units.class);
                startActivity(intent); } });
        tableRowShowStatus.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(Settings_All.this,Show_Hide_Options.class);
                startActivity(intent); } });
        tableRowCommunity.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(Settings_All.this,Community.class);
                startActivity(intent); } });
        tableRowVideoTutorial.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(Settings_All.this,VideoTutorial.class);
                startActivity(intent); } });
        tableRowBugReportFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {Intent intent=new Intent(Settings_All.this,Settings_FeedBack_Sugestion.class);
                startActivity(intent); } });
        tableRowRequestNewFeature.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // EXTRA_EMAIL expects a String array, which is why the single recipient is wrapped
                // in one.
                String[] TO = {"feedback@mail.example"};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                // The message/rfc822 type narrows the offered apps to those that handle mail.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "I would like more features");;

                try {
                    // The chooser lets the user pick a mail app on each tap. If no activity can
                    // take the intent, the catch shows a short toast instead of letting the
                    // exception end the activity.
                    startActivity(Intent.createChooser(emailIntent, "Request Feature"));

                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Settings_All.this, getString(R.string.emailerror), Toast.LENGTH_SHORT).show();
                }

            } });
        tableRowHelpUsTranslate.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            { Intent intent=new Intent(Settings_All.this,HelpUsTranslate.class);
                startActivity(intent);
            } });
        tableRowRateUsOnGooglePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showRateDialog opens the library's rating dialog at once on every tap; nothing
                // here checks whether it was shown before.
                RateThisApp.showRateDialog(Settings_All.this);
            }
        });
        tableRowShareWithFrnd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            {
                // Shares a fixed store link as plain text; any app accepting text/plain can be
                // picked, and the chooser title is a literal string rather than a resource.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/dev?id=0000000000000000000");
                startActivity(Intent.createChooser(share, "Share with friends"));
            } });
        tableRowForum.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            { Intent intent=new Intent(Settings_All.this,Forum.class);
                startActivity(intent);
            } });
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
