/*
 * Stores and reads rows of the v_ring table in the database chosen for the active user, mapping
 * each row to and from a V_Ring object. The constructor resolves that database once through
 * Action_UserAccount and keeps a DbHelper. Every method then opens its own connection, runs one
 * insert, query or update, and closes it, so calls need no particular order and share no open
 * handle. The v_ring_enabled column acts as the flag that getVRingDbData filters on and
 * updateVringStatus sets.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.V_Ring;

import java.util.ArrayList;

public class Action_VRing {

    /**
     * Bound to the database file picked at construction, so a later change of active user does not
     * affect this instance.
     */
    DbHelper dbHelper;

    public Action_VRing(Context context){

        Action_UserAccount action_userAccount = new Action_UserAccount(context);
        String myActiveUser = null;

        ArrayList<AddUser> addUsers = action_userAccount.getAdduserDbData();

        // The active name is only looked up when adduser rows exist; with none, the name stays
        // null.
        if(addUsers.size() > 0){
            myActiveUser = action_userAccount.getActiveUserName(1);
        }

        // A null name makes DbHelper open the working database Constant.DB_NAME.
        dbHelper = new DbHelper(context,myActiveUser);

    }


    /**
     * v_ring_id is left out, so SQLite assigns it. The ring name goes into v_ring_pillDays, the
     * column the read methods return as the name. Returns true unless insert reports -1, the
     * failure value of SQLiteDatabase.insert.
     */
    public boolean insertVRing(V_Ring v_ring){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("v_ring_pillDays",v_ring.getRingName());
        contentValues.put("v_ring_days",v_ring.getRing_days());
        contentValues.put("v_ring_break_days",v_ring.getBreak_days());
        contentValues.put("v_ring_insert_date",v_ring.getInsert_date());
        contentValues.put("v_ring_notification",v_ring.getNotification());
        contentValues.put("v_ring_removing",v_ring.getRemoving());
        contentValues.put("v_ring_alert_time",v_ring.getAlert_time());
        contentValues.put("v_ring_sound",v_ring.getSound());
        contentValues.put("v_ring_vibrate",v_ring.getVibrate());
        contentValues.put("v_ring_userid",v_ring.getUser_id());
        contentValues.put("v_ring_enabled",v_ring.getEnabled());

        long result = db.insert("v_ring",null,contentValues);

        db.close();

        return result != -1;
    }



    /**
     * Returns the rows whose v_ring_enabled equals isActive; for example, 1 gives rows last set to
     * 1. The result is an empty list, never null, when nothing matches.
     */
    public ArrayList<V_Ring> getVRingDbData(int isActive){

        ArrayList<V_Ring> myVring = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] SELECTION_ARGS = {Integer.toString(isActive)};

        Cursor cursor = db.query("v_ring", null, "v_ring_enabled"
                + "=?", SELECTION_ARGS, null, null, null, null);

        if(cursor != null){

            if(cursor.moveToFirst()){
                do{
                    V_Ring v_ring = new V_Ring();

                    String ringName = cursor.getString(cursor.getColumnIndex("v_ring_pillDays"));
                    v_ring.setRingName(ringName);

                    // v_ring_id is the key updateVringStatus needs, so callers must keep it from
                    // this object.
                    int id = cursor.getInt(cursor.getColumnIndex("v_ring_id"));
                    v_ring.setId(id);

                    int ringDays = cursor.getInt(cursor.getColumnIndex("v_ring_days"));
                    v_ring.setRing_days(ringDays);

                    int bdays = cursor.getInt(cursor.getColumnIndex("v_ring_break_days"));
                    v_ring.setBreak_days(bdays);

                    String insertDate = cursor.getString(cursor.getColumnIndex("v_ring_insert_date"));
                    v_ring.setInsert_date(insertDate);

                    String notification = cursor.getString(cursor.getColumnIndex("v_ring_notification"));
                    v_ring.setNotification(notification);

                    String remove = cursor.getString(cursor.getColumnIndex("v_ring_removing"));
                    v_ring.setRemoving(remove);

                    long alerttime = cursor.getLong(cursor.getColumnIndex("v_ring_alert_time"));
                    v_ring.setAlert_time(alerttime);

                    String sound = cursor.getString(cursor.getColumnIndex("v_ring_sound"));
                    v_ring.setSound(sound);

                    int vibrate = cursor.getInt(cursor.getColumnIndex("v_ring_vibrate"));
                    v_ring.setVibrate(vibrate);

                    int userid = cursor.getInt(cursor.getColumnIndex("v_ring_userid"));
                    v_ring.setUser_id(userid);

                    int enabled = cursor.getInt(cursor.getColumnIndex("v_ring_enabled"));
                    v_ring.setEnabled(enabled);

                    myVring.add(v_ring);

                }while (cursor.moveToNext());
            }

            if(!cursor.isClosed()){
                cursor.close();
            }
        }

        if(db != null){
            db.close();
        }

        return myVring;
    }



    /**
     * Returns the names of all rows regardless of the enabled flag, in query order. The array is
     * sized to cursor.getCount(), so each slot is filled and an empty table gives a zero-length
     * array. The result is null only if no cursor comes back.
     */
    public String[] getListVringData(){

        String[] ringNames = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("v_ring", null, null, null, null, null, null, null);

        if(cursor != null){
            ringNames = new String[cursor.getCount()];
            int i = 0;

            if(cursor.moveToFirst()){
                do{
                    String name = cursor.getString(cursor.getColumnIndex("v_ring_pillDays"));
                    ringNames[i] = name;
                    i++;
                }while (cursor.moveToNext());
            }

            if(!cursor.isClosed()){
                cursor.close();
            }
        }

        if(db != null){
            db.close();
        }

        return ringNames;
    }


    /**
     * Sets v_ring_enabled to isActive on the row whose v_ring_id equals id. An unknown id changes
     * nothing, and the updated-row count is discarded.
     */
    public void updateVringStatus(int id,int isActive){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("v_ring_enabled",isActive);

        String SELECTION = "v_ring_id" + "=?";
        String[] SELECTION_ARGS = {Integer.toString(id)};

        db.update("v_ring",contentValues,SELECTION,SELECTION_ARGS);

        db.close();

    }

}
