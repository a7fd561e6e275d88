/*
 * Stores a text note per date in the note table of the active user's database, where notes are
 * read by date and updated by id. Each method opens and closes its own database handle.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Note;

import java.util.ArrayList;

public class Action_Note {
	DbHelper dbHelper;

	public Action_Note(Context ctx) {
		Action_UserAccount action_addUserDb = new Action_UserAccount(ctx);
    	ArrayList<AddUser> myUser = action_addUserDb.getAdduserDbData();
    	String myActiveUser = null;
    	if(myUser.size() > 0){
    		myActiveUser = action_addUserDb.getActiveUserName(1);
    	}
		// this line create dbHelper of helper class
		dbHelper = new DbHelper(ctx, myActiveUser);
	}
	
	public boolean insertNote(Note note){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("note_note", note.getNote());
		cv.put("note_date", note.getDate());
		
		long result = db.insert("note", null, cv);
		db.close();
		// A positive row id counts as success; -1 from a failed insert returns false.
		if(result > 0){
			return true;
		}else {
			return false;
		}
	}
	
	public Note getNote(String date){
		// Returned even when no note has this date. Only the id and text are filled, not the date,
		// and with several rows the last one read wins.
		Note note = new Note();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("note", null, 
				"note_date=?", new String[]{date}, 
				null, null, null);
		
		if(cursor != null){
			if(cursor.moveToFirst()){
				do{
					// get id..........................
					int id = cursor.getInt(cursor.getColumnIndex("id_note"));
					note.setId(id);
					// get mynote..................
					String mynote = cursor.getString(cursor.getColumnIndex("note_note"));
					note.setNote(mynote);
					
				}while(cursor.moveToNext());
			}
			if(!cursor.isClosed()){
				cursor.close();
			}
		}
		db.close();
		
		return note;
	}
	
	public boolean updateNote(Note note){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("note_note", note.getNote());
		
		// Only the note text changes, matched by id_note, so the date stays as it was and the id
		// has to come from getNote.
		int result = db.update("note", cv, 
				"id_note=?", new String[]{Integer.toString(note.getId())});
		db.close();
		if(result > 0){
			return true;
		}else {
			return false;
		}
	}
}
