/*
 * Tracks named moods and an integer status for each in the moods table. insertMoods adds moods,
 * and they are read all at once or filtered by an exact status value. getCheckedStatus and
 * updateMoodStatus check and switch one mood by name. Name is the key for those two calls, while
 * ids are only read back. Each method opens and closes its own database handle.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Moods;

import java.util.ArrayList;

public class Action_Moods {
	DbHelper dbHelper;
	
	public Action_Moods(Context ctx){
		Action_UserAccount action_addUserDb = new Action_UserAccount(ctx);
    	ArrayList<AddUser> myUser = action_addUserDb.getAdduserDbData();
    	String myActiveUser = null;
    	if(myUser.size() > 0){
    		myActiveUser = action_addUserDb.getActiveUserName(1);
    	}
		dbHelper = new DbHelper(ctx, myActiveUser);
	}
	
	public boolean insertMoods(Moods moods){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("moods_status", moods.getMoodsStatus());
		cv.put("moods_name", moods.getMoodName());
		
		// Returns false only for SQLite's -1 failure result.
		long result = db.insert("moods", null, cv);
		db.close();
		
		if(result != -1){
			return true;
		}else {
			return false;
		}
	}
	
	public ArrayList<Moods> getMoodsDbData(){
		// All moods in query order, one object per row; an empty table gives an empty list.
		ArrayList<Moods> myMoods = new ArrayList<Moods>();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("moods", null, null, null, 
				null, null, null, null);
		
		if(cursor != null){
			if(cursor.moveToFirst()){
				do{
					Moods moods = new Moods();
					// get id..........................
					int id = cursor.getInt(cursor.getColumnIndex("moods_id"));
					moods.setId(id);
					// get mood status..................
					int moodsStatus = cursor.getInt(cursor.getColumnIndex("moods_status"));
					moods.setMoodsStatus(moodsStatus);
					// get moods name...................
					String moodsName = cursor.getString(cursor.getColumnIndex("moods_name"));
					moods.setMoodName(moodsName);
					
					myMoods.add(moods);
				}while(cursor.moveToNext());
			}
			if(!cursor.isClosed()){
				cursor.close();
			}
		}
		db.close();
		return myMoods;
	}
		
	public boolean getCheckedStatus(String mood) {
		// Stays 0 when no mood has this name, so an unknown name reads as unchecked.
		int moodStatus = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("moods", 
				new String[]{"moods_status"}, 
				"moods_name=?", new String[] {mood}, 
				null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			do {
				moodStatus = cursor.getInt(cursor.getColumnIndex("moods_status"));
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		db.close();
		// Any positive status counts as checked, and with duplicate names the last row read
		// decides. Example: status 1 gives true, while 0 or no matching row gives false.
		if (moodStatus > 0) {
			return true;
		} else {
			return false;
		}
	}

	public void updateMoodStatus(String mood, int status) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("moods_status", status);
        
        // Every row with this name gets the new status. The update count is not returned, so an
        // unknown name changes nothing and the caller is not told.
        db.update("moods", cv, 
        		"moods_name=?", new String[] {mood});
        db.close();
	}
	
//	for getting active or deactive moods......................................
	public ArrayList<Moods> getEnabledMoods(int status){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ArrayList<Moods> myMoods = new ArrayList<Moods>();
        
        // Exact match on the status as text, so status 1 lists moods stored with 1 and skips those
        // stored with 0 or 2.
        Cursor cursor = db.query("moods", null, 
        		"moods_status=?", new String[]{Integer.toString(status)},
        		null, null, null);
        
        if(cursor != null && cursor.moveToFirst()){
        	do{
        		Moods moods = new Moods();
        		// get id from cursor..................
        		int id = cursor.getInt(cursor.getColumnIndex("moods_id"));
        		moods.setId(id);
        		// get status from cursor..................
				int moodsStatus = cursor.getInt(cursor.getColumnIndex("moods_status"));
				moods.setMoodsStatus(moodsStatus);
				// get mood name from cursor..................
				String moodsName = cursor.getString(cursor.getColumnIndex("moods_name"));
				moods.setMoodName(moodsName);
				
				myMoods.add(moods);
        		
        	}while (cursor.moveToNext());
        }	
        if(cursor != null){
        	cursor.close();
        }
        db.close();
		return myMoods;
	}
}
