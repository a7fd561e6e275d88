/*
 * Saves and lists medicine names in addnote_medicine_table of the active user's database. Unlike
 * the other tables here, the id column is written from the caller's object on insert.
 * getLastinsertRowid reads that column from the most recently inserted row. Each method opens and
 * closes its own database handle.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Medicine;

import java.util.ArrayList;

public class Action_Medicine {
	DbHelper dbHelper;
	
	public Action_Medicine(Context ctx) {
		Action_UserAccount action_addUserDb = new Action_UserAccount(ctx);
    	ArrayList<AddUser> myUser = action_addUserDb.getAdduserDbData();
    	String myActiveUser = null;
    	if(myUser.size() > 0){
    		myActiveUser = action_addUserDb.getActiveUserName(1);
    	}
		// this line create dbHelper of helper class
		dbHelper = new DbHelper(ctx, myActiveUser);
	}

	public boolean insertMedicine(Medicine medicine) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();

		// The id comes from the Medicine object instead of being generated here, so the caller
		// decides it.
		contentValues.put("id", medicine.getId());
		contentValues.put("medicine_addnote", medicine.getMedicine());
		

		long result = db.insert("addnote_medicine_table", null, contentValues);
		db.close();
		if (result != -1) {
			return true;
		} else {
			return false;
		}
	}

	public ArrayList<Medicine> getMedicineDbData() {
		// Returns every row in query order, one Medicine per row with its id and text; an empty
		// table gives an empty list.
		ArrayList<Medicine> myMedicine = new ArrayList<Medicine>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("addnote_medicine_table", null, null, null, null, null,
				null, null);

		if (cursor != null) {
			if(cursor.moveToFirst()){
				do{
					Medicine medicine = new Medicine();
					
					String my_Medicine = cursor.getString(cursor.getColumnIndex("medicine_addnote"));
					medicine.setMedicine(my_Medicine);
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					medicine.setId(id);
					myMedicine.add(medicine);
				}while (cursor.moveToNext());	
			}		
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		if (db != null) {
			db.close();
		}
		return myMedicine;
	}
	
//	to get the last inserted medicine id from database............................
	public int getLastinsertRowid() {
		int mid = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Orders by SQLite's internal ROWID, so the newest inserted row is picked even when its id
		// column holds a lower value than older rows. The method returns 0 when the table is
		// empty.
		String query = "SELECT id from addnote_medicine_table order by ROWID DESC limit 1"; 
		Cursor c = db.rawQuery(query, new String[]{});
		if((c != null)&&c.moveToFirst()){
			mid = c.getInt(0);
		}
		if(c != null){
			c.close();
		}
		if(db != null){
			db.close();
		}		
		return mid;
	}
}
