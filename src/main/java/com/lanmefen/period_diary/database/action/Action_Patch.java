package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Patch;

import java.util.ArrayList;

/**
 * this Database Action is all about Patch reminder feature
 */
public class Action_Patch {
	/**
	 * Set in the constructor from the active user's name. Every method opens and closes its own
	 * connection through it.
	 */
	DbHelper dbHelper;
	/**
	 * Constructor
	 * @param con context used to open the active user's database
	 */
	public Action_Patch(Context con) {
		ArrayList<AddUser> addUsers;
		String myActiveUser =null;
		Action_UserAccount action_userAccount = new Action_UserAccount(con);
		addUsers = action_userAccount.getAdduserDbData();
		// When no user is stored, myActiveUser stays null and DbHelper receives null.
		if (addUsers.size() > 0) {
			myActiveUser = (action_userAccount.getActiveUserName(1));
		}
		dbHelper = new DbHelper(con,myActiveUser);
		
	}
	/**
	 * set patch reminder data
	 * @param patch is a POJO class for patch reminder
	 * @return true if the row was inserted
	 */
	//set into table from pojo
	public boolean insertPatch (Patch patch) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("patch_name", patch.getName());
		cv.put("patch_breakdays", patch.getBreakdays());
		cv.put("patch_FIRST_PATCH", patch.getFirst_Patch());
		cv.put("patch_notification", patch.getNotification());
		cv.put("patch_alert_time", patch.getAlertTime());
		cv.put("patch_sound", patch.getSound());
		cv.put("patch_vibrate", patch.getVibrate());
		cv.put("patch_enable", patch.getEnable());
		cv.put("patch_delete", patch.getDelete());


		long row = db.insert("patch_reminder",null,cv);
		db.close();
		// insert returns -1 on failure, so any other row id counts as inserted.
		return row != -1;
	}
	/**
	 * get patch reminder data
	 * @param activeStatus value of the enable column to match
	 * @return ArrayList<Patch>
	 */
	//get from table to pojo
	public ArrayList<Patch> getPatchDbData(int activeStatus) {
		ArrayList<Patch> myPatch =  new ArrayList<Patch>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		//use a cursor to traverse the database
		Cursor c = db.query("patch_reminder",null,"patch_enable=?",
				new String[]{Integer.toString(activeStatus)},null,null,null,null);
		// activeStatus is bound as text, so 1 becomes "1". Only rows whose patch_enable matches
		// are returned, and the list is empty when none do.
		if(c!= null) {
			if (c.moveToFirst()){
				do {
					Patch patch = new Patch();
					int id = c.getInt(c.getColumnIndex("patch_reminder_id"));
					patch.setId(id);
					String name = c.getString(c.getColumnIndex("patch_name"));
					patch.setName(name);
					int breakdays= c.getInt(c.getColumnIndex("patch_breakdays"));
					patch.setBreakdays(breakdays);
					String firstPatch= c.getString(c.getColumnIndex("patch_FIRST_PATCH"));
					patch.setFirst_Patch(firstPatch);
					String notification= c.getString(c.getColumnIndex("patch_notification"));
					patch.setNotification(notification);
					String alerttime= c.getString(c.getColumnIndex("patch_alert_time"));
					patch.setAlertTime(alerttime);
					String sound= c.getString(c.getColumnIndex("patch_sound"));
					patch.setSound(sound);
					int vibrate= c.getInt(c.getColumnIndex("patch_vibrate"));
					patch.setVibrate(vibrate);
					int enable= c.getInt(c.getColumnIndex("patch_enable"));
					patch.setEnable(enable);
					int delete= c.getInt(c.getColumnIndex("patch_delete"));
					patch.setDelete(delete);
					
					myPatch.add(patch);
					
				}while (c.moveToNext());
			}
			
			if (!c.isClosed()){// close cursor
				c.close();
			}
		}
		
		if(db != null){
			db.close();
		}
		
		return  myPatch;
		
	}
	/**
	 * get list of patch data
	 * @return String[]
	 */
	public String[] getListPatchData() {
		String[] pName =null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query("patch_reminder",null,null,null,null,null,null,null);
		
		if(c!= null) {
			int i=0;
			// The array is sized from the row count, so 3 rows give a length-3 array. It is empty
			// when the table has no rows and null only if the cursor is null.
			pName = new String[c.getCount()];
			  if (c.moveToFirst()){
			    do {
				String name = c.getString(c.getColumnIndex("patch_name"));
				// A row with a NULL patch_name leaves a null entry at this index.
				pName[i] = name;
				 i++;
					
				}while (c.moveToNext());
			}
			  if (!c.isClosed()){// close cursor
				  c.close();
			  }
		}
		
		if(db != null){
			db.close();
		}
		
		return  pName;
		
	}
	/**
	 * this method update patch data status
	 * @param id for particular data
	 * @param enable status
	 */
	public void updatePatchStatus(int id, int enable) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("patch_enable", enable);
		
		// The update count is not returned, so callers cannot tell whether a row with this id
		// existed.
		db.update("patch_reminder",cv, "patch_reminder_id=?", new String[]{Integer.toString(id)});
		db.close();
	
		
	}

}
