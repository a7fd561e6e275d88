package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Period;

import java.util.ArrayList;

/**
 * this class is all about period information
 */
public class Action_Period {
	
	DbHelper dbHelper;
	/**
	 * Constructor
	 * @param con context used to open the active user's database
	 */
	//constructor
	public Action_Period(Context con) {
		String myActiveUser =null;
		ArrayList<AddUser> addUsers;
		
		Action_UserAccount action_userAccount = new Action_UserAccount(con);
		addUsers = action_userAccount.getAdduserDbData();
		// When no user is stored, myActiveUser stays null and DbHelper is built with null.
		if (addUsers.size() > 0) {
			myActiveUser = (action_userAccount.getActiveUserName(1));
			}
		dbHelper = new DbHelper(con,myActiveUser);
		
	}
	/**
	 * set period information
	 * @param pd period holding the start date
	 * @return true if the row was inserted
	 */
	//set into table from pojo
	public boolean insertPeriod (Period pd) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		// Only the start date is written here. periodstop_date is set through updatePeriod.
		cv.put("periodstart_date", pd.getStartDate());
		
		long row = db.insert("period",null,cv);
		db.close();
		
		// insert returns the row id or -1. Success means any id above 0.
		return row > 0;
	}
	/**
	 * get period information
	 * @return ArrayList<Period>
	 */
	//get from table to pojo
	public ArrayList<Period> getPeriodDbData() {
		ArrayList<Period> myPeriod =  new ArrayList<Period>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// No filter and no ORDER BY, so the list follows the order SQLite returns.
		Cursor c = db.query("period",null,null,null,null,null,null,null);
		
		if(c!= null) {
			if (c.moveToFirst()){
				do {
					Period pd = new Period();
					
					int id = c.getInt(c.getColumnIndex("id_period"));
					pd.setId(id);
					String startDate = c.getString(c.getColumnIndex("periodstart_date"));
					pd.setStartDate(startDate);
					String stopDate = c.getString(c.getColumnIndex("periodstop_date"));
					pd.setStopDate(stopDate);
					
					
					myPeriod.add(pd);
					
				}while (c.moveToNext());
			}
			
			if (!c.isClosed()){// close cursor
				c.close();
			}
		}
		
		db.close();
		
		return  myPeriod;
		
	}
	/**
	 * get last row
	 * @return Period
	 */
	//get last row from Database table
		public Period getLastIdDbData() {
			//select last row from Database
			Period pd =new Period();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.query("period",null,null,null,null,null, null, null);
			
			if(c!= null) {
				// No ORDER BY is given, so this is the final row of the cursor as SQLite returns
				// it. On an empty table, the Period created above is returned with its default
				// fields.
				if (c.moveToLast()){
					pd =new Period();
					int id = c.getInt(c.getColumnIndex("id_period"));
					pd.setId(id);
					String startDate = c.getString(c.getColumnIndex("periodstart_date"));
					pd.setStartDate(startDate);
					String stopDate = c.getString(c.getColumnIndex("periodstop_date"));
					pd.setStopDate(stopDate);
					
					
				}
				
				if (!c.isClosed()){// close cursor
					c.close();
				}
			}
			
			db.close();
			
			return  pd;
			
		}
		/**
		 * update period details
		 * @param pd period holding the id and stop date
		 * @return true if a row was updated
		 */
		public boolean updatePeriod(Period pd){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			// Only the stop date changes. The start date and id stay as stored.
			cv.put("periodstop_date", pd.getStopDate());
			
			// Matches by id_period, so pd must carry an id read back from this table.
			int rows = db.update("period",cv, "id_period=?", new String[]{Integer.toString(pd.getId())});
			db.close();
			
			return rows > 0;
		}
		/**
		 * check period start date
		 * @param presentday
		 * @return id of the period starting on that day, or 0 if none
		 */
		@SuppressWarnings("deprecation")
		public int getPeriodIdByStartDate(String presentday) {
			int periodId = 0;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.query("period", new String[]{"id_period"},
					"periodstart_date=?", new String[]{presentday}, null, null, null);
			// The date match is exact string equality, so presentday must use the same format as
			// the stored dates. If several rows match, the loop keeps the last id. A result of 0
			// means no match.
			if (c != null && c.moveToFirst()) {
		    do {
		    	periodId = c.getInt(c.getColumnIndex("id_period"));
		      } while (c.moveToNext());
		    }
			if (c != null) {
		    c.close();
		    }
			db.close();
			return periodId;
		}
		/**
		 * check period stop date
		 * @param presentDate
		 * @return id of the period stopping on that day, or 0 if none
		 */
		@SuppressWarnings("deprecation")
		public int getPeriodIdByStopDate(String presentDate) {
			int periodId = 0;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.query("period", new String[]{"id_period"}
					, "periodstop_date=?", new String[]{presentDate}, null, null, null);
			// Works like getPeriodIdByStartDate but on periodstop_date. Rows whose stop date is NULL
			// never match.
			if (c != null && c.moveToFirst()) {
		    do {
		    	periodId = c.getInt(c.getColumnIndex("id_period"));
		      } while (c.moveToNext());
		    }
			if (c != null) {
		    c.close();
		    }
			db.close();
			return periodId;
		}

		
		
		
}
