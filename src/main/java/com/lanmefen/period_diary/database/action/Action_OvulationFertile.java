/*
 * Reads and writes rows of the ovulation_fertile table in the active user's database. The
 * constructor gets the active user name from Action_UserAccount and hands it to DbHelper. Each
 * method opens its own database handle and closes it before returning, so an instance keeps no
 * connection open between calls. Rows from getOvulationFertileDbData carry the id that
 * updateOfertile matches on.
 */
package com.lanmefen.period_diary.database.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmefen.period_diary.database.model.AddUser;
import com.lanmefen.period_diary.database.model.Ovulation_Fertile;

import java.util.ArrayList;

public class Action_OvulationFertile {
    DbHelper dbHelper;
    //constructor
    public Action_OvulationFertile(Context con) {
        ArrayList<AddUser> addUsers;
        String myActiveUser =null;
        Action_UserAccount action_userAccount = new Action_UserAccount(con);
        addUsers = action_userAccount.getAdduserDbData();
        // With no user rows, myActiveUser stays null and DbHelper is built with a null name.
        if (addUsers.size() > 0) {
            myActiveUser = (action_userAccount.getActiveUserName(1));
        }
        dbHelper = new DbHelper(con,myActiveUser);

    }
    // insert into table from pojo
    public boolean insertOvulationFertile (Ovulation_Fertile ovulationFertile) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("TABLE_OVULATION_FERTILE_OVULATIONFERTILE",ovulationFertile.getFertileDay());
        cv.put("TABLE_OVULATION_FERTILE_AVG",ovulationFertile.getAvg());

        // insert returns the new row id, or -1 on failure, so any positive id counts as success.
        long row = db.insert("ovulation_fertile",null,cv);

        db.close();
        return row > 0;
    }
    // get from table to pojo
    public ArrayList<Ovulation_Fertile> getOvulationFertileDbData() {
        ArrayList<Ovulation_Fertile> myOvulationFertile =  new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // With every argument null, the query reads all columns of all rows in the order SQLite
        // returns them, with no sorting.
        Cursor c = db.query("ovulation_fertile",null,null,null,null,null,null,null);

        if(c!= null) {
            // On an empty table moveToFirst is false, and the method returns an empty list rather
            // than null.
            if (c.moveToFirst()){
                do {
                    Ovulation_Fertile ovulationFertile = new Ovulation_Fertile();

                    int id = c.getInt(c.getColumnIndex("id"));
                    ovulationFertile.setId(id);

                    // Both values are read as ints, so a NULL stored in either column comes back
                    // from getInt as 0.
                    int ovulationfertile = c.getInt(c.getColumnIndex("TABLE_OVULATION_FERTILE_OVULATIONFERTILE"));
                    ovulationFertile.setFertileDay(ovulationfertile);

                    int avg = c.getInt(c.getColumnIndex("TABLE_OVULATION_FERTILE_AVG"));
                    ovulationFertile.setAvg(avg);

                    myOvulationFertile.add(ovulationFertile);

                }while (c.moveToNext());
            }

            if (!c.isClosed()){// close cursor
                c.close();
            }
        }

        if(db != null){
            db.close();
        }

        return  myOvulationFertile;

    }
    //update data according to pojo
    public boolean updateOfertile(Ovulation_Fertile ovulationFertile){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("TABLE_OVULATION_FERTILE_OVULATIONFERTILE",ovulationFertile.getFertileDay());
        cv.put("TABLE_OVULATION_FERTILE_AVG",ovulationFertile.getAvg());

        // Matches by id, so ovulationFertile must carry an id read back through
        // getOvulationFertileDbData. For example, id 3 binds "3", and the result is false when no
        // row has that id.
        int rows = db.update("ovulation_fertile",cv,
                "id=?",
                new String[]{Integer.toString(ovulationFertile.getId())});
        db.close();
        return rows > 0;

    }

}
