/*
 * Manages the account list in the adduser table of the database behind Default_DbHelper, the store
 * the other action classes consult before opening their per-user database. Each account has a
 * name, user id, auth key and an active flag, and getActiveUserName(1) picks the account whose
 * data the rest of the app uses. Switching accounts is done by name: updateAcive_1_to_0 on the old
 * one, then updateAcive_0_to_1 on the new one. These calls do not themselves keep a single account
 * at flag 1, so the caller must pair them. Each method opens and closes its own connection.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;

import java.util.ArrayList;

public class Action_UserAccount {
    Default_DbHelper dbHelper;

    public Action_UserAccount(Context context){
        dbHelper = new Default_DbHelper(context);
    }

    //Insert data
    public boolean insertUserAccount(AddUser addUser){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("addusername",addUser.getUser());
        contentValues.put("adduserid",addUser.getUserid());
        contentValues.put("adduserauthkey",addUser.getAuthkey());
        // The active flag is stored as given, so inserting with 1 while another account already
        // has 1 leaves two active rows.
        contentValues.put("adduseractive",addUser.getActive());
        long ret = db.insert("adduser",null,contentValues);
        db.close();
        return ret!=-1;
    }

    //Read data
    public ArrayList<AddUser> getAdduserDbData(){

        ArrayList<AddUser> myAddUser = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Every account becomes one AddUser; an empty table gives an empty list, which the other
        // classes' constructors test before asking for the active name.
        Cursor cursor = db.query("adduser",null,null,null,null,null,null,null);
        if(cursor!=null){

            if (cursor.moveToFirst()) {

                do {
                    AddUser addUser = new AddUser();
                    int id = cursor.getInt(cursor.getColumnIndex("id_adduser"));
                    addUser.setId(id);
                    String usnm = cursor.getString(cursor.getColumnIndex("addusername"));
                    addUser.setUser(usnm);
                    String usid = cursor.getString(cursor.getColumnIndex("adduserid"));
                    addUser.setUserid(usid);
                    String authkey = cursor.getString(cursor.getColumnIndex("adduserauthkey"));
                    addUser.setAuthkey(authkey);
                    int act = cursor.getInt(cursor.getColumnIndex("adduseractive"));
                    addUser.setActive(act);
                    myAddUser.add(addUser);

                } while (cursor.moveToNext());
            }
            if(!cursor.isClosed()){
                cursor.close();
            }
        }
        if(db!=null){
            db.close();
        }
        return myAddUser;
    }

    public String[] getUserNameOnlyData(){

        String[] usNm = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("adduser",null,null,null,null,null,null,null);
        if(cursor!=null){
            // Uses the same query as getAdduserDbData but keeps only names, in cursor order. The
            // array is sized by getCount, so two accounts give length 2, and it stays null only if
            // the query returned no cursor.
            usNm = new String[cursor.getCount()];
            if (cursor.moveToFirst()) {
                int k = 0;
                do {
                    String usnm = cursor.getString(cursor.getColumnIndex("addusername"));
                    usNm[k] = usnm;
                    k++;
                } while (cursor.moveToNext());
            }
            if(!cursor.isClosed()){
                cursor.close();
            }
        }
        if(db!=null){
            db.close();
        }
        return usNm;
    }

    //Update data
    public boolean updateAuthkey(AddUser usr){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("adduserauthkey",usr.getAuthkey());
        // Only the auth key changes, in the row with this id_adduser; false when no such row
        // exists.
        int num = db.update("adduser",contentValues,"id_adduser=?",new String[]{Integer.toString(usr.getId())});
        db.close();
        return num>0;
    }

    //Verify user
    public boolean checkUser(String name){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("adduser",null,"addusername=?",new String[]{name},null,null,null);
        // True when at least one account has this name; the cursor is only counted, never read.
        boolean found = cursor != null && cursor.getCount() > 0;
        if(cursor!=null){
            cursor.close();
        }
        db.close();
        return found;
    }

    //Get active user
    public String getActiveUserName(int act){

        // Stays null when no account carries the given flag. The other action classes pass that
        // null on to DbHelper, which then opens the working database.
        String result = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] columns = {"addusername"};
        String[] values = {String.valueOf(act)};
        Cursor cursor = db.query("adduser",columns,"adduseractive=?",values,null,null,null);
        // Only the first row with the flag is used, so if several accounts carry it, the query's
        // row order decides which name comes back.
        if(cursor!=null && cursor.moveToFirst()){
            if(cursor.getCount()>0) {
                result = cursor.getString(cursor.getColumnIndex("addusername"));
            }
        }
        if(cursor!=null){
            cursor.close();
        }
        db.close();
        return result;
    }

    //Update active status 1 to 0
    public boolean updateAcive_1_to_0(String name){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Every row with this name is set to 0; false when the name matches nothing.
        contentValues.put("adduseractive",0);
        int num = db.update("adduser",contentValues,"addusername=?",new String[]{name});
        db.close();
        return num>0;
    }

    //update 0 to 1
    public boolean updateAcive_0_to_1(String name){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Sets flag 1 by name; to keep a single active account, call updateAcive_1_to_0 for the
        // previous one as well.
        contentValues.put("adduseractive",1);
        int num = db.update("adduser",contentValues,"addusername=?",new String[]{name});
        db.close();
        return num>0;
    }
}
