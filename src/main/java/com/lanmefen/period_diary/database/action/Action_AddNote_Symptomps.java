/*
 * Keeps per-day symptom ratings in the addnote_symptomps table, with the same active-user database
 * setup as the mood store. The constructor asks Action_UserAccount for the active user's name and
 * builds the DbHelper shared by all methods, each of which opens and closes its own database
 * handle. A symptom's rating is inserted once, then read or overwritten by its name and date pair.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddNote_Symptomps;
import com.lanmefen.period_diary.database.model.AddUser;

import java.util.ArrayList;

public class Action_AddNote_Symptomps {

    /**
     * Created in the constructor and bound to the active user's name, or to null when no user rows
     * exist.
     */
    DbHelper dbHelper;

    public Action_AddNote_Symptomps(Context myContext) {
        String myActiveUser = null;

        Action_UserAccount myProfileData = new Action_UserAccount(myContext);
        ArrayList<AddUser> data = myProfileData.getAdduserDbData();
        int size = data.size();
        if (size > 0) {
            myActiveUser = myProfileData.getActiveUserName(1);
        }
        dbHelper = new DbHelper(myContext, myActiveUser);
    }

    public boolean insertAddNoteSymptoms(AddNote_Symptomps symptomps){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("addnote_symptompsindex", symptomps.getName());
        values.put("addnote_symptompsstatus", symptomps.getRating());
        values.put("addnote_symptompsdate", symptomps.getDate());
        long result = db.insert("addnote_symptomps", null, values);

        db.close();
        // insert yields -1 on failure and a row id otherwise; only a positive id counts as
        // success.
        if(result > 0){
            return true;
        }else {
            return false;
        }
    }

    public ArrayList<AddNote_Symptomps> getAddNoteSymptomsDbData(){
        ArrayList<AddNote_Symptomps> mySymptoms = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("addnote_symptomps", null, null, null, null, null, null, null);
        if(c!=null){
            if(c.moveToFirst()) {
                do {
                    AddNote_Symptomps symptoms = new AddNote_Symptomps();
                    // Only id, name and rating are copied into each result; the date column is not
                    // read here.
                    int id =  c.getInt(c.getColumnIndex("id_addnotesymptomps"));
                    symptoms.setId(id);
                    String symptomsName = c.getString(c.getColumnIndex("addnote_symptompsindex"));
                    symptoms.setName(symptomsName);
                    int symptomsRating = c.getInt(c.getColumnIndex("addnote_symptompsstatus"));
                    symptoms.setRating(symptomsRating);
                    mySymptoms.add(symptoms);

                } while (c.moveToNext());
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        if (db!=null) {
            db.close();
        }
        return mySymptoms;
    }

    public void updateAddNoteSymptomsStatus(String symptoms, String date, int rating){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("addnote_symptompsstatus", rating);
        // Changes the rating on every row matching both name and date; with no match no row is
        // added and the count is ignored.
        db.update("addnote_symptomps", values, "addnote_symptompsindex=? and addnote_symptompsdate=?", new String[]{symptoms, date});
        db.close();
    }

    public int getRatteStatus(String symptoms, String date){
        int ratting = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("addnote_symptomps", new String[]{"addnote_symptompsstatus"}, "addnote_symptompsindex=? and addnote_symptompsdate=?", new String[]{symptoms, date}, null, null, null);

        // The loop keeps the last matching row's rating, so duplicates for one name and date
        // resolve to whichever comes last; none found returns 0.
        if(c != null && c.moveToFirst()){
            do {
                ratting = c.getInt(c.getColumnIndex("addnote_symptompsstatus"));
            }while (c.moveToNext());
        }
        if (c!=null){
            c.close();
        }
        db.close();
        return ratting;
    }


}
