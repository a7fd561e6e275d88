/*
 * Edits six on/off display options that are saved together as one ShowHide record. onCreate loads
 * the stored record, copies each flag into an int field and turns on the switches whose flag is 1.
 * Only after that does it attach listeners, which rewrite those fields as 1 or 0 on each toggle.
 * The toolbar's submit button packs the fields into a new ShowHide, inserts it when no saved
 * record was found or updates it otherwise, and reports the result in a snackbar. Two further rows
 * open the symptom and mood configuration screens.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TableRow;

import com.lanmefen.period_diary.database.action.Action_ShowHide;
import com.lanmefen.period_diary.database.model.ShowHide;

public class Show_Hide_Options extends AppCompatActivity{

    Toolbar toolbar;
    TableRow tableRowSymptomps,tableRowMoods;
    ImageButton imageButtonSubmit;
    SwitchCompat switchCompatChanceOfPregnancy,switchCompatCondomOption,switchCompatContraception,switchCompatFuturePeriod,switchCompatInterCourse,switchCompatOvulationFertile;
    Action_ShowHide action_showHide;
    CoordinatorLayout coordinatorLayout;
    /**
     * Becomes true once a stored record with a positive id was loaded; it makes submit update
     * instead of insert.
     */
    boolean save=false;
    /**
     * Each option is held as 1 for on and 0 for off. The fields start at 0, so when nothing was
     * stored and no switch is touched, every option is saved as off. showHides_Id stays 0 when
     * nothing was loaded.
     */
    int interCourse=0,condomoption=0,chancepregnancy=0,ovulationfertile=0,futureperiod=0,
            contraception=0,showHides_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show__hide__options);

        toolbar=(Toolbar)findViewById(R.id.toolbar_ShowHide);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { onBackPressed(); } });
        switchCompatInterCourse=(SwitchCompat)findViewById(R.id.switch_InterCourse);
        switchCompatCondomOption=(SwitchCompat)findViewById(R.id.switch_CondomOption);
        switchCompatChanceOfPregnancy=(SwitchCompat)findViewById(R.id.switch_ChancesOfPregnancy);
        switchCompatOvulationFertile=(SwitchCompat)findViewById(R.id.switch_OvulationFertile);
        switchCompatFuturePeriod=(SwitchCompat)findViewById(R.id.switch_FuturePeriod);
        switchCompatContraception=(SwitchCompat)findViewById(R.id.switch_Contraception);
        tableRowSymptomps=(TableRow)findViewById(R.id.tableRowSymptoms_ShowhideOption);
        tableRowMoods=(TableRow)findViewById(R.id.tableRowMoods_ShowhideOption);

        // The submit button sits inside the toolbar in this layout, so it is looked up through the
        // toolbar view.
        imageButtonSubmit=(ImageButton)toolbar.findViewById(R.id.imageButtonShowHideSubmit);
        coordinatorLayout=(CoordinatorLayout)findViewById(R.id.showhide_Layout);
        tableRowSymptomps.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(Show_Hide_Options.this,Symptoms_Config.class);
                startActivity(intent); }
        });
        tableRowMoods.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {startActivity(new Intent(Show_Hide_Options.this,Moods.class)); }
        });
        action_showHide=new Action_ShowHide(Show_Hide_Options.this);
        // Null means nothing has been saved yet; then every switch keeps its layout default and
        // every field stays 0.
        ShowHide sh=action_showHide.getShowhideDbData();
        if(sh!=null)
        {
            interCourse=sh.getIntrcourse();
            condomoption=sh.getCondomOption();
            chancepregnancy=sh.getPregnancyChance();
            ovulationfertile=sh.getOvulationFertile();
            futureperiod=sh.getFuturePeriod();
            contraception=sh.getContraception();
            showHides_Id=sh.getId();
            // An id of 0 or less counts as not yet saved, so submit will insert rather than
            // update.
            if (showHides_Id > 0) {
                save = true;
            }
            // Only a value of exactly 1 turns a switch on. Any other stored value leaves it off,
            // yet the field keeps that raw value and is written back unchanged unless the switch
            // is toggled. For example, a stored 2 shows as off and saves again as 2.
            if (interCourse == 1) {
                switchCompatInterCourse.setChecked(true);
            }
            if (condomoption == 1) {
                switchCompatCondomOption.setChecked(true);
            }
            if (chancepregnancy == 1) {
                switchCompatChanceOfPregnancy.setChecked(true);
            }
            if (ovulationfertile == 1) {
                switchCompatOvulationFertile.setChecked(true);
            }

            if (futureperiod == 1) {
                switchCompatFuturePeriod.setChecked(true);
            }
            if (contraception == 1) {
                switchCompatContraception.setChecked(true);
            }
        }
        // Listeners are attached after the switches were set from the stored values, so the
        // setChecked calls above trigger none of them; the fields already hold the loaded values
        // anyway.
        switchCompatInterCourse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    interCourse=1;
                }else {interCourse=0;}
            }
        });
        switchCompatCondomOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    condomoption=1;
                }else
                {condomoption=0;}
            }
        });
        switchCompatChanceOfPregnancy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    chancepregnancy=1;
                }else{chancepregnancy=0;}
            }
        });
        switchCompatOvulationFertile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    ovulationfertile=1;
                }else{ovulationfertile=0;}
            }
        });
        switchCompatFuturePeriod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    futureperiod=1;
                }else{futureperiod=0;}
            }
        });
        switchCompatContraception.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    contraception=1;
                }else{contraception=0;}
            }
        });
        imageButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A fresh object carries the loaded id together with the current values; for a
                // first save that id is 0.
                ShowHide showHide=new ShowHide();
                showHide.setId(showHides_Id);
                showHide.setIntrcourse(interCourse);
                showHide.setCondomOption(condomoption);
                showHide.setPregnancyChance(chancepregnancy);
                showHide.setOvulationFertile(ovulationfertile);
                showHide.setFuturePeriod(futureperiod);
                showHide.setContraception(contraception);
                boolean myCheck;
                // Insert or update is chosen by the flag set while loading; both helper calls
                // return whether the write succeeded.
                if(save==false) {
                    myCheck =action_showHide.insertShowHide(showHide);
                }else
                { myCheck =action_showHide.updateShowHide(showHide);
                }
                // On success the snackbar is shown and onBackPressed is called right after it. On
                // failure the screen stays open with the edited values so the user can submit
                // again.
                if(myCheck==true)
                {
                    final Snackbar snackbar= Snackbar.make(coordinatorLayout,getString(R.string.datasavesucesfuly),Snackbar.LENGTH_LONG).setActionTextColor(Color.WHITE).setAction(getString(R.string.okay), new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            onBackPressed();
                        } });
                    snackbar.show();
                    onBackPressed();
                }else {
                    final Snackbar snackbar= Snackbar.make(coordinatorLayout,getString(R.string.datasaveerr),Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } });
        }

    }
