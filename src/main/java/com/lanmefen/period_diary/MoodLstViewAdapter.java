/*
 * Backs a checkbox list of named entries, each with an icon, and ties every checkbox to a stored
 * status flag. The constructor picks a moods or symptoms data helper from the type string. getView
 * reads each name's current flag to set its box, and onCheckedChanged writes 1 or 0 back for the
 * name at the row position kept in the box's tag. Any type other than those two, in any letter
 * case, leaves both helpers null, so rows show unchecked and toggles write nothing.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmefen.period_diary.database.action.Action_Moods;
import com.lanmefen.period_diary.database.action.Action_Symptoms;

public class MoodLstViewAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    private LayoutInflater inflater;
    Activity activity;
    TypedArray icons;
    String[] names;
    String type;
    /**
     * Only the helper that matches type is created and the other stays null; it is never touched,
     * because every use checks type the same way.
     */
    Action_Moods action_moods;
    Action_Symptoms action_symptoms;

    public MoodLstViewAdapter(Activity context, String[] names, TypedArray icons,String type) {
        super();
        this.names = names;
        this.activity = context;
        this.icons = icons;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = type;
        if(type.equalsIgnoreCase("moods")){
            action_moods = new Action_Moods(activity);
        }
        if(type.equalsIgnoreCase("symptoms")){
            action_symptoms = new Action_Symptoms(activity);
        }
    }

    @Override
    public int getCount() {
        // names sets the row count. icons is read at the same position, so both arrays must list
        // entries in the same order.
        return this.names.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the name at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches look up the name by the tagged position, so getView must set the tag
        // before a user can toggle the box; e.g. ticking the third row (tag 2) writes status 1 for
        // names[2].
        if (this.type.equalsIgnoreCase("moods")) {
            if (isChecked) {
                int position = (Integer) buttonView.getTag();
                action_moods.updateMoodStatus(this.names[position], 1);
            } else {
                int position = (Integer) buttonView.getTag();
                action_moods.updateMoodStatus(this.names[position], 0);
            }
        }
        if (this.type.equalsIgnoreCase("symptoms")) {
            if (isChecked) {
                int position = (Integer) buttonView.getTag();
                action_symptoms.updateSymptomsStatus(this.names[position], 1);
            } else {
                int position = (Integer) buttonView.getTag();
                action_symptoms.updateSymptomsStatus(this.names[position], 0);
            }
        }


    }

    public class Holder {
        TextView tv_name;
        ImageView img;
        CheckBox chkSelect;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row and does not reuse convertView, so every row starts with no
        // checked-change listener attached.
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.mood_listview_adapter, null);
        holder.tv_name = (TextView) rowView.findViewById(R.id.textView4);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView);
        holder.chkSelect = (CheckBox) rowView.findViewById(R.id.checkBox_ListMoods);

        holder.tv_name.setText(names[position]);
        // If icons has no resource at this position, getResourceId returns the default -1.
        holder.img.setImageResource(icons.getResourceId(position, -1));
        // The row position is read back in onCheckedChanged
        holder.chkSelect.setTag(position);

        // The stored status is applied before this adapter is registered as the listener, so
        // setting it does not call onCheckedChanged and write the same value back.
        if (type.equalsIgnoreCase("moods")) {
            holder.chkSelect.setChecked(action_moods.getCheckedStatus(names[position]));
        }
        if (type.equalsIgnoreCase("symptoms")) {
            holder.chkSelect.setChecked(action_symptoms.getCheckedStatus(names[position]));
        }

        holder.chkSelect.setOnCheckedChangeListener(this);

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return rowView;
    }

}
