/*
 * Reads and writes rows of the reminder table, each holding four reminder settings under an id, in
 * the per-user database opened through DbHelper. The constructor first asks Action_UserAccount for
 * the account flagged active (adduseractive = 1) and passes that name to DbHelper. The name is
 * null when there are no accounts or none is active. Each method opens its own connection from
 * that helper and closes it at the end, so insert, read and update can be called in any order.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Reminder;

import java.util.ArrayList;

public class Action_Reminder {
    /**
     * Built once in the constructor for the active account; each method takes a fresh connection
     * from it.
     */
    DbHelper dbHelper;

    public Action_Reminder(Context context){

        // The account list is checked first only so the name lookup is skipped on an empty adduser
        // table; with accounts present but none at flag 1, usnm still ends up null.
        String usnm = null;
        Action_UserAccount action_userAccount = new Action_UserAccount(context);
        ArrayList<AddUser> myaddUser = action_userAccount.getAdduserDbData();
        if(myaddUser.size()>0) {
            usnm = action_userAccount.getActiveUserName(1);
        }
        dbHelper = new DbHelper(context,usnm);
    }

    //Insert data
    public boolean insertReminder(Reminder reminder){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The caller supplies reminder_id, and updateReminder later finds the row by this same
        // value.
        contentValues.put("reminder_id",reminder.getId());
        contentValues.put("TABLE_REMINDER_PREMINDER",reminder.getPeriodReminder());
        contentValues.put("TABLE_REMINDER_P_INPUT_REMINDER",reminder.getP_inputReminder());
        contentValues.put("TABLE_REMINDER_FERTILITY_PREMINDER",reminder.getFertilityReminder());
        contentValues.put("TABLE_REMINDER_OVULATION_PREMINDER",reminder.getOvulationReminder());
        long ret = db.insert("reminder",null,contentValues);
        db.close();
        // SQLiteDatabase.insert returns the new row id or -1 on error, so true means a row was
        // written.
        return ret!=-1;
    }

    //Read data
    public ArrayList<Reminder> getReminderDbData(){

        ArrayList<Reminder> myReminder = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Every row becomes one Reminder in the query's row order; an empty table gives an empty
        // list, never null.
        Cursor cursor = db.query("reminder",null,null,null,null,null,null,null);
        if(cursor!=null){

            if (cursor.moveToFirst()) {

                do {
                    Reminder reminder = new Reminder();
                    int id = cursor.getInt(cursor.getColumnIndex("reminder_id"));
                    reminder.setId(id);
                    int periodReminder = cursor.getInt(cursor.getColumnIndex("TABLE_REMINDER_PREMINDER"));
                    reminder.setPeriodReminder(periodReminder);
                    int inputReminder = cursor.getInt(cursor.getColumnIndex("TABLE_REMINDER_P_INPUT_REMINDER"));
                    reminder.setP_inputReminder(inputReminder);
                    int fertilityReminder = cursor.getInt(cursor.getColumnIndex("TABLE_REMINDER_FERTILITY_PREMINDER"));
                    reminder.setFertilityReminder(fertilityReminder);
                    int ovulationReminder = cursor.getInt(cursor.getColumnIndex("TABLE_REMINDER_OVULATION_PREMINDER"));
                    reminder.setOvulationReminder(ovulationReminder);

                    myReminder.add(reminder);

                } while (cursor.moveToNext());
            }
            if(!cursor.isClosed()){
                cursor.close();
            }
        }

        if(db!=null){
            db.close();
        }
        return myReminder;
    }

    //Update data
    public boolean updateReminder(Reminder reminder){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("TABLE_REMINDER_PREMINDER",reminder.getPeriodReminder());
        contentValues.put("TABLE_REMINDER_P_INPUT_REMINDER",reminder.getP_inputReminder());
        contentValues.put("TABLE_REMINDER_FERTILITY_PREMINDER",reminder.getFertilityReminder());
        contentValues.put("TABLE_REMINDER_OVULATION_PREMINDER",reminder.getOvulationReminder());

        // Only the four setting columns change, and the row is matched by id; false means no row
        // had that id, since 0 rows were updated.
        int num = db.update("reminder",contentValues,"reminder_id=?",new String[]{Integer.toString(reminder.getId())});
        db.close();
        return num>0;
    }

}
