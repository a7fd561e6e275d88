/*
 * Records intercourse entries per calendar date in the intercourse table of the active user's
 * database. Entries are looked up by date but updated by id. A caller therefore reads the entry
 * with getInterCourseDbData first and passes back the id it carries. Every method opens and closes
 * its own database handle.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Intercourse;

import java.util.ArrayList;

public class Action_Intercourse {
	DbHelper dbHelper;
	
	public Action_Intercourse(Context ctx){
		Action_UserAccount action_addUserDb = new Action_UserAccount(ctx);
    	ArrayList<AddUser> myUser = action_addUserDb.getAdduserDbData();
    	String myActiveUser = null;
    	if(myUser.size() > 0){
    		myActiveUser = action_addUserDb.getActiveUserName(1);
    	}
		dbHelper = new DbHelper(ctx, myActiveUser);
	}
	
	/**
	 * True unless SQLite returns -1 for a failed insert. This method does not check whether a row
	 * for the same date already exists.
	 */
	public boolean insert(Intercourse interCourse){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("intercourse_date", interCourse.getDate());
		cv.put("intercourse_status", interCourse.getStatus());
		cv.put("coption", interCourse.getCondomOpotion());
		long result = db.insert("intercourse", null, cv);
		db.close();
		if(result != -1){
			return true;
		}else{
			return false;
		}
	}
	
	public Intercourse getInterCourseDbData(String cal_date){
		// Never null: with no row for cal_date the new object is returned unfilled, and with
		// several rows the last one read wins.
		Intercourse interCourse = new Intercourse();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("intercourse", null, 
				"intercourse_date=?",new String[]{cal_date},
				null, null, null);
		
		if(cursor != null){
			if(cursor.moveToFirst()){
				do{
					// get id..............
					int id = cursor.getInt(cursor.getColumnIndex("id_intercourse"));
					interCourse.setId(id);
					// get date..............
					String date = cursor.getString(cursor.getColumnIndex("intercourse_date"));
					interCourse.setDate(date);
					// get status..............
					String staus = cursor.getString(cursor.getColumnIndex("intercourse_status"));
					interCourse.setStatus(staus);
					// get condom option..............
					String coption = cursor.getString(cursor.getColumnIndex("coption"));
					interCourse.setCondomOpotion(coption);
					
				}while(cursor.moveToNext());
			}
			if(!cursor.isClosed()){
				cursor.close();
			}
		}
		if(db != null){
			db.close();
		}
		return interCourse;
	}
	
	public boolean updateIntercourse(Intercourse intercourse){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("intercourse_date", intercourse.getDate());
		cv.put("intercourse_status", intercourse.getStatus());
		cv.put("coption", intercourse.getCondomOpotion());
		
		// Matches on id_intercourse, so an id that matches no row updates nothing and yields
		// false. The date itself may be changed here, since it is written like the other columns.
		int result =db.update("intercourse", cv, "id_intercourse=?", 
				new String[]{Integer.toString(intercourse.getId())});
		
		db.close();
		if(result > 0){
			return true;
		}else {
			return false;
		}
	}
}
