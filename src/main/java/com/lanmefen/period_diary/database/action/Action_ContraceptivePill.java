/*
 * Stores contraceptive pill schedules in the c_pill table, one row per pill with its day counts,
 * reminder settings, alert time and enabled and deleted flags. As in the other stores, the
 * constructor resolves the active user's name through Action_UserAccount and builds the DbHelper,
 * and every method opens and closes its own database handle. insertCPill writes thirteen columns
 * and getContraceptivePill reads them back for rows with a given enabled value. getListData
 * returns just the names of all rows, and updateCPillStatus sets the enabled value of one row by
 * its id.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Contraceptive_Pill;

import java.util.ArrayList;

public class Action_ContraceptivePill {
    /**
     * Built once in the constructor from the active user's name, or from null when no user rows
     * exist.
     */
    DbHelper dbHelper;

    public Action_ContraceptivePill(Context myContext) {
        String myActiveUser = null;

        Action_UserAccount myProfileData = new Action_UserAccount(myContext);
        ArrayList<AddUser> data = myProfileData.getAdduserDbData();
        int size = data.size();
        if (size > 0) {
            myActiveUser = myProfileData.getActiveUserName(1);
        }
        dbHelper = new DbHelper(myContext, myActiveUser);
    }
    public boolean insertCPill(Contraceptive_Pill cPill){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cpill_name", cPill.getName());
        values.put("cpill_every_day", cPill.getEveryDay());
        values.put("cpill_days", cPill.getPillDays());
        values.put("cpill_breakdays", cPill.getBreakDays());
        values.put("cpill_todaysPill", cPill.getTodayPill());
        values.put("cpill_reminder", cPill.getPillReminder());
        values.put("notification", cPill.getNotification());
        values.put("cpill_alerttime", cPill.getTime());
        values.put("cpill_sound", cPill.getSound());
        values.put("cpill_vibrate", cPill.getVibrate());
        values.put("cpill_userid", cPill.getUserid());
        values.put("cpill_enabled", cPill.getEnabled());
        values.put("cpill_deleted", cPill.getDelete());
        long result = db.insert("c_pill", null, values);
        db.close();
        // Here any result other than -1, the value insert returns on failure, counts as success.
        if(result != -1){
            return true;
        }else {
            return false;
        }
    }

    public ArrayList<Contraceptive_Pill> getContraceptivePill(int isActive){
        ArrayList<Contraceptive_Pill> myContraceptivePill = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // isActive is matched against cpill_enabled as a bound string, so 1 becomes "1" and only
        // rows stored with that value come back.
        Cursor c = db.query("c_pill", null, "cpill_enabled=?", new String[]{Integer.toString(isActive)}, null, null, null, null);
        if(c!=null) {
            if (c.moveToFirst()) {
                do {
                    Contraceptive_Pill contraceptive_pill = new Contraceptive_Pill();
                    // The key column is read as cpil_id, the same name updateCPillStatus uses in
                    // its where clause.
                    int id =  c.getInt(c.getColumnIndex("cpil_id"));
                    contraceptive_pill.setId(id);
                    String name = c.getString(c.getColumnIndex("cpill_name"));
                    contraceptive_pill.setName(name);
                    int everday = c.getInt(c.getColumnIndex("cpill_every_day"));
                    contraceptive_pill.setEveryDay(everday);
                    int pillDays = c.getInt(c.getColumnIndex("cpill_days"));
                    contraceptive_pill.setPillDays(pillDays);
                    int breakdays =  c.getInt(c.getColumnIndex("cpill_breakdays"));
                    contraceptive_pill.setBreakDays(breakdays);
                    String todayPill = c.getString(c.getColumnIndex("cpill_todaysPill"));
                    contraceptive_pill.setTodayPill(todayPill);
                    int reminder = c.getInt(c.getColumnIndex("cpill_reminder"));
                    contraceptive_pill.setPillReminder(reminder);
                    String notification = c.getString(c.getColumnIndex("notification"));
                    contraceptive_pill.setNotification(notification);
                    // The alert time is read as a long, so values beyond the int range keep their
                    // full width.
                    long time = c.getLong(c.getColumnIndex("cpill_alerttime"));
                    contraceptive_pill.setTime(time);
                    String sound = c.getString(c.getColumnIndex("cpill_sound"));
                    contraceptive_pill.setSound(sound);
                    int vibrate = c.getInt(c.getColumnIndex("cpill_vibrate"));
                    contraceptive_pill.setVibrate(vibrate);
                    int userid = c.getInt(c.getColumnIndex("cpill_userid"));
                    contraceptive_pill.setUserid(userid);
                    int enablred = c.getInt(c.getColumnIndex("cpill_enabled"));
                    contraceptive_pill.setEnabled(enablred);
                    int deleted = c.getInt(c.getColumnIndex("cpill_deleted"));
                    contraceptive_pill.setDelete(deleted);
                    myContraceptivePill.add(contraceptive_pill);

                } while (c.moveToNext());
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        if (db!=null) {
            db.close();
        }
        return myContraceptivePill;

    }
    public String[] getListData(){
        String[] listData = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("c_pill", null, null, null, null, null, null, null);
        if (c!=null) {

            // The array is sized from the row count before iterating, so it is empty for an empty
            // table and null only when no cursor comes back.
            listData = new String[c.getCount()];
            if (c.moveToFirst()) {
                int i = 0;
                do {
                    // Names are collected from every row regardless of the enabled or deleted
                    // flags, in cursor order, so index i holds the i-th row's name.
                    String name = c.getString(c.getColumnIndex("cpill_name"));
                    listData[i] = name;
                    i++;
                } while (c.moveToNext());

            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        if (db!=null) {
            db.close();
        }
        return listData;
    }
    public void updateCPillStatus(int id, int enabled){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cpill_enabled", enabled);
        // Rows with no matching id are left alone, and the affected count is discarded.
        db.update("c_pill", values, "cpil_id=?", new String[]{Integer.toString(id)});
        db.close();

    }
}
