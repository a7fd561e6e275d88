/*
 * Keeps injection reminder settings in the inject_reminder table of the active user's database.
 * Rows are added whole by insertInject. They are read back either as full objects filtered by
 * their enabled flag, or as bare names. One row at a time is switched on or off by id. The
 * constructor picks the user database through DbHelper, and each method opens a handle from it and
 * closes that handle before returning.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Inject;

import java.util.ArrayList;

public class Action_Inject {
	DbHelper dbHelper;

	/**
	 * Resolves the active user name as the other action classes do; when no users are stored, null
	 * is passed to DbHelper.
	 */
	public Action_Inject(Context ctx) {
		Action_UserAccount action_addUserDb = new Action_UserAccount(ctx);
    	ArrayList<AddUser> myUser = action_addUserDb.getAdduserDbData();
    	String myActiveUser = null;
    	if(myUser.size() > 0){
    		myActiveUser = action_addUserDb.getActiveUserName(1);
    	}
		// this line create dbHelper of helper class
		dbHelper = new DbHelper(ctx, myActiveUser);

	}
//	for insert inject data to database...........................
	public boolean insertInject(Inject inject) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues contentValues = new ContentValues();
		
		contentValues.put("inject_reminder_name", inject.getName());
		contentValues.put("inject_effective_weeks", inject.getEffectiveWeeks());
		contentValues.put("inject_previous_inject", inject.getPreviousinject());
		contentValues.put("inject_notification", inject.getNotification());
		contentValues.put("inject_alerttime", inject.getAlertTime());
		contentValues.put("inject_sound", inject.getSound());
		contentValues.put("inject_vibrate", inject.getVibrate());
		contentValues.put("inject_user_id", inject.getUserid());
		contentValues.put("inject_enabled", inject.getEnabled());
		contentValues.put("inject_delete", inject.getDelete());
		
		// Returns false only for the -1 row id SQLite gives on a failed insert.
		long result = db.insert("inject_reminder", null, contentValues);
		db.close();
		if (result != -1) {
			return true;
		} else {
			return false;
		}
	}
	
// for get inject data from database...........................	
	public ArrayList<Inject> getInjectDbData(int isActive) {		
		ArrayList<Inject> myInject = new ArrayList<Inject>();	
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The flag is matched as text, so isActive 1 returns reminders whose inject_enabled equals
		// 1, and 0 returns the disabled ones. A table with no match gives an empty list, not null.
		Cursor cursor = db.query("inject_reminder", null,
				"inject_enabled=?", new String[]{Integer.toString(isActive)},
				null, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// A fresh Inject per row keeps every matching reminder in the list, one object
					// each, in query order.
					Inject inject = new Inject();
					
					int id = cursor.getInt(cursor
							.getColumnIndex("inject_reminder_id"));
					inject.setId(id);

					String name = cursor.getString(cursor
							.getColumnIndex("inject_reminder_name"));
					inject.setName(name);
					
					int effectiveWeek = cursor.getInt(cursor
							.getColumnIndex("inject_effective_weeks"));
					inject.setEffectiveWeeks(effectiveWeek);
					
					String previousInject = cursor.getString(cursor
							.getColumnIndex("inject_previous_inject"));
					inject.setPreviousinject(previousInject);
					
					String notification = cursor.getString(cursor
							.getColumnIndex("inject_notification"));
					inject.setNotification(notification);
					
					String alertTime = cursor.getString(cursor
							.getColumnIndex("inject_alerttime"));
					inject.setAlertTime(alertTime);
					
					String sound = cursor.getString(cursor
							.getColumnIndex("inject_sound"));
					inject.setSound(sound);
					
					int vibrate = cursor.getInt(cursor
							.getColumnIndex("inject_vibrate"));
					inject.setVibrate(vibrate);
					
					int userid = cursor.getInt(cursor
							.getColumnIndex("inject_user_id"));
					inject.setUserid(userid);
					
					int enabled = cursor.getInt(cursor
							.getColumnIndex("inject_enabled"));
					inject.setEnabled(enabled);
					
					int delete = cursor.getInt(cursor
							.getColumnIndex("inject_delete"));
					inject.setDelete(delete);
					
					myInject.add(inject);
				} while (cursor.moveToNext());
			}

			if (!cursor.isClosed()) {
				cursor.close();
			}

		}
		if (db != null) {
			db.close();
		}
		return myInject;
	}

	public String[] getListInjectData(){
		String []data = null; 
		int k = 0; 
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("inject_reminder", null, 
				null, null, null, null, null, null);
		
		if(cursor != null){
			// Sized from the row count so each name fills one slot in query order; an empty table
			// gives a zero-length array. The array stays null only if the cursor itself is null.
			data = new String[cursor.getCount()];
			if(cursor.moveToFirst()){
				do{
					String name = cursor.getString(cursor.getColumnIndex("inject_reminder_name"));
					data[k] = name;
					k++;					
				}while(cursor.moveToNext());
			}
			if(!cursor.isClosed()){
				cursor.close();
			}
		}
		if(db!= null){
			db.close();
		}
		return data;
	}
	
	public void updatinjectStatus(int id, int isActive) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues contentValue = new ContentValues();
		contentValue.put("inject_enabled", isActive);

		// Changes only inject_enabled on the row with this id. The count of updated rows is
		// ignored, so an id that matches no row changes nothing and the caller is not told.
		db.update("inject_reminder", contentValue,
				"inject_reminder_id=?", new String[]{String.valueOf(id)});
		db.close();
	}
}
