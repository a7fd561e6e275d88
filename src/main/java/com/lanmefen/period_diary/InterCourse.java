/*
 * Lets the user mark intercourse on one calendar date as protected or unprotected and saves that
 * choice. The date, a flag for showing the condom choice and a status come from the starting
 * intent. When a stored row exists for the date, it replaces the status and sets which choice is
 * highlighted. The two buttons only change cOption and the highlight. Saving happens when the
 * toolbar's navigation icon is pressed: saveinDb inserts a new row or updates the loaded one,
 * chosen by the save flag.
 */
package com.lanmefen.period_diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmefen.period_diary.database.action.Action_Intercourse;
import com.lanmefen.period_diary.database.model.Intercourse;

public class InterCourse extends AppCompatActivity
{
    LinearLayout linearLayoutUnprotect;
    LinearLayout linearLayoutProtect;
    Toolbar toolbar;
    TextView textViewUnProtect;
    TextView textViewProtect;
    ImageButton imageButtonUnProtect;
    ImageButton imageButtonProtect;
    LinearLayout linearLayoutCondom;
    /**
     * Status saved with the row. It comes from the intent and is replaced by the stored status
     * when a row exists.
     */
    String inter_Course;
    /**
     * cOption holds "true" for protected, "false" for unprotected, or null when no row exists and
     * no button was pressed.
     */
    String cOption,myStatus;
    String cal_Date;
    String checkCoption;
    /**
     * Id of the loaded row, which stays 0 for a new date.
     */
    int myId;
    /**
     * Becomes true only when a stored row is found, which makes saveinDb update instead of insert.
     */
    boolean save = false;

    Action_Intercourse action_intercourse;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_course);
        toolbar = (Toolbar) findViewById(R.id.toolbar_Intercousre);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this navigation icon saves, and saveinDb runs before the screen is left.
                saveinDb();
                onBackPressed();
            }
        });

        // Views in LayoutCondom
        linearLayoutUnprotect = (LinearLayout) findViewById(R.id.myLlUnprotect);
        linearLayoutProtect = (LinearLayout) findViewById(R.id.myLlProtect);
        textViewUnProtect = (TextView) findViewById(R.id.textView_Unprotected);
        textViewProtect = (TextView) findViewById(R.id.textView_Protected);
        imageButtonUnProtect = (ImageButton) findViewById(R.id.imageButton_Unprotected);
        imageButtonProtect = (ImageButton) findViewById(R.id.imageButton_Protected);
        linearLayoutCondom = (LinearLayout) findViewById(R.id.linearLayoutCondom);
        // The choice is hidden by default and shown below only for the string "true".
        linearLayoutCondom.setVisibility(View.GONE);

        // getting data from the intent
        cal_Date = getIntent().getStringExtra("c_date");
        checkCoption = getIntent().getStringExtra("coption");
        inter_Course = getIntent().getStringExtra("intercourse");

        // The coption extra must be present, since equals is called on it. Any value other than
        // "true" keeps the choice hidden.
        if (checkCoption.equals("true"))
        {
            linearLayoutCondom.setVisibility(View.VISIBLE);
        } else {
            linearLayoutCondom.setVisibility(View.GONE);
        }

        // get data from db
        action_intercourse = new Action_Intercourse(InterCourse.this);
        // An id above 0 marks a row found for this date.
        Intercourse intercourse = action_intercourse.getInterCourseDbData(cal_Date);

        if (intercourse.getId() > 0) {
            save = true;
            inter_Course = intercourse.getStatus();
            myId = intercourse.getId();

            cOption = intercourse.getCondomOpotion();
            // "true" highlights protected; any other value, or none, highlights unprotected.
            if ("true".equals(cOption)) {
                textViewUnProtect.setTextColor(getResources().getColor(R.color.black));
                textViewProtect.setTextColor(getResources().getColor(R.color.white));
                imageButtonProtect.setImageResource(R.drawable.protected_white);
                imageButtonUnProtect.setImageResource(R.drawable.unprotected_color);
                linearLayoutProtect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                linearLayoutUnprotect.setBackgroundColor(getResources().getColor(R.color.layoutbg));
            } else {
                textViewUnProtect.setTextColor(getResources().getColor(R.color.white));
                textViewProtect.setTextColor(getResources().getColor(R.color.black));
                imageButtonUnProtect.setImageResource(R.drawable.unprotected);
                imageButtonProtect.setImageResource(R.drawable.protected_);
                linearLayoutUnprotect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                linearLayoutProtect.setBackgroundColor(getResources().getColor(R.color.layoutbg));
            }
        }

        // Button unprotected
        imageButtonUnProtect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping changes only the state and the colors; nothing is written until
                // saveinDb.
                cOption = "false";
                textViewUnProtect.setTextColor(getResources().getColor(R.color.white));
                textViewProtect.setTextColor(getResources().getColor(R.color.black));
                imageButtonUnProtect.setImageResource(R.drawable.unprotected);
                imageButtonProtect.setImageResource(R.drawable.protected_);
                linearLayoutUnprotect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                linearLayoutProtect.setBackgroundColor(getResources().getColor(R.color.layoutbg));
            }
        });

        // Button protected
        imageButtonProtect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cOption = "true";
                textViewUnProtect.setTextColor(getResources().getColor(R.color.black));
                textViewProtect.setTextColor(getResources().getColor(R.color.white));
                imageButtonProtect.setImageResource(R.drawable.protected_white);
                imageButtonUnProtect.setImageResource(R.drawable.unprotected_color);
                linearLayoutProtect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                linearLayoutUnprotect.setBackgroundColor(getResources().getColor(R.color.layoutbg));
            }
        });

    }

    // insert or update data into db
    public void saveinDb()
    {
        boolean check;
        Action_Intercourse action_intercourse = new Action_Intercourse(InterCourse.this);
        Intercourse intercourse = new Intercourse();
        // myId is 0 for a new row; otherwise it is the loaded row's id, which the update uses.
        intercourse.setId(myId);
        intercourse.setStatus(inter_Course);
        intercourse.setCondomOpotion(cOption);
        intercourse.setDate(cal_Date);

        // A date with no stored row is inserted and a loaded one is updated. Both calls return
        // whether the write worked.
        if (!save)
        {
             check = action_intercourse.insert(intercourse);
        } else
        {
             check = action_intercourse.updateIntercourse(intercourse);
        }
        // On success a long toast confirms the save and the screen is left. On failure the screen
        // stays open with an error toast.
        if (check)
        {
           Toast.makeText(InterCourse.this, getString(R.string.datasavesucesfuly), Toast.LENGTH_LONG).show();
            onBackPressed();
        } else
        {
            Toast.makeText(InterCourse.this, getString(R.string.datasaveerr), Toast.LENGTH_LONG).show();
        }
    }
}
