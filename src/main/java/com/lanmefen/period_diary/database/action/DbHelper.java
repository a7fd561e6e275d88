package com.lanmefen.period_diary.database.action;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanmefen.period_diary.utility.Constant;

/**
 * Opens one database per user name, so each user gets a separate copy of every table below.
 */
public class DbHelper extends SQLiteOpenHelper{


    /**
     * dbName is used as the file name; with no active user (a null name) the working database
     * Constant.DB_NAME is used. The version is Constant.DB_VERSION.
     */
    public DbHelper(Context context, String dbName){

        super(context, dbName == null ? Constant.DB_NAME : dbName, null, Constant.DB_VERSION);

    }

    /**
     * Runs only when no database file exists yet for this name. A table added or changed here
     * never reaches a file created earlier unless the version passed to super is raised and
     * onUpgrade alters the old tables. AUTOINCREMENT keeps SQLite from reusing the id of a deleted
     * row. addnote_medicine_table has no primary key, so its id can repeat. Declared column types
     * only set affinity: v_ring_alert_time is TEXT even though Action_VRing writes and reads it as
     * a number.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        //create db for periodLength and Average switch
        sqLiteDatabase.execSQL("CREATE TABLE periodlength_table (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, TABLE_PERIODLENGTH_PERIODLENGTH INTEGER , TABLE_PERIODLENGTH_AVGSWITCH INTEGER);");

        //create db for cycle lenght and avg cycle length
        sqLiteDatabase.execSQL("CREATE TABLE cycle_length (id_clength INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, PERIOD_CLENGTH INTEGER, TABLE_CYCLELENGTH_AVG INTEGER, TABLE_CYCLELENGTH_IGNORECYCLE INTEGER);");

        //create db for ovulation fertile and ovultion and fertile
        sqLiteDatabase.execSQL("CREATE TABLE ovulation_fertile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, TABLE_OVULATION_FERTILE_AVG INTEGER , TABLE_OVULATION_FERTILE_OVULATIONFERTILE INTEGER);");

        //create db for pregnancy status enabled or disabled
        sqLiteDatabase.execSQL("CREATE TABLE pregnancy (TABLE_PREGNANCY_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, TABLE_PREGNANCCY_PREGNANCY_STATUS INTEGER);");

        //create db for period reminder and Fertility and ovulation reminder
        sqLiteDatabase.execSQL("CREATE TABLE reminder(reminder_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, TABLE_REMINDER_PREMINDER INTEGER, TABLE_REMINDER_P_INPUT_REMINDER INTEGER, TABLE_REMINDER_FERTILITY_PREMINDER INTEGER, TABLE_REMINDER_OVULATION_PREMINDER INTEGER);");

        //create db tabel for moods
        sqLiteDatabase.execSQL("CREATE TABLE moods (moods_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,moods_name TEXT, moods_status INTEGER);");

        //create table for symptoms
        sqLiteDatabase.execSQL("CREATE TABLE symptoms (symptoms_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, symptoms_name TEXT, symptoms_status INTEGER);");

        //create table for c_pill
        sqLiteDatabase.execSQL("CREATE TABLE c_pill (cpil_id INTEGER PRIMARY KEY AUTOINCREMENT, cpill_name TEXT, cpill_every_day INTEGER, cpill_days INTEGER, cpill_breakdays INTEGER, cpill_todaysPill TEXT, cpill_reminder INTEGER, notification TEXT, cpill_alerttime INTEGER, cpill_sound TEXT, cpill_vibrate INTEGER, cpill_userid INTEGER, cpill_enabled INTEGER, cpill_deleted INTEGER);");

        //create table for ring
        sqLiteDatabase.execSQL("CREATE TABLE v_ring (v_ring_id INTEGER PRIMARY KEY AUTOINCREMENT, v_ring_days INTEGER, v_ring_pillDays TEXT, v_ring_break_days INTEGER, v_ring_insert_date TEXT, v_ring_notification TEXT, v_ring_removing TEXT, v_ring_alert_time TEXT, v_ring_sound TEXT, v_ring_vibrate INTEGER, v_ring_userid INTEGER, v_ring_enabled INTEGER);");

        //create table for patch_reminder
        sqLiteDatabase.execSQL("CREATE TABLE patch_reminder (patch_reminder_id INTEGER PRIMARY KEY AUTOINCREMENT, patch_name TEXT, patch_breakdays INTEGER, patch_FIRST_PATCH TEXT, patch_notification TEXT, patch_alert_time TEXT, patch_sound TEXT, patch_vibrate INTEGER, patch_enable INTEGER, patch_delete INTEGER);");

        //create table for inject_reminder
        sqLiteDatabase.execSQL("CREATE TABLE inject_reminder (inject_reminder_id INTEGER PRIMARY KEY AUTOINCREMENT, inject_reminder_name TEXT, inject_effective_weeks INTEGER, inject_previous_inject TEXT, inject_notification TEXT, inject_alerttime TEXT, inject_sound TEXT, inject_vibrate INTEGER, inject_user_id INTEGER, inject_enabled INTEGER, inject_delete INTEGER);");

        //create table for metric/imperial
        sqLiteDatabase.execSQL("CREATE TABLE metricimperial ( metricimperial_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, weightunit TEXT, heightunit TEXT, bodytempunit TEXT );");

        //create table for Period
        sqLiteDatabase.execSQL("CREATE TABLE period (id_period INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, periodstart_date TEXT, periodstop_date TEXT);");

        //create table for Addnote_monds
        sqLiteDatabase.execSQL("CREATE TABLE addnote_moods (id_addnotemoods INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, addnote_moodsindex TEXT, addnote_moodsstatus TEXT, addnote_moodsdate TEXT);");

        //create table for Addnote_symptomps
        sqLiteDatabase.execSQL("CREATE TABLE addnote_symptomps (id_addnotesymptomps INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, addnote_symptompsindex TEXT, addnote_symptompsstatus INTEGER, addnote_symptompsdate TEXT);");

        //create table for Addnote_Height_Weight
        sqLiteDatabase.execSQL("CREATE TABLE addnote_height_weight (id_addnote_height_weight INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, addnote_height_weight_pdate TEXT, addnote_height_weight_height INTEGER, addnote_height_weight_weight TEXT, addnote_heightunit TEXT, addnote_weighttunit TEXT);");

        //create table for Addnote_Tempreture
        sqLiteDatabase.execSQL("CREATE TABLE addnote_temperature (id_addnote_temperature INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, addnote_temp_pdate TEXT, addnote_temp TEXT, temp_unit TEXT);");

        //create table for Addnote_Note
        sqLiteDatabase.execSQL("CREATE TABLE note (id_note INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, note_note TEXT, note_date TEXT);");

        //create table for Addnote_PRating
        sqLiteDatabase.execSQL("CREATE TABLE addnote_prating (id_prating INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, addnote_prating_date TEXT, addnote_prating_star TEXT);");

        //create table for Addnote_Intercourse
        sqLiteDatabase.execSQL("CREATE TABLE intercourse (id_intercourse INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, intercourse_status TEXT, coption TEXT, intercourse_date TEXT);");

        //create table for Addnote_Medicine
        sqLiteDatabase.execSQL("CREATE TABLE addnote_medicine_table (id INTEGER NOT NULL, medicine_addnote TEXT);");

        //create table for Show_hide
        sqLiteDatabase.execSQL("CREATE TABLE show_hide_table (id_showhide INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, intercourse_showhide INTEGER, showhide_coption INTEGER, showhide_pregnancychance INTEGER, showhide_of INTEGER, showhide_fp INTEGER, showhide_contraception INTEGER);");

        //create table for backupoption
        sqLiteDatabase.execSQL("CREATE TABLE backupoption_table (id_backupoption INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, backupoption_switch INTEGER);");
    }
    /**
     * Called only when the version given to super is higher than the one stored in the file. With
     * the version fixed at 1 it never runs, and this empty body would leave existing tables as
     * they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
