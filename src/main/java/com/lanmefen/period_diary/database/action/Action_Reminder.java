package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Reminder;

import java.util.ArrayList;

/**
 * Reads and writes the reminder table in the database of the active user, chosen once when this
 * object is built.
 */
public class Action_Reminder {
    DbHelper dbHelper;

    /**
     * Picks the per-user database by the active account's name. DbHelper gets null when the
     * adduser table is empty or when no account has active flag 1.
     */
    public Action_Reminder(Context context){

        String usnm = null;
        Action_UserAccount action_userAccount = new Action_UserAccount(context);
        ArrayList<AddUser> myaddUser = action_userAccount.getAdduserDbData();
        // Only looks up a name when at least one account exists. Flag value 1 marks the active
        // account.
        if(myaddUser.size()>0) {
            usnm = action_userAccount.getActiveUserName(1);
        }
        dbHelper = new DbHelper(context,usnm);
    }

    //Insert data
    public boolean insertReminder(Reminder ints){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // reminder_id comes from the caller and is not generated here. updateReminder later
        // matches rows on this value.
        contentValues.put("reminder_id",ints.getId());
        contentValues.put("TABLE_REMINDER_PREMINDER",ints.getPeriodReminder());
        contentValues.put("TABLE_REMINDER_P_INPUT_REMINDER",ints.getP_inputReminder());
        contentValues.put("TABLE_REMINDER_FERTILITY_PREMINDER",ints.getFertilityReminder());
        contentValues.put("TABLE_REMINDER_OVULATION_PREMINDER",ints.getOvulationReminder());
        // insert returns -1 on failure instead of throwing, so true means a row was written.
        long ret = db.insert("reminder",null,contentValues);
        db.close();
        return ret!=-1;
    }

    //Read data
    public ArrayList<Reminder> getReminderDbData(){

        // Returns every reminder row, or an empty list when the table has none.
        ArrayList<Reminder> myReminder = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("reminder",null,null,null,null,null,null,null);
        if(cursor!=null){

            if (cursor.moveToFirst()) {

                do {
                    Reminder ints = new Reminder();
                    int id = cursor.getInt(cursor.getColumnIndex("reminder_id"));
                    ints.setId(id);
                    int rmnddt = cursor.getInt(cursor.getColumnIndex("TABLE_REMINDER_PREMINDER"));
                    ints.setPeriodReminder(rmnddt);
                    int inpdt = cursor.getInt(cursor.getColumnIndex("TABLE_REMINDER_P_INPUT_REMINDER"));
                    ints.setP_inputReminder(inpdt);
                    int frdt = cursor.getInt(cursor.getColumnIndex("TABLE_REMINDER_FERTILITY_PREMINDER"));
                    ints.setFertilityReminder(frdt);
                    int ovddt = cursor.getInt(cursor.getColumnIndex("TABLE_REMINDER_OVULATION_PREMINDER"));
                    ints.setOvulationReminder(ovddt);

                    myReminder.add(ints);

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
    public boolean updateReminder(Reminder ints){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("TABLE_REMINDER_PREMINDER",ints.getPeriodReminder());
        contentValues.put("TABLE_REMINDER_P_INPUT_REMINDER",ints.getP_inputReminder());
        contentValues.put("TABLE_REMINDER_FERTILITY_PREMINDER",ints.getFertilityReminder());
        contentValues.put("TABLE_REMINDER_OVULATION_PREMINDER",ints.getOvulationReminder());

        // Only the four reminder columns change. The row is found by reminder_id, and the result
        // is false when no row has that id.
        int num = db.update("reminder",contentValues,"reminder_id=?",new String[]{Integer.toString(ints.getId())});
        db.close();
        return num>0;
    }

}
