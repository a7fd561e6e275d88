package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Period_Rating;

import java.util.ArrayList;

/**
 * this class is all about rating for period
 */
public class Action_PeriodRating {
	DbHelper dbHelper;
	/**
	 * Constructor
	 * @param con context used to open the active user's database
	 */
	//constructor
	public Action_PeriodRating(Context con) {
		String myActiveUser =null;
		ArrayList<AddUser> addUsers;
		
		Action_UserAccount action_userAccount = new Action_UserAccount(con);
		addUsers = action_userAccount.getAdduserDbData();
		if (addUsers.size() > 0) {
			myActiveUser = (action_userAccount.getActiveUserName(1));
			}
		dbHelper = new DbHelper(con,myActiveUser);
		
	}
	/**
	 * set rating
	 * @param pr rating with its date
	 * @return true if the row was inserted
	 */
	//set into table from pojo
	public boolean insertRating (Period_Rating pr) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		// The date is the lookup key for both getRatingDbData and updatePRating.
		cv.put("addnote_prating_date", pr.getDate());
		cv.put("addnote_prating_star", pr.getRatig());
		
		
		long row = db.insert("addnote_prating",null,cv);
		db.close();
		// insert returns -1 on failure, so any other row id counts as inserted.
		return row != -1;
	}
	/**
	 * get rating data
	 * @param cal_date
	 * @return Period_Rating
	 */
	//get from table to pojo
	public Period_Rating getRatingDbData(String cal_date) {
		Period_Rating pr =  new Period_Rating();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Exact string match on the date, so cal_date must use the same format insertRating
		// stored.
		Cursor c = db.query("addnote_prating",null,"addnote_prating_date=?"
				,new String[]{cal_date},null,null,null);
		
		if(c!= null) {
			if (c.moveToFirst()){
				// Each matching row overwrites pr, so with duplicates for one date the last row's
				// values win. With no match, pr keeps its defaults.
				do {
					int id = c.getInt(c.getColumnIndex("id_prating"));
					pr.setId(id);
					String date = c.getString(c.getColumnIndex("addnote_prating_date"));
					pr.setDate(date);
					String ratig = c.getString(c.getColumnIndex("addnote_prating_star"));
					pr.setRatig(ratig);
					
				}while (c.moveToNext());
			}
			
			if (!c.isClosed()){// close cursor
				c.close();
			}
		}
		
		if(db != null){
			db.close();
		}
		
		return  pr;
		
	}
	/**
	 * update rating
	 * @param ratig
	 * @param date
	 * @return true if a row was updated
	 */
	public boolean updatePRating(String ratig, String date){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("addnote_prating_star", ratig);
		
		// Every row with this date gets the new rating. The result is false when no row has the
		// date.
		int rows = db.update("addnote_prating",cv, "addnote_prating_date=?", new String[]{date});
		db.close();
		
		return rows > 0;
	}

}
