/*
 * Keeps a list of named symptoms, each with an integer status, in the symptoms table of the
 * per-user database opened through DbHelper after the active account is looked up. Rows are added
 * with insertSymptoms and their status is changed by name with updateSymptomsStatus. They are read
 * back as a whole list, as a checked flag for one name, or filtered by status. Names serve as the
 * lookup key throughout, while symptoms_id is only read back.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Symptoms;

import java.util.ArrayList;

public class Action_Symptoms {
    DbHelper dbHelper;

    public Action_Symptoms(Context context){

        String usnm = null;
        Action_UserAccount action_userAccount = new Action_UserAccount(context);
        ArrayList<AddUser> myaddUser = action_userAccount.getAdduserDbData();
        if(myaddUser.size()>0) {
            usnm = action_userAccount.getActiveUserName(1);
        }
        dbHelper = new DbHelper(context,usnm);
    }

    //Insert data
    public boolean insertSymptoms(Symptoms symptom){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("symptoms_status",symptom.getStatus());
        contentValues.put("symptoms_name",symptom.getName());
        long ret = db.insert("symptoms",null,contentValues);
        db.close();
        return ret!=-1;
    }

    //Read data
    public ArrayList<Symptoms> getSymptomsDbData(){

        ArrayList<Symptoms> mySymptoms = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Every row becomes one Symptoms in the query's row order; an empty table yields an empty
        // list.
        Cursor cursor = db.query("symptoms",null,null,null,null,null,null,null);
        if(cursor!=null){

            if (cursor.moveToFirst()) {

                do {
                    Symptoms symptom = new Symptoms();
                    int id = cursor.getInt(cursor.getColumnIndex("symptoms_id"));
                    symptom.setId(id);
                    int sts = cursor.getInt(cursor.getColumnIndex("symptoms_status"));
                    symptom.setStatus(sts);
                    String name = cursor.getString(cursor.getColumnIndex("symptoms_name"));
                    symptom.setName(name);

                    mySymptoms.add(symptom);
                } while (cursor.moveToNext());
            }
            if(!cursor.isClosed()){
                cursor.close();
            }
        }

        if(db!=null){
            db.close();
        }
        return mySymptoms;
    }

    //Update data
    public void updateSymptomsStatus(String strname, int status){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("symptoms_status", status);
        String[] val=new String[]{strname};
        // Every row with this name gets the new status, and the updated-row count is discarded, so
        // an unknown name changes nothing and reports nothing.
        db.update("symptoms", values, "symptoms_name=?", val);
        db.close();
    }

    //Check symptom status
    public boolean getCheckedStatus(String name){

        // Stays 0 when no row has the name, so an unknown symptom reads as unchecked.
        int status = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] col = {"symptoms_status"};
        String[] value = {name};
        Cursor cursor = db.query("symptoms",col,"symptoms_name=?",value,null,null,null);
        if (cursor != null && cursor.moveToFirst()) {
            // If the name appears more than once, the last row's status decides. Any status above
            // 0 counts as checked: 2 gives true, while 0 or -1 gives false.
            do {
                status = cursor.getInt(cursor.getColumnIndex("symptoms_status"));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return status>0;
    }

    //Get checked symptoms
    public ArrayList<Symptoms> getEnabledSymptoms(int chkst){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Symptoms> symptoms=new ArrayList<>();
        String columns[] = null;
        // The status is bound as text to the placeholder, so chkst 1 becomes "1". The null column
        // list returns all columns, so id, status and name can all be read.
        Cursor cursor = db.query("symptoms",columns,"symptoms_status=?",new String[]{String.valueOf(chkst)},null,null,null);
        if(cursor!=null && cursor.moveToFirst()){

            do {

                Symptoms symptom = new Symptoms();
                int id = cursor.getInt(cursor.getColumnIndex("symptoms_id"));
                symptom.setId(id);
                int sts = cursor.getInt(cursor.getColumnIndex("symptoms_status"));
                symptom.setStatus(sts);
                String name = cursor.getString(cursor.getColumnIndex("symptoms_name"));
                symptom.setName(name);

                symptoms.add(symptom);

            }while (cursor.moveToNext());
        }
        if(cursor!=null){
            cursor.close();
        }
        db.close();
        return symptoms;
    }
}
