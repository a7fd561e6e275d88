/*
 * Stores the display toggles for intercourse, condom option, pregnancy chance, ovulation/fertile,
 * future period and contraception in show_hide_table of the per-user database. As in the other
 * action classes, the constructor resolves the active account name through Action_UserAccount and
 * opens DbHelper with it. Reading folds the whole table into one ShowHide object. Updates find the
 * row by the id_showhide that the read filled in, so a caller normally reads, changes fields, then
 * calls updateShowHide.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.ShowHide;

import java.util.ArrayList;

public class Action_ShowHide {
    DbHelper dbHelper;

    public Action_ShowHide(Context context){
        String usnm = null;
        Action_UserAccount action_userAccount = new Action_UserAccount(context);
        ArrayList<AddUser> myaddUser = action_userAccount.getAdduserDbData();
        if(myaddUser.size()>0) {
            usnm = action_userAccount.getActiveUserName(1);
        }
        dbHelper = new DbHelper(context,usnm);
    }

    //Insert data
    public boolean insertShowHide(ShowHide shwhd){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("intercourse_showhide",shwhd.getIntrcourse());
        contentValues.put("showhide_coption",shwhd.getCondomOption());
        contentValues.put("showhide_pregnancychance",shwhd.getPregnancyChance());
        contentValues.put("showhide_of",shwhd.getOvulationFertile());
        contentValues.put("showhide_fp",shwhd.getFuturePeriod());
        contentValues.put("showhide_contraception",shwhd.getContraception());

        // Success is judged by a row id above 0; insert yields -1 on failure.
        long ret = db.insert("show_hide_table", null, contentValues);
        db.close();
        return ret > 0;
    }

    //Read data
    public ShowHide getShowhideDbData(){

        // One object is reused for every row, so with several rows the last row read wins. With an
        // empty table the caller gets a ShowHide holding whatever defaults its constructor sets,
        // id included.
        ShowHide myShwhed = new ShowHide();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("show_hide_table",null,null,null,null,null,null,null);
        if(cursor!=null){

            if(cursor.moveToFirst()){

                do {

                    int id = cursor.getInt(cursor.getColumnIndex("id_showhide"));
                    myShwhed.setId(id);
                    int ic = cursor.getInt(cursor.getColumnIndex("intercourse_showhide"));
                    myShwhed.setIntrcourse(ic);
                    int co = cursor.getInt(cursor.getColumnIndex("showhide_coption"));
                    myShwhed.setCondomOption(co);
                    int pc = cursor.getInt(cursor.getColumnIndex("showhide_pregnancychance"));
                    myShwhed.setPregnancyChance(pc);
                    int of = cursor.getInt(cursor.getColumnIndex("showhide_of"));
                    myShwhed.setOvulationFertile(of);
                    int fp = cursor.getInt(cursor.getColumnIndex("showhide_fp"));
                    myShwhed.setFuturePeriod(fp);
                    int contra = cursor.getInt(cursor.getColumnIndex("showhide_contraception"));
                    myShwhed.setContraception(contra);

                }while (cursor.moveToNext());

            }
            if(!cursor.isClosed()){
                cursor.close();
            }
        }
        if(db!=null){
            db.close();
        }
        return myShwhed;
    }

    //Update data
    public boolean updateShowHide(ShowHide shwhd){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("intercourse_showhide",shwhd.getIntrcourse());
        contentValues.put("showhide_coption",shwhd.getCondomOption());
        contentValues.put("showhide_pregnancychance",shwhd.getPregnancyChance());
        contentValues.put("showhide_of",shwhd.getOvulationFertile());
        contentValues.put("showhide_fp",shwhd.getFuturePeriod());
        contentValues.put("showhide_contraception",shwhd.getContraception());

        // Matched by id_showhide; false when no row has that id, for example an id that was never
        // loaded from the table.
        int num = db.update("show_hide_table",contentValues,"id_showhide=?",new String[]{Integer.toString(shwhd.getId())});
        db.close();
        return num>0;
    }
}
