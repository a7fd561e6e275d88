/*
 * Builds the rows of a rating list for one note date, showing either moods or symptoms depending
 * on type. The constructor filters the resource names and icons down to the entries enabled in the
 * database and stores them in names and imageId, which getCount and getView then index by
 * position. Each row shows a name, an icon and a rating bar preloaded from the rating stored for
 * that name and date. A user change to the bar inserts a record the first time and updates it
 * afterwards.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanmefen.period_diary.database.action.Action_AddNote_Moods;
import com.lanmefen.period_diary.database.action.Action_AddNote_Symptomps;
import com.lanmefen.period_diary.database.action.Action_Moods;
import com.lanmefen.period_diary.database.action.Action_Symptoms;
import com.lanmefen.period_diary.database.model.Moods;
import com.lanmefen.period_diary.database.model.Symptoms;

import java.util.ArrayList;

public class AddNoteSymptomps_Adapter extends BaseAdapter {
    /**
     * names and imageId run in parallel, so slot i of both describes row i; they are filled only
     * by the two set…NamesImages methods and sized to the number of enabled entries.
     */
    String [] names;
    int [] imageId;
    Activity activity;
    private LayoutInflater inflater;
    /**
     * type selects the moods or symptoms branch in every method; date, together with each name,
     * keys every rating read or written.
     */
    String type,date;
    /**
     * The constructor creates only the pair of action objects matching type; the other pair stays
     * null and is never touched.
     */
    Action_AddNote_Moods action_addNote_moods;
    Action_Symptoms action_symptoms;
    Action_Moods action_moods;
    Action_AddNote_Symptomps action_addNote_symptomps;
    /**
     * allNames and allIcons must be in the same order, since the name at index i is shown with
     * the icon at index i. type is matched against "moods" and "symptoms" ignoring case.
     */
    public AddNoteSymptomps_Adapter(Activity context, String [] allNames,  TypedArray allIcons,String type,String date){
        this.activity=context;
        this.date=date;
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type=type;
        if(type.equalsIgnoreCase("moods")){
            action_addNote_moods=new Action_AddNote_Moods(activity);
            action_moods=new Action_Moods(activity);
            // Only entries enabled in the database are listed, but their order still follows
            // allNames.
            ArrayList<Moods> moods= action_moods.getEnabledMoods(1);
            setEnabledMoodNamesImages(allNames, allIcons, moods);
        }
        if(type.equalsIgnoreCase("symptoms")){
            action_addNote_symptomps=new Action_AddNote_Symptomps(activity);
            action_symptoms=new Action_Symptoms(activity);
            ArrayList<Symptoms> symptoms= action_symptoms.getEnabledSymptoms(1);
            setEnabledSymptomNamesImages(allNames, allIcons, symptoms);
        }
    }

    @Override
    public int getCount() {
        // The row count is the number of enabled entries, not the full resource list.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the name; code that needs the row's name reads
        // names[position].
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public class Holder
    {
        TextView tv_name;
        ImageView img;
        RatingBar ratingBar;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView, so the listener and flag created
        // below belong to that row alone.
        Holder holder=new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.addnote_symptomps_listrow, null);
        holder.tv_name=(TextView) rowView.findViewById(R.id.textViewSymptomps);
        holder.img=(ImageView) rowView.findViewById(R.id.imageViewSymptomps);
        holder.ratingBar=(RatingBar)rowView.findViewById(R.id.ratingBarSymptomps);
        holder.tv_name.setText(names[position]);
        holder.img.setImageResource(imageId[position]);
        // A stored rating above zero counts as an existing entry. Zero or less leaves the bar at
        // its default, and the first change is inserted rather than updated.
        boolean isDataAvailable=false;
        if(type.equalsIgnoreCase("moods")){
            int rating=action_addNote_moods.getRatteStatus(names[position],date);
            if(rating>0){
                holder.ratingBar.setRating(rating);
                isDataAvailable=true;
            }

        }
        if(type.equalsIgnoreCase("symptoms")){
            int rating=action_addNote_symptomps.getRatteStatus(names[position],date);
            if(rating>0){
                holder.ratingBar.setRating(rating);
                isDataAvailable=true;
            }
        }
        // Set once the row's entry is stored, so a change after the first insert updates it.
        final boolean[] finalIsDataAvailable={isDataAvailable};
        // The flag is held in a one-element array so this anonymous listener can change it even
        // though the local must be effectively final.
        holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                if(type.equalsIgnoreCase("moods")) {

                    // Only touches by the user are saved; rating changes made from code do not
                    // write to the database.
                    if (fromUser) {
                        if(finalIsDataAvailable[0]) {

                            // The float rating is cast to int, which drops any fraction, so 3.5 is
                            // saved as 3.
                            action_addNote_moods.updateAddNoteMoods(names[position],date,(int)ratingBar.getRating());
                        }else{

                            com.lanmefen.period_diary.database.model.AddNote_Moods addNote_moods=new com.lanmefen.period_diary.database.model.AddNote_Moods();
                            addNote_moods.setDate(date);
                            addNote_moods.setName(names[position]);
                            addNote_moods.setRate((int)ratingBar.getRating());
                            // The insert's boolean result becomes the flag: after a true result
                            // the next change on this row updates, and after a false one it tries
                            // to insert again.
                            finalIsDataAvailable[0]=action_addNote_moods.insertAddNoteMood(addNote_moods);
                        }
                    }
                }
                if(type.equalsIgnoreCase("symptoms")) {
                    if (fromUser) {
                        if(finalIsDataAvailable[0]){

                            // Updates the row stored for this name and date with the new
                            // whole-number rating.
                            action_addNote_symptomps.updateAddNoteSymptomsStatus(names[position],date,(int)ratingBar.getRating());
                        }else{
                            com.lanmefen.period_diary.database.model.AddNote_Symptomps addNote_symptomps=new com.lanmefen.period_diary.database.model.AddNote_Symptomps();
                            addNote_symptomps.setDate(date);
                            addNote_symptomps.setName(names[position]);
                            addNote_symptomps.setRating((int)ratingBar.getRating());
                            // Same rule as the mood insert: a false result leaves the flag false,
                            // so the next change attempts another insert.
                            finalIsDataAvailable[0]=action_addNote_symptomps.insertAddNoteSymptoms(addNote_symptomps);
                        }
                    }
                }
            }
        });
        return rowView;
    }

    // Keeps only the names and icons of moods enabled in the database
    private void setEnabledMoodNamesImages(String[] allNames, TypedArray allIcons, ArrayList<Moods> moods) {
        // count is the next free slot and only advances on a match, so kept entries are packed
        // from index 0 in allNames order, e.g. allNames {A,B,C} with B and C enabled gives names
        // {B,C}.
        int count=0;
        names = new String[moods.size()];
        imageId=new int[moods.size()];
        for(int i=0;i<allNames.length;i++){
            String name=allNames[i];
            if(hasMood(moods,name)){
                names[count]=name;
                // The icon is read at the original index i, not count, because allIcons follows
                // allNames; getResourceId returns -1 when index i holds no resource.
                imageId[count]=allIcons.getResourceId(i,-1);
                count++;
            }
        }
    }

    /**
     * Scans the whole enabled list for each name, matching case-insensitively, so the filter takes
     * allNames.length × moods.size() comparisons.
     */
    private boolean hasMood(ArrayList<Moods> moods, String value) {
        for(int i=0;i<moods.size();i++){
            Moods mood=moods.get(i);
            if(mood.getMoodName().equalsIgnoreCase(value)){
                return true;
            }
        }
        return false;
    }

    // Keeps only the names and icons of symptoms enabled in the database
    private void setEnabledSymptomNamesImages(String[] allNames, TypedArray allIcons, ArrayList<Symptoms> symptoms) {
        // Same packing as the mood version: count advances only when a symptom matches, keeping
        // resource order.
        int count=0;
        names = new String[symptoms.size()];
        imageId=new int[symptoms.size()];
        for(int i=0;i<allNames.length;i++){
            String name=allNames[i];
            if(hasSymptom(symptoms,name)){
                names[count]=name;
                imageId[count]=allIcons.getResourceId(i,-1);
                count++;
            }
        }
    }

    /**
     * Case-insensitive linear scan of the enabled symptoms for one name.
     */
    private boolean hasSymptom(ArrayList<Symptoms> symptoms, String value) {
        for(int i=0;i<symptoms.size();i++){
            Symptoms symptom=symptoms.get(i);
            if(symptom.getName().equalsIgnoreCase(value)){
                return true;
            }
        }
        return false;
    }
}
