/*
 * Merges four medicine reminder lists into one flat list of AllReminder rows, in the order pill,
 * patch, ring, injection. Each row shows a name, a type tag, a time and an enable switch. When the
 * switch is toggled, updateDataBase uses the row's type tag to pick the matching table and writes
 * the new status under the row's id. The adapter then calls onUpdateAdapter(true) on the owner so
 * the lists can be rebuilt. The tag strings set in getAlertList must match those checked in
 * updateDataBase.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanmefen.period_diary.database.action.Action_ContraceptivePill;
import com.lanmefen.period_diary.database.action.Action_Inject;
import com.lanmefen.period_diary.database.action.Action_Patch;
import com.lanmefen.period_diary.database.action.Action_VRing;
import com.lanmefen.period_diary.database.model.AllReminder;
import com.lanmefen.period_diary.database.model.Contraceptive_Pill;
import com.lanmefen.period_diary.database.model.Inject;
import com.lanmefen.period_diary.database.model.Patch;
import com.lanmefen.period_diary.database.model.V_Ring;
import com.lanmefen.period_diary.interfaces.OnAdapterUpdate;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReminderList_Adapter extends BaseAdapter {


    /**
     * Built once in the constructor and never changed, so a change to the data needs a new
     * adapter.
     */
    ArrayList<AllReminder> reminders;
    private LayoutInflater inflater;
    Activity activity;
    OnAdapterUpdate oau;

    public ReminderList_Adapter(Activity context, ArrayList<Contraceptive_Pill> cPill, ArrayList<V_Ring> vRing,
                                ArrayList<Patch> patch, ArrayList<Inject> inject, OnAdapterUpdate oau) {
        activity = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        reminders = getAlertList(cPill, vRing, patch, inject);
        this.oau = oau;
    }

    @Override
    public int getCount() {
        return reminders.size();
    }

    /**
     * Returns the position itself rather than the reminder at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh row and convertView is not used, so the holder only groups
        // the row's views for this call.
        final Holder holder = new Holder();

        final AllReminder rem = reminders.get(position);

        View rowView =  inflater.inflate(R.layout.reminder_listrow, null);
        holder.tv_name = (TextView) rowView.findViewById(R.id.textView_PillNAMe);
        holder.tv_ObjName = (TextView) rowView.findViewById(R.id.textView_ObjName);
        holder.tv_Time = (TextView) rowView.findViewById(R.id.textView_Time);

        holder.aSwitch_Actvie_InActive = (SwitchCompat) rowView.findViewById(R.id.switch_Active_Inactive);

        holder.tv_name.setText(rem.getName());
        holder.tv_ObjName.setText(rem.getObjectName());
        holder.tv_Time.setText(rem.getTime());

        // An enabled value of 1 means checked; any other value leaves the switch off.
        if(rem.getEnabled() == 1){
            holder.aSwitch_Actvie_InActive.setChecked(true);
        }
        else {
            holder.aSwitch_Actvie_InActive.setChecked(false);
        }

        // The listener is attached after setChecked above, so drawing a row never writes to the
        // database.
        holder.aSwitch_Actvie_InActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){

                    // The status is written to the database before the owner is told to reload, so
                    // the reload reads the new value.
                    updateDataBase(rem, 1);
                }

                else {

                    updateDataBase(rem, 0);
                }

                oau.onUpdateAdapter(true);
            }
        });

        return rowView;
    }

    public class Holder{

        TextView tv_name, tv_ObjName, tv_Time;
        SwitchCompat aSwitch_Actvie_InActive;
    }

    /**
     * Expects all four lists to be non-null, since size() is called on each one. Pill and ring
     * times are stored as millisecond longs and formatted to "HH:mm" here, while patch and
     * injection times are already strings. Each row keeps its source table's id, and the tag
     * string identifies which table that id belongs to.
     */
    private ArrayList<AllReminder> getAlertList(ArrayList<Contraceptive_Pill> cPill, ArrayList<V_Ring> vRing,
                                                ArrayList<Patch> patch, ArrayList<Inject> inject){

        ArrayList<AllReminder> alertList = new ArrayList<>();


        if(cPill.size() > 0){

            for(int i = 0; i< cPill.size(); i++){

                AllReminder ar = new AllReminder();
                ar.setName(cPill.get(i).getName());
                ar.setId(cPill.get(i).getId());
                long time = cPill.get(i).getTime();
                ar.setTime(convertTime(time));
                ar.setEnabled(cPill.get(i).getEnabled());
                // This tag must match the "Cpill" branch in updateDataBase; the comparison ignores
                // case.
                ar.setObjectName("Cpill");
                alertList.add(ar);

            }

        }


        if(patch.size() > 0){

            for(int i = 0; i< patch.size(); i++){

                AllReminder ar = new AllReminder();
                ar.setName(patch.get(i).getName());
                ar.setId(patch.get(i).getId());
                ar.setTime(patch.get(i).getAlertTime());
                ar.setEnabled(patch.get(i).getEnable());
                ar.setObjectName("Patch");
                alertList.add(ar);

            }

        }

        if(vRing.size() > 0){

            for(int i = 0; i< vRing.size(); i++){

                AllReminder ar = new AllReminder();
                ar.setName(vRing.get(i).getRingName());
                ar.setId(vRing.get(i).getId());
                long time = vRing.get(i).getAlert_time();
                ar.setTime(convertTime(time));
                ar.setEnabled(vRing.get(i).getEnabled());
                ar.setObjectName("Vring");
                alertList.add(ar);

            }

        }


        if(inject.size() > 0){

            for(int i = 0; i< inject.size(); i++){

                AllReminder ar = new AllReminder();
                ar.setName(inject.get(i).getName());
                ar.setId(inject.get(i).getId());
                ar.setTime(inject.get(i).getAlertTime());
                ar.setEnabled(inject.get(i).getEnabled());
                ar.setObjectName("Inject");
                alertList.add(ar);

            }

        }

        return alertList;
    }

    /**
     * Formats the time as a 24-hour "HH:mm" string in the device's default time zone. For example,
     * 0 ms gives "00:00" in a UTC zone and "05:30" in a UTC+5:30 zone.
     */
    public String convertTime(long time){
        Date date = new Date(time);
        Format format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Picks the table by the row's type tag, ignoring case, and sets that row's status to
     * isActive. A new data-access object is created for each call. A tag that matches no branch
     * writes nothing.
     */
    private void updateDataBase(AllReminder ar, int isActive){

        String category = ar.getObjectName();

        if(category.equalsIgnoreCase("Cpill")){

            Action_ContraceptivePill acp = new Action_ContraceptivePill(activity);
            acp.updateCPillStatus(ar.getId(), isActive);
        }

        else if(category.equalsIgnoreCase("Patch")){

            Action_Patch ap = new Action_Patch(activity);
            ap.updatePatchStatus(ar.getId(), isActive);
        }

        else if(category.equalsIgnoreCase("Vring")){

            Action_VRing av = new Action_VRing(activity);
            av.updateVringStatus(ar.getId(), isActive);
        }

        else if(category.equalsIgnoreCase("Inject")){

            Action_Inject ai = new Action_Inject(activity);
            ai.updatinjectStatus(ar.getId(), isActive);
        }
    }
}
