/*
 * Saves the cycle length setting in the cycle_length table, along with an average value and an
 * ignore-cycle value, for the active user's database. The constructor resolves the user name via
 * Action_UserAccount and builds the DbHelper, and each method opens and closes its own handle.
 * insertCycleLength adds rows, getCycleLengthDbData lists them all with their ids, and
 * updateClength rewrites a row in full using the id carried on the passed object.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Cycle_Length;

import java.util.ArrayList;

public class Action_CycleLength {
    /**
     * Bound in the constructor to the active user's name, or null when no user rows exist.
     */
    DbHelper dbHelper;

    public Action_CycleLength(Context myContext) {
        String myActiveUser = null;

        Action_UserAccount myProfileData = new Action_UserAccount(myContext);
        ArrayList<AddUser> data = myProfileData.getAdduserDbData();
        int size = data.size();
        if (size > 0) {
            myActiveUser = myProfileData.getActiveUserName(1);
        }
        dbHelper = new DbHelper(myContext, myActiveUser);
    }

    public boolean insertCycleLength(Cycle_Length cycle_length){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("PERIOD_CLENGTH", cycle_length.getCycleLength());
        values.put("TABLE_CYCLELENGTH_AVG", cycle_length.getAvg());
        values.put("TABLE_CYCLELENGTH_IGNORECYCLE", cycle_length.getIrregularCycle());
        long result = db.insert("cycle_length", null, values);
        db.close();
        // Success is any result except -1, the row id insert gives on failure.
        if(result != -1){
            return true;
        }else {
            return false;
        }
    }

    public ArrayList<Cycle_Length> getCycleLengthDbData(){
        ArrayList<Cycle_Length> myCycleLength = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("cycle_length", null, null, null, null, null, null, null);
        if(c!=null) {
            // An empty table skips the loop, returning an empty list once cursor and database are
            // closed.
            if (c.moveToFirst()) {
                do {
                    Cycle_Length cycle_length = new Cycle_Length();
                    int id =  c.getInt(c.getColumnIndex("id_clength"));
                    cycle_length.setId(id);
                    int clength = c.getInt(c.getColumnIndex("PERIOD_CLENGTH"));
                    cycle_length.setCycleLength(clength);
                    int avgSwitch = c.getInt(c.getColumnIndex("TABLE_CYCLELENGTH_AVG"));
                    cycle_length.setAvg(avgSwitch);
                    int irregularCycle = c.getInt(c.getColumnIndex("TABLE_CYCLELENGTH_IGNORECYCLE"));
                    cycle_length.setIrregularCycle(irregularCycle);
                    myCycleLength.add(cycle_length);

                } while (c.moveToNext());
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        if (db!=null) {
            db.close();
        }
        return myCycleLength;
    }
    public boolean updateClength(Cycle_Length clength) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("PERIOD_CLENGTH", clength.getCycleLength());
        values.put("TABLE_CYCLELENGTH_AVG", clength.getAvg());
        values.put("TABLE_CYCLELENGTH_IGNORECYCLE", clength.getIrregularCycle());
        // All three columns are rewritten, not just changed ones, on the row whose id matches; an
        // id matching no row changes nothing and gives false.
        int result = db.update("cycle_length", values, "id_clength=?", new String[]{Integer.toString(clength.getId())});
        db.close();
        if (result > 0){
            return true;
        }else {
            return false;
        }
    }
}
