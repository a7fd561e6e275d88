/*
 * Opens the database named Constant.DEFAULT_DB_NAME, apart from the per-user databases, and on its
 * first creation makes the adduser table of users with an active flag. onUpgrade does nothing, so
 * raising Constant.DB_VERSION leaves this schema unchanged.
 */
package com.lanmefen.period_diary.database.action;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanmefen.period_diary.utility.Constant;

public class Default_DbHelper extends SQLiteOpenHelper{

    public Default_DbHelper(Context context){
        super(context,Constant.DEFAULT_DB_NAME,null,Constant.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE adduser (id_adduser INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, addusername TEXT, adduserid TEXT, adduserauthkey TEXT, adduseractive INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
