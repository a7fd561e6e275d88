package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Plength;

import java.util.ArrayList;

/**
 * this class is all about period length information
 */
public class Action_Plength {
	DbHelper dbHelper;
	/**
	 * Constructor
	 * @param con context used to open the active user's database
	 */
	//constructor
	public Action_Plength(Context con) {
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
	 * set period length information
	 * @param pl class
	 * @return true if the row was inserted
	 */
	//set into table from pojo
	public boolean insertPlength (Plength pl) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		// Both columns are written on insert and on update, so a Plength must carry both values
		// each time.
		cv.put("TABLE_PERIODLENGTH_PERIODLENGTH", pl.getPlength());
		cv.put("TABLE_PERIODLENGTH_AVGSWITCH", pl.getPlength_avg());
		// insert returns -1 on failure. Only ids above 0 count as success here.
		long row = db.insert("periodlength_table",null,cv);
		db.close();
		
		return row > 0;
	}
	/**
	 * get period length information
	 * @return ArrayList<Plength>
	 */
	//get from table to pojo
	public ArrayList<Plength> getPlengthDbData() {
		ArrayList<Plength> myPlength =  new ArrayList<Plength>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Reads every row with no order. An empty table gives an empty list.
		Cursor c = db.query("periodlength_table",null,null,null,null,null,null,null);

		if(c!= null) {
			if (c.moveToFirst()) {
				do {
					Plength pl = new Plength();
					// updatePlength matches on this same ID column, so pl.getId() must come from
					// this read.
					int id = c.getInt(c.getColumnIndex("ID"));
					pl.setId(id);
					int mylen = c.getInt(c.getColumnIndex("TABLE_PERIODLENGTH_PERIODLENGTH"));
					pl.setPlength(mylen);
					int avgSwitch = c.getInt(c.getColumnIndex("TABLE_PERIODLENGTH_AVGSWITCH"));
					pl.setPlength_avg(avgSwitch);

					myPlength.add(pl);
					
				}while (c.moveToNext());
			}
			
			if (!c.isClosed()){// close cursor
				c.close();
			}
		}
		
		if(db != null){
			db.close();
		}
		
		return  myPlength;
		
	}
	/**
	 * update period length information
	 * @param pl class
	 * @return true if a row was updated
	 */
	public boolean updatePlength(Plength pl) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("TABLE_PERIODLENGTH_PERIODLENGTH",pl.getPlength());
		cv.put("TABLE_PERIODLENGTH_AVGSWITCH",pl.getPlength_avg());
		
		// For example, id 2 binds "2". The result is false when no row has that ID.
		int rows = db.update("periodlength_table",cv, "ID=?",
				 new String[]{Integer.toString(pl.getId())});
		db.close();
		
		return rows > 0;
		
	}
}
