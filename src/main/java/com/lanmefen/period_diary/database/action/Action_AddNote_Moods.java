/*
 * Stores and reads per-day mood ratings in the addnote_moods table of a database chosen by the
 * active user's name. The constructor resolves that name through Action_UserAccount and builds the
 * DbHelper that every other method uses. Each method opens its own database handle and closes it
 * before returning, so no connection stays open between calls. In practice a row is identified by
 * its mood name and date: insertAddNoteMood creates one, updateAddNoteMoods and getRatteStatus
 * find it by that pair, and the two list methods return every row or one date's rows.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddNote_Moods;
import com.lanmefen.period_diary.database.model.AddUser;

import java.util.ArrayList;

public class Action_AddNote_Moods {
    /**
     * Set once in the constructor; every method gets its readable or writable database from it.
     */
    DbHelper dbHelper;

    public Action_AddNote_Moods(Context myContext) {
        String myActiveUser = null;

        Action_UserAccount myProfileData = new Action_UserAccount(myContext);
        ArrayList<AddUser> data = myProfileData.getAdduserDbData();
        int size = data.size();
        // The active name is looked up only when at least one user row exists; with none, DbHelper
        // receives null.
        if (size > 0) {
            myActiveUser = myProfileData.getActiveUserName(1);
        }
        dbHelper = new DbHelper(myContext, myActiveUser);
    }

    public boolean insertAddNoteMood(AddNote_Moods moods){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("addnote_moodsindex", moods.getName());
        values.put("addnote_moodsstatus", moods.getRate());
        values.put("addnote_moodsdate", moods.getDate());
        long result = db.insert("addnote_moods", null, values);
        db.close();
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so true here means a
        // positive row id came back.
        if(result > 0){
            return true;
        }else {
            return false;
        }
    }

    public ArrayList<AddNote_Moods> getAddNoteMoodsDbData(){
        ArrayList<AddNote_Moods> myMoods = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("addnote_moods", null, null, null, null, null, null, null);
        if(c!=null){
            if(c.moveToFirst()) {
                do {
                    AddNote_Moods moodss = new AddNote_Moods();
                    int id =  c.getInt(c.getColumnIndex("id_addnotemoods"));
                    moodss.setId(id);
                    String moodName = c.getString(c.getColumnIndex("addnote_moodsindex"));
                    moodss.setName(moodName);
                    int rate = c.getInt(c.getColumnIndex("addnote_moodsstatus"));
                    moodss.setRate(rate);
                    String date = c.getString(c.getColumnIndex("addnote_moodsdate"));
                    moodss.setDate(date);
                    myMoods.add(moodss);
                } while (c.moveToNext());
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        if(db!=null){
            db.close();
        }
        return myMoods;
    }

    public void updateAddNoteMoods(String mood, String date, int rate){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("addnote_moodsstatus", rate);
        // Only rows whose name and date both match get the new rate; if none match, nothing is
        // inserted and the affected-row count is discarded.
        db.update("addnote_moods", values, "addnote_moodsindex=? and addnote_moodsdate=?", new String[]{mood, date});
        db.close();


    }

    public int getRatteStatus(String mood, String date){
        int rating =0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("addnote_moods", new String[]{"addnote_moodsstatus"}, "addnote_moodsindex=? and addnote_moodsdate=?", new String[]{mood, date}, null, null, null);

        // Each matching row overwrites rating, so the last one in cursor order wins: rows rated 2
        // then 4 give 4, and no match leaves 0.
        if(c != null && c.moveToFirst()){
            do {
                rating = c.getInt(c.getColumnIndex("addnote_moodsstatus"));
            }while (c.moveToNext());
        }
        if (c!=null){
            c.close();
        }
        db.close();
        return rating;
    }

    public ArrayList<AddNote_Moods> getNoteMoods(String date){
        ArrayList<AddNote_Moods> myMoods = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("addnote_moods", null, "addnote_moodsdate=?", new String[]{date}, null, null, null);
        // Unlike getAddNoteMoodsDbData, the date column is not copied into the results, since
        // every row shares the queried date.
        if(c!=null && c.moveToFirst()) {
            do {
                AddNote_Moods moodss = new AddNote_Moods();
                int id =  c.getInt(c.getColumnIndex("id_addnotemoods"));
                moodss.setId(id);
                String moodName = c.getString(c.getColumnIndex("addnote_moodsindex"));
                moodss.setName(moodName);
                int rate = c.getInt(c.getColumnIndex("addnote_moodsstatus"));
                moodss.setRate(rate);
                myMoods.add(moodss);
            } while (c.moveToNext());
        }
        if(c!=null){
            c.close();
        }
        db.close();
        return myMoods;
    }
}
