package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Pregnancy_Status;

import java.util.ArrayList;

/**
 * this class all about pregnancy status
 */
public class Action_PregnancyStatus {

	DbHelper dbHelper;
	/**
	 * Constructor
	 * @param con context used to open the active user's database
	 */
	//constructor
	public Action_PregnancyStatus(Context con) {
		ArrayList<AddUser> addUsers;
		String myActiveUser =null;
		Action_UserAccount action_userAccount = new Action_UserAccount(con);
		addUsers = action_userAccount.getAdduserDbData();
		// When no user is stored, myActiveUser stays null and DbHelper is built with null.
		if (addUsers.size() > 0) {
			myActiveUser = (action_userAccount.getActiveUserName(1));
		}
		dbHelper = new DbHelper(con,myActiveUser);
		
	}
	/**
	 * set pregnancy status
	 * @param pn class
	 * @return true if the row was inserted
	 */
	//set into table from pojo
	public boolean insertPregnancyStatus (Pregnancy_Status pn) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		// This column name must be the same string used when reading and updating, exactly as
		// written.
		cv.put("TABLE_PREGNANCCY_PREGNANCY_STATUS", pn.getPregnancyStatus());
		
		long row = db.insert("pregnancy",null,cv);
		db.close();
		
		// insert returns -1 on failure, so any other row id counts as inserted.
		return row != -1;
	}
	/**
	 * get pregnancy status
	 * @return ArrayList<Pregnancy_Status>
	 */
	//get from table to pojo
	public ArrayList<Pregnancy_Status> getPregnancyStatusDbData() {
		ArrayList<Pregnancy_Status> myPregnancyStatus =  new ArrayList<Pregnancy_Status>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Reads every row with no order. An empty table gives an empty list.
		Cursor c = db.query("pregnancy",null,null,null,null,null,null,null);
		
		if(c!= null) {
			if (c.moveToFirst()){
				do {
					Pregnancy_Status pn = new Pregnancy_Status();
					// updatePStatus matches on TABLE_PREGNANCY_ID, so ps must carry an id read
					// from this list.
					int id = c.getInt(c.getColumnIndex("TABLE_PREGNANCY_ID"));
					pn.setId(id);
					int psttus = c.getInt(c.getColumnIndex("TABLE_PREGNANCCY_PREGNANCY_STATUS"));
					pn.setPregnancyStatus(psttus);
					
					myPregnancyStatus.add(pn);
					
				}while (c.moveToNext());
			}
			
			if (!c.isClosed()){// close cursor
				c.close();
			}
		}
		
		if(db != null){
			db.close();
		}
		
		return  myPregnancyStatus;
		
	}
	/**
	 * update pregnancy status
	 * @param ps
	 * @return true if a row was updated
	 */
	public boolean updatePStatus(Pregnancy_Status ps) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("TABLE_PREGNANCCY_PREGNANCY_STATUS", ps.getPregnancyStatus());
		
		// Only the status column changes. The result is false when no row has that id.
		int rows = db.update("pregnancy",cv, "TABLE_PREGNANCY_ID=?",
				 new String[]{Integer.toString(ps.getId())});
		db.close();
		
		return rows > 0;
		
	}
}
