/*
 * Shows one switch for pregnancy status and stores it as 1 (on) or 0 (off) in a Pregnancy_Status
 * row. onCreate loads the first stored row, if any, and sets the switch from it. Every later
 * toggle writes at once: the first write inserts a row, and the writes after it update that row
 * through the shared pregnancy_status object.
 */
package com.lanmefen.period_diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import com.lanmefen.period_diary.database.action.Action_PregnancyStatus;
import com.lanmefen.period_diary.database.model.Pregnancy_Status;

import java.util.ArrayList;

public class Pregnancy extends AppCompatActivity {

    Toolbar toolbar;
    SwitchCompat switchCompatPregnant;
    Action_PregnancyStatus action_pregnancyStatus;
    /**
     * Holds either the loaded row or a new empty one; the listener changes this same object, so
     * the id it carries is the id used for updates.
     */
    Pregnancy_Status pregnancy_status;
    int p_status;
    /**
     * Starts false, is set true when a row is loaded, and otherwise takes the result of the first
     * insert.
     */
    boolean save;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy);
        toolbar=(Toolbar)findViewById(R.id.toolbar_Pragnancy);
        toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        switchCompatPregnant=(SwitchCompat)findViewById(R.id.switch_Iampregnant);
        action_pregnancyStatus=new Action_PregnancyStatus(Pregnancy.this);
        pregnancy_status=new Pregnancy_Status();
        ArrayList<Pregnancy_Status> ps=action_pregnancyStatus.getPregnancyStatusDbData();
        // Only the first stored row is used.
        if(ps.size() > 0)
        {
            save=true;
            pregnancy_status=ps.get(0);
            int pstatus1=pregnancy_status.getPregnancyStatus();
            if(pstatus1==1)
            {
                // The switch is set before the listener is attached below, so loading the stored
                // value does not cause a write.
                switchCompatPregnant.setChecked(true);
            }
            else
            {
                switchCompatPregnant.setChecked(false);
            }
        }


        switchCompatPregnant.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored row, with its id, so updatePStatus finds it; after the first insert the
                // row is read back for its id.
                Pregnancy_Status ps=pregnancy_status;
                if(isChecked)
                {
                    p_status=1;
                    ps.setPregnancyStatus(p_status);
                    if(save == false)
                    {
                        // If the insert returns false, save stays false and the next toggle tries
                        // to insert again.
                        save=action_pregnancyStatus.insertPregnancyStatus(ps);
                        ps.setId(action_pregnancyStatus.getPregnancyStatusDbData().get(0).getId());
                    }
                    else
                    {
                        action_pregnancyStatus.updatePStatus(ps);
                    }
                }
                else
                {
                    // Unchecked is stored as 0, the same value the loading code treats as not
                    // pregnant.
                    p_status=0;
                    ps.setPregnancyStatus(p_status);
                    if(save == false)
                    {
                        save=action_pregnancyStatus.insertPregnancyStatus(ps);
                        ps.setId(action_pregnancyStatus.getPregnancyStatusDbData().get(0).getId());
                    }
                    else
                    {
                        action_pregnancyStatus.updatePStatus(ps);
                    }
                }
            }
        });
    }

}
