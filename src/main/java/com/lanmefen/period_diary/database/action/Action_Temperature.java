/*
 * Saves a temperature reading and its unit against a calendar date in addnote_temperature of the
 * per-user database that DbHelper opens for the active account. getTempDbData looks a date up and
 * returns a Temperature whose id then lets updateTemp rewrite that row's value and unit. The date
 * string is matched exactly, so insert and lookup must use the same text format.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Temperature;

import java.util.ArrayList;

public class Action_Temperature {
    DbHelper dbHelper;

    public Action_Temperature(Context context){
        String usnm = null;
        Action_UserAccount action_userAccount = new Action_UserAccount(context);
        ArrayList<AddUser> myaddUser = action_userAccount.getAdduserDbData();
        if(myaddUser.size()>0) {
            usnm = action_userAccount.getActiveUserName(1);
        }
        dbHelper = new DbHelper(context,usnm);
    }

    //Insert data
    public boolean insertTemperature(Temperature tmpr){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("addnote_temp_pdate",tmpr.getPresenceDate());
        contentValues.put("addnote_temp",tmpr.getTemperature());
        contentValues.put("temp_unit",tmpr.getUnit());
        long ret = db.insert("addnote_temperature",null,contentValues);
        db.close();
        return ret!=-1;
    }

    //Read data
    public Temperature getTempDbData(String cal_date){

        // With no row for the date, this empty Temperature comes back unchanged; with several
        // rows, the last one read overwrites the earlier values.
        Temperature myTempearature = new Temperature();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("addnote_temperature",null,"addnote_temp_pdate=?",new String[]{cal_date},null,null,null);
        if(cursor!=null){

            if (cursor.moveToFirst()) {

                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id_addnote_temperature"));
                    myTempearature.setId(id);
                    String dt = cursor.getString(cursor.getColumnIndex("addnote_temp_pdate"));
                    myTempearature.setPresenceDate(dt);
                    // The temperature is read back as a string whatever type insertTemperature
                    // stored it as.
                    String tm = cursor.getString(cursor.getColumnIndex("addnote_temp"));
                    myTempearature.setTemperature(tm);
                    String un = cursor.getString(cursor.getColumnIndex("temp_unit"));
                    myTempearature.setUnit(un);
                } while (cursor.moveToNext());
            }
            if(!cursor.isClosed()){
                cursor.close();
            }
        }
        if(db!=null){
            db.close();
        }
        return myTempearature;
    }

    //Update data
    public boolean updateTemp(Temperature tmpt){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("addnote_temp",tmpt.getTemperature());
        contentValues.put("temp_unit",tmpt.getUnit());
        // The date is left as it is; only value and unit change in the row with this id, and false
        // means 0 rows matched.
        int num = db.update("addnote_temperature",contentValues,"id_addnote_temperature=?",new String[]{Integer.toString(tmpt.getId())});
        db.close();
        return num>0;
    }
}
