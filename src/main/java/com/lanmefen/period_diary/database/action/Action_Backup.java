/*
 * Persists the backup switch setting in backupoption_table for the active user's database. The
 * constructor resolves the user name through Action_UserAccount and creates the DbHelper.
 * insertBackupOption adds a row and getBackupRestoreDbData lists every row with its id.
 * updateBackupOption rewrites the switch on the row whose id the caller passes, so callers need
 * that id from an earlier read.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.BackUp_Restore;

import java.util.ArrayList;

public class Action_Backup {
    DbHelper dbHelper;

     public Action_Backup(Context myContext) {
        String myActiveUser = null;

        Action_UserAccount myProfileData = new Action_UserAccount(myContext);
        ArrayList<AddUser> data = myProfileData.getAdduserDbData();
        int size = data.size();
        // Without any stored user, myActiveUser stays null and DbHelper is built with null.
        if (size > 0) {
            myActiveUser = myProfileData.getActiveUserName(1);
        }
        dbHelper = new DbHelper(myContext, myActiveUser);
    }

    public boolean insertBackupOption(BackUp_Restore backUp){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("backupoption_switch", backUp.getSwitchBackup());
        long result = db.insert("backupoption_table", null, values);

        db.close();
        // A positive row id from insert means success; a failed insert returns -1 and yields
        // false.
        if (result> 0){
            return true;
        }else {
            return false;
        }
    }

    public ArrayList<BackUp_Restore> getBackupRestoreDbData(){
        ArrayList<BackUp_Restore> myBackupRestore = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("backupoption_table", null, null, null, null, null, null, null);
        if(c!=null){
            // An empty table leaves moveToFirst false, so an empty list is returned after the
            // cursor is closed.
            if(c.moveToFirst()) {
                do {
                    BackUp_Restore backUp_restore = new BackUp_Restore();
                    int id =  c.getInt(c.getColumnIndex("id_backupoption"));
                    backUp_restore.setId(id);
                    int sBO =  c.getInt(c.getColumnIndex("backupoption_switch"));
                    backUp_restore.setSwitchBackup(sBO);
                    myBackupRestore.add(backUp_restore);

                } while (c.moveToNext());
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        if (db!=null) {
            db.close();
        }
        return myBackupRestore;
    }

    public boolean updateBackupOption(BackUp_Restore backUp_restore) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("backupoption_switch", backUp_restore.getSwitchBackup());
        // The id is bound as a string argument; result is the number of rows changed, so an id
        // matching no row gives 0 and false.
        int result = db.update("backupoption_table", values, "id_backupoption=?", new String[]{Integer.toString(backUp_restore.getId())});
        db.close();
        if (result > 0){
            return true;
        }else {
            return false;
        }
    }
}
