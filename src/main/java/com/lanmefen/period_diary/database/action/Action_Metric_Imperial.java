/*
 * Holds the chosen units for weight, height and body temperature in the metricimperial table.
 * getMetricImperialDbData fills one object from the table. updateMetricImperial writes the units
 * back by metricimperial_id, so the id read first is what targets the row. Each method opens and
 * closes its own handle on the database DbHelper opens for the active user.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Metric_Imperial;

import java.util.ArrayList;

public class Action_Metric_Imperial {
	DbHelper dbHelper;

	public Action_Metric_Imperial(Context ctx) {
		Action_UserAccount action_addUserDb = new Action_UserAccount(ctx);
    	ArrayList<AddUser> myUser = action_addUserDb.getAdduserDbData();
    	String myActiveUser = null;
    	if(myUser.size() > 0){
    		myActiveUser = action_addUserDb.getActiveUserName(1);
    	}
		// this line create dbHelper of helper class
		dbHelper = new DbHelper(ctx, myActiveUser);
	}

// for insert metric and imperial g details in table............................
	public boolean insertMetricImperial(Metric_Imperial mImperial){
		// Each insert adds a new row; nothing here replaces an existing one.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();

		contentValues.put("weightunit", mImperial.getWeight());
		contentValues.put("heightunit", mImperial.getHeight());
		contentValues.put("bodytempunit", mImperial.getBody_temp());

		long result = db.insert("metricimperial", null, contentValues);
		db.close();
		// Success means a positive row id; SQLite's -1 on failure returns false.
		if (result > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
//	for getting data from metric_imperial table...................................
	public Metric_Imperial getMetricImperialDbData() {
		// Returned even when the table is empty, then holding the constructor's defaults. With
		// several rows each one overwrites it, and the last row's units win.
		Metric_Imperial mImperial = new Metric_Imperial(); 
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("metricimperial", null, null, 
				null, null, null, null, null);
		
		if(cursor != null){
			if(cursor.moveToFirst()){
				do{
					int id = cursor.getInt(cursor.getColumnIndex("metricimperial_id"));
					mImperial.setId(id);
					
					String weightUnit = cursor.getString(cursor.getColumnIndex("weightunit"));
					mImperial.setWeight(weightUnit);
					String heightUnit = cursor.getString(cursor.getColumnIndex("heightunit"));					
					mImperial.setHeight(heightUnit);
					String bodyUnit = cursor.getString(cursor.getColumnIndex("bodytempunit"));					
					mImperial.setBody_temp(bodyUnit);
										
				}while (cursor.moveToNext());
			}
			
			if(!cursor.isClosed()){
				cursor.close();
			}
		}
		db.close();
		return mImperial;
	}

//	for updating measurement units in metricImperial table...............................
	public boolean updateMetricImperial(Metric_Imperial mi){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
	
		ContentValues contentValues = new ContentValues();		
		contentValues.put("weightunit", mi.getWeight());
		contentValues.put("heightunit", mi.getHeight());
		contentValues.put("bodytempunit", mi.getBody_temp());
		
		// Only the row whose id equals mi.getId() changes; the id is the match key and is not
		// among the written columns.
		int result = db.update("metricimperial", contentValues, 
				"metricimperial_id=?", new String[]{Integer.toString(mi.getId())});
		
		db.close();
		if(result > 0){
			return true;
		}else {
			return false;
		}
		
	}
}
