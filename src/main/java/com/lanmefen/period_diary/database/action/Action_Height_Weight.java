/*
 * Stores and reads one user's daily height and weight entries in the addnote_height_weight table,
 * where the date string is the key every method uses. The constructor has DbHelper open the
 * database for the active user's name. Every method then opens its own handle and closes it before
 * returning, so no connection is held between calls. Reads for a date return the last matching
 * row, and getValueForChart turns a stored weight into a pound figure for plotting.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Height_Weight;

import java.util.ArrayList;

public class Action_Height_Weight {
	/**
	 * Set once in the constructor from the active user's name; every later query goes through it.
	 */
	DbHelper dbHelper;
	
	/**
	 * Reads all stored users and asks for the active user's name only when at least one exists.
	 * With no users the name stays null, and null is what DbHelper receives.
	 */
	public Action_Height_Weight(Context ctx) {
		Action_UserAccount action_addUserDb = new Action_UserAccount(ctx);
    	ArrayList<AddUser> myUser = action_addUserDb.getAdduserDbData();
    	String myActiveUser = null;
    	if(myUser.size() > 0){
    		myActiveUser = action_addUserDb.getActiveUserName(1);
    	}
		// this line create dbHelper of helper class
		dbHelper = new DbHelper(ctx, myActiveUser);
	}
	
	// for insert height and weight..........------------------------------
	public boolean insertHeightWeight(Height_Weight heightWeight) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("addnote_height_weight_pdate", heightWeight.getPresence_Date());
		contentValues.put("addnote_height_weight_height", heightWeight.getHeight());
		contentValues.put("addnote_height_weight_weight", heightWeight.getWeight());
		contentValues.put("addnote_heightunit", heightWeight.getHeightUnit());
		contentValues.put("addnote_weighttunit", heightWeight.getWeightUnit());
		
		// insert returns the new row id, or -1 when SQLite rejects the row; -1 is the only case
		// reported as false.
		long result = db.insert("addnote_height_weight", null, contentValues);
		db.close();
		if(result != -1){
			return true;
		}else {
			return false;
		}
	}
//	.....................................Height weight..............
	public Height_Weight getHeightWeightDbData(String cDate) {
		// Created up front so the caller always gets an object, never null; when no row has cDate
		// it is returned as newly constructed.
		Height_Weight heightWeight = new Height_Weight();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("addnote_height_weight", null,
				"addnote_height_weight_pdate=?", new String[]{cDate},
				null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// Each row overwrites the same object, so with several rows on one date the last
				// one read wins.
				do {
					int id = cursor.getInt(cursor.getColumnIndex("id_addnote_height_weight"));
					heightWeight.setId(id);
					// get date..............
					String date = cursor.getString(cursor
							.getColumnIndex("addnote_height_weight_pdate"));
					heightWeight.setPresence_Date(date);
					// get height..............
					int height = cursor.getInt(cursor
							.getColumnIndex("addnote_height_weight_height"));
					heightWeight.setHeight(height);
					// get weight..............
					String weight = cursor.getString(cursor
							.getColumnIndex("addnote_height_weight_weight"));
					heightWeight.setWeight(weight);
					String hunit = cursor.getString(cursor
							.getColumnIndex("addnote_heightunit"));
					heightWeight.setHeightUnit(hunit);
					String wunit = cursor.getString(cursor
							.getColumnIndex("addnote_weighttunit"));
					heightWeight.setWeightUnit(wunit);
					
				} while (cursor.moveToNext());
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		if (db != null) {
			db.close();
		}
		return heightWeight;
	}
//	.................................Height weight........
	public boolean updateHeightWeight(Height_Weight hw){
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();		
		contentValues.put("addnote_height_weight_pdate", hw.getPresence_Date());
		contentValues.put("addnote_height_weight_height", hw.getHeight());
		contentValues.put("addnote_height_weight_weight", hw.getWeight());
		contentValues.put("addnote_heightunit", hw.getHeightUnit());
		contentValues.put("addnote_weighttunit", hw.getWeightUnit());
		
		// Rows are matched by date, not by id, so every row carrying that date is overwritten.
		// False means no row had that date, and nothing is inserted in that case.
		int result = db.update("addnote_height_weight", contentValues, 
				"addnote_height_weight_pdate=?", new String[]{hw.getPresence_Date()});
		db.close();
		if(result > 0){
			return true;
		}else {
			return false;
		}
	}
//	......................................Chart data.............
	public float getValueForChart(String date) {
		// Stays 0 when no row matches the date, so a missing day comes back as 0.
		double fweight = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		Cursor cursor = db.query("addnote_height_weight", null,
				"addnote_height_weight_pdate=?", new String[]{date},null, null, null);
		String weightUnit = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// get weight..............
					String w = cursor.getString(cursor.getColumnIndex("addnote_height_weight_weight"));
					weightUnit = cursor.getString(cursor.getColumnIndex("addnote_weighttunit"));
					// The unit check ignores case, so "KG" and "kg" both convert. The stored
					// weight text must parse as a number, with a decimal point or comma.
					if(weightUnit.equalsIgnoreCase("kg")){
						// Example: stored "60,5" with unit "kg" becomes 60.5, then 133.1 pounds;
						// any other unit keeps the parsed number as stored. With several rows the
						// last one read sets the result.
						fweight = kgToPound(Double.parseDouble(w.replace(',', '.')));
					}else fweight = Double.parseDouble(w.replace(',', '.'));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		db.close();
		return (float)fweight;
	}
	
	/**
	 * Multiplies by the rounded factor 2.2, so 50 kg gives 110.0.
	 */
	public double kgToPound(double kg) {
		return 2.2 * kg;
	}

}
