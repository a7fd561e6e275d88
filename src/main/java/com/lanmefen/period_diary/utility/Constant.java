/*
 * Holds the fixed strings and numbers for a diary app: server endpoints and response markers,
 * socket timeouts and request methods, preference keys and the preference file name, database file
 * names and version, and for each table its name, column names and CREATE TABLE statement. There
 * are no methods and no mutable state, only constants. Most CREATE statements are built from the
 * column constants just above them, so a column rename flows into the DDL by itself. The period
 * and adduser statements write their names out as literals instead. The AUTOINCREMENT keyword
 * makes these statements SQLite syntax.
 */
package com.lanmefen.period_diary.utility;

/**
 * Every member is public static final and set from literals or from other constants here, so each
 * is a compile-time constant that javac copies into every class that reads it. After changing a
 * value, recompile all users or they keep the old one.
 */
public class Constant {

    /**
     * URL and Check Status code
     */

    public static final String MAIN_URL = "https://diary-server.example/maya/users/";
    /**
     * Same number as the HTTP 200 OK status, so a comparison against it accepts only that exact
     * code and treats any other 2xx as not equal.
     */
    public static final int JSON_CODE_SUCCESS = 200;
    /**
     * Lowercase key strings. JSON object keys are case-sensitive, so these must match the response
     * field names exactly, including case.
     */
    public static final String JSON_TAG_MESSAGE = "message";
    public static final String JSON_TAG_SUCCESS = "success";

    /**
     * Each of these four endpoints is MAIN_URL plus a path segment, with no separator added.
     * MAIN_URL must keep its trailing slash: without it, "users" and "response_user_login_json"
     * would join into "usersresponse_user_login_json".
     */
    public static final String URL_REGISTER = Constant.MAIN_URL + "response_user_registration_json";
    public static final String URL_LOGIN = Constant.MAIN_URL + "response_user_login_json";
    public static final String URL_FORGOT_PWD = Constant.MAIN_URL + "forgetpwd_json";
    public static final String URL_NEW_PWD = Constant.MAIN_URL + "reset_key_json";
    /**
     * Written out in full instead of being built on MAIN_URL, and its path goes through "feedback"
     * rather than "users". Changing MAIN_URL does not move this endpoint; it must be edited
     * separately.
     */
    public static final String URL_FEEDBACK_SUGESTION = "https://diary-server.example/maya/feedback/response_feedback_json";


    /**
     * Plain ints with no unit in the name. Read is 10000 and connect is 15000, so the connect
     * allowance is 1.5 times the read allowance. Any caller must pass them in the unit its API
     * expects.
     */
    public static final int SOCKET_READ_TIMEOUT = 10000;
    public static final int SOCKET_CONNECT_TIMEOUT = 15000;
    /**
     * HTTP method names are case-sensitive tokens, so these values must stay uppercase.
     */
    public static final String SOCKET_REQUEST_TYPE_GET = "GET";
    public static final String SOCKET_REQUEST_TYPE_POST = "POST";


    /**
     * Shared Preferences
     */

    public static final String PREF_IS_LOGGED_IN = "loggedin";
    /**
     * Preference keys are looked up by exact string. Changing any value here leaves data saved
     * under the old key in place but unreachable, and reads under the new key fall back to
     * whatever default the caller supplies.
     */
    public static final String PREF_IS_REGD = "regdpref";
    public static final String PREF_MOODS_SYMPTOMPS_INITIALIZATION = "moods_symptomps";

    /**
     * Three separate keys, one per measure, that differ only in their suffix. Keys are
     * case-sensitive, so "metric_imperial_Weight" and "metric_imperial_weight" would be distinct
     * entries.
     */
    public static final String PREF_METRIC_IMPERIAL_WEIGHT = "metric_imperial_Weight";
    public static final String PREF_METRIC_IMPERIAL_HEIGHT = "metric_imperial_Height";
    public static final String PREF_METRIC_IMPERIAL_BODY = "metric_imperial_Body_Temp";

    public static final String SHP_RADIOBUTTON = "radioButton";
    /**
     * Name of the preference store, separate from the keys above. Renaming it points lookups at a
     * different, initially empty store, even when every key stays the same.
     */
    public static final String SHP_NAME = "mayaSharePref";

    /**
     * Database
     */

    public static final String DEFAULT_DB_NAME = "defaultmaya.db";
    /**
     * Two distinct file names. Nothing in this class links them, so code that opens a database by
     * one name sees none of the rows written under the other.
     */
    public static final String DB_NAME = "maya.db";
    
    
	/**
	 * Schema version as a plain int. The CREATE TABLE strings below only build tables that do not
	 * yet exist, so editing one of them leaves an existing database file's tables unchanged.
	 */
	public static final int DB_VERSION = 1;
    
    /**
     * Table Period
     */

    public static final String TABLE_PERIOD = "period";
    /**
     * QUERY_TABLE_PERIOD spells this table and column names as literals rather than using these
     * constants. A change to any of the three strings must be copied into that statement by hand,
     * or queries will name columns the table does not have.
     */
    public static final String TABLE_PERIOD_ID = "id_period";
    public static final String TABLE_PERIOD_STARTDATE = "periodstart_date";
    public static final String TABLE_PERIOD_STOP_DATE = "periodstop_date";
    /**
     * Dates are TEXT, and SQLite orders TEXT character by character. Sorting or range filtering on
     * these columns gives chronological order only when the stored format puts year, month and day
     * first at fixed width; "2/10" sorts before "9/01" by text.
     */
    public static final String QUERY_TABLE_PERIOD = "CREATE TABLE period (id_period INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                    "periodstart_date TEXT, " +
                                                    "periodstop_date TEXT);";



    /**
     * Adduser Table
     */

    public static final String TABLE_ADDUSER = "adduser";
    /**
     * Like the period table, QUERY_TABLE_ADDUSER repeats these names as literals, so renaming a
     * column constant does not rename the column it creates.
     */
    public static final String TABLE_ADDUSER_ID = "id_adduser";
    public static final String TABLE_ADDUSER_USERNAME = "addusername";
    public static final String TABLE_ADDUSER_USERID = "adduserid";
    public static final String TABLE_ADDUSER_USERAUTHKEY = "adduserauthkey";
    public static final String TABLE_ADDUSER_ACTIVE = "adduseractive";

    /**
     * With SELECT *, columns come back in declaration order, so the inline markers give cursor
     * positions 0 to 3, and adduseractive, declared last, is index 4. Inserting a column in the
     * middle shifts every later index.
     */
    public static final String QUERY_TABLE_ADDUSER = "CREATE TABLE adduser (" +
                                                     "id_adduser INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +            //0
                                                     "addusername TEXT, " +                                                 //1
                                                     "adduserid TEXT, " +                                                   //2
                                                     "adduserauthkey TEXT, " +                                              //3
                                                     "adduseractive INTEGER" + ");" ;

    /**
     * TABLE_MOODS table
     */

    public static final String TABLE_MOODS = "moods";
    public static final String TABLE_MOODS_ID = "moods_id";
    public static final String TABLE_MOODS_NAME = "moods_name";
    public static final String TABLE_MOODS_STATUS = "moods_status";

    /**
     * Built from the constants above, so renaming TABLE_MOODS_NAME changes both this DDL and any
     * query using the constant. In SQLite, INTEGER PRIMARY KEY aliases the rowid, and
     * AUTOINCREMENT stops ids of deleted rows from being handed out again.
     */
    public static final String QUERY_TABLE_MOODS = "CREATE TABLE " + TABLE_MOODS + " (" +
                                                   TABLE_MOODS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                                                   TABLE_MOODS_NAME + " TEXT, " +
                                                   TABLE_MOODS_STATUS + " INTEGER" + ");" ;


    /**
     * TABLE_SYMPTOMS table
     */

    public static final String TABLE_SYMPTOMS = "symptoms";
    public static final String TABLE_SYMPTOMS_ID = "symptoms_id";
    public static final String TABLE_SYMPTOMS_NAME = "symptoms_name";
    public static final String TABLE_SYMPTOMS_STATUS = "symptoms_status";

    /**
     * Same three-column shape as the moods table: an autoincrement id, a TEXT name and an INTEGER
     * status. Code that handles both tables can rely on matching column positions 0, 1 and 2.
     */
    public static final String QUERY_TABLE_SYMPTOMS = "CREATE TABLE " + TABLE_SYMPTOMS + " (" +
                                                      TABLE_SYMPTOMS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                      TABLE_SYMPTOMS_NAME + " TEXT, " +
                                                      TABLE_SYMPTOMS_STATUS + " INTEGER" + ");" ;
    /**
     * Table Addnote MOODS
     */

    public static final String TABLE_ADDNOTE_MOODS = "addnote_moods";
    public static final String TABLE_ADDNOTEMOODS_ID = "id_addnotemoods";
    public static final String TABLE_ADDNOTE_MOODS_NAME = "addnote_moodsindex";
    public static final String TABLE_ADDNOTE_MOODS_RATING = "addnote_moodsstatus";
    public static final String TABLE_ADDNOTE_MOODS_DATE = "addnote_moodsdate";

    /**
     * The rating column has TEXT affinity here. SQLite converts a number written into it to text,
     * so 3 is stored and read back as "3", unlike the INTEGER rating column of the symptoms note
     * table below.
     */
    public static final String QUERY_TABLE_ADDNOTE_MOODS = "CREATE TABLE " + TABLE_ADDNOTE_MOODS + " (" +
                                                            TABLE_ADDNOTEMOODS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                            TABLE_ADDNOTE_MOODS_NAME + " TEXT, " +
                                                            TABLE_ADDNOTE_MOODS_RATING + " TEXT, " +
                                                            TABLE_ADDNOTE_MOODS_DATE + " TEXT);";

    /**
     * Table Addnote SYMPTOMPS
     */

    public static final String TABLE_ADDNOTE_SYMPTOMPS = "addnote_symptomps";
    public static final String TABLE_ADDNOTESYMPTOMPS_ID = "id_addnotesymptomps";
    public static final String TABLE_ADDNOTE_SYMPTOMPS_NAME = "addnote_symptompsindex";
    public static final String TABLE_ADDNOTE_SYMPTOMPS_RATING = "addnote_symptompsstatus";
    public static final String TABLE_ADDNOTE_SYMPTOMPS_DATE = "addnote_symptompsdate";

    /**
     * INTEGER affinity: text that looks like a whole number, such as "4", is stored as the integer
     * 4, while text like "mild" stays TEXT, because SQLite does not enforce column types.
     */
    public static final String QUERY_TABLE_ADDNOTE_SYMPTOMPS = "CREATE TABLE " + TABLE_ADDNOTE_SYMPTOMPS + " (" +
                                                               TABLE_ADDNOTESYMPTOMPS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                               TABLE_ADDNOTE_SYMPTOMPS_NAME + " TEXT, " +
                                                               TABLE_ADDNOTE_SYMPTOMPS_RATING + " INTEGER, " +
                                                               TABLE_ADDNOTE_SYMPTOMPS_DATE + " TEXT);";


    /**
     * Table Addnote MEDICINE
     */

    public static final String TABLE_ADDNOTE_MEDICINE = "addnote_medicine_table";
    public static final String TABLE_ADDNOTE_MEDICINE_ID = "id";
    public static final String TABLE_ADDNOTE_MEDICINE_MEDICINE = "medicine_addnote";

    /**
     * No PRIMARY KEY and no default, so id is never generated: each insert must supply a non-null
     * id or SQLite rejects the row with a NOT NULL constraint error. Nothing stops two rows from
     * sharing the same id.
     */
    public static final String QUERY_TABLE_ADDNOTE_MEDICINE = "CREATE TABLE " + TABLE_ADDNOTE_MEDICINE + " (" +
                                                              TABLE_ADDNOTE_MEDICINE_ID + " INTEGER NOT NULL, " +
                                                              TABLE_ADDNOTE_MEDICINE_MEDICINE + " TEXT);";


    /**
     * Table Addnote P-Rating
     */

    public static final String TABLE_ADDNOTE_PERIOD_RATING = "addnote_prating";
    public static final String TABLE_ADDNOTE_PERIOD_RATING_ID = "id_prating";
    public static final String TABLE_ADDNOTE_PERIOD_RATING_DATE = "addnote_prating_date";
    public static final String TABLE_ADDNOTE_PERIOD_RATING_STARNO = "addnote_prating_star";

    /**
     * The star count is stored with TEXT affinity, so numeric comparisons or sums on this column
     * in SQL compare strings unless the query casts it, and "10" sorts before "9".
     */
    public static final String QUERY_TABLE_ADDNOTE_P_RATING = "CREATE TABLE " + TABLE_ADDNOTE_PERIOD_RATING + " (" +
                                                              TABLE_ADDNOTE_PERIOD_RATING_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                              TABLE_ADDNOTE_PERIOD_RATING_DATE + " TEXT, " +
                                                              TABLE_ADDNOTE_PERIOD_RATING_STARNO + " TEXT);";


    /**
     * Table Addnote TEMPERATURE
     */

    public static final String TABLE_ADDNOTE_TEMPERATURE = "addnote_temperature";
    public static final String TABLE_ADDNOTE_TEMPERATURE_ID = "id_addnote_temperature";
    public static final String TABLE_ADDNOTE_TEMPERATURE_PRESENCE_DATE = "addnote_temp_pdate";
    public static final String TABLE_ADDNOTE_TEMPERATURE_TEMP = "addnote_temp";
    public static final String TABLE_ADDNOTE_TEMPERATURE_UNIT = "temp_unit";

    /**
     * The reading and its unit sit in separate TEXT columns of one row. A temperature value is
     * only interpretable together with temp_unit from the same row, so both should be written in
     * the same insert or update.
     */
    public static final String QUERY_TABLE_ADDNOTE_TEMPERATURE = "CREATE TABLE " + TABLE_ADDNOTE_TEMPERATURE + " (" +
                                                                 TABLE_ADDNOTE_TEMPERATURE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                                 TABLE_ADDNOTE_TEMPERATURE_PRESENCE_DATE + " TEXT, " +
                                                                 TABLE_ADDNOTE_TEMPERATURE_TEMP + " TEXT, " +
                                                                 TABLE_ADDNOTE_TEMPERATURE_UNIT + " TEXT);";

    /**
     * Table Addnote Height-Weight
     */

    public static final String TABLE_ADDNOTE_HEIGHT_WEIGHT = "addnote_height_weight";
    public static final String TABLE_ADDNOTE_HEIGHT_WEIGHT_ID = "id_addnote_height_weight";
    public static final String TABLE_ADDNOTE_HEIGHT_WEIGHT_PRESENCE_DATE = "addnote_height_weight_pdate";
    public static final String TABLE_ADDNOTE_HEIGHT_WEIGHT_HEIGHT = "addnote_height_weight_height";
    public static final String TABLE_ADDNOTE_HEIGHT_WEIGHT_WEIGHT = "addnote_height_weight_weight";
    public static final String TABLE_ADDNOTE_HEIGHT_WEIGHT_HEIGHT_UNIT = "addnote_heightunit";
    public static final String TABLE_ADDNOTE_HEIGHT_WEIGHT_WEIGHT_UNIT = "addnote_weighttunit";

    /**
     * Height has INTEGER affinity and weight has TEXT. A height of "160" is stored as the integer
     * 160, while "160.5" cannot be held losslessly as an integer and is stored as the REAL 160.5.
     * Weight keeps its exact text either way.
     */
    public static final String QUERY_TABLE_ADDNOTE_HEIGHT_WEIGHT = "CREATE TABLE " + TABLE_ADDNOTE_HEIGHT_WEIGHT + " (" +
                                                                   TABLE_ADDNOTE_HEIGHT_WEIGHT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                                   TABLE_ADDNOTE_HEIGHT_WEIGHT_PRESENCE_DATE + " TEXT, " +
                                                                   TABLE_ADDNOTE_HEIGHT_WEIGHT_HEIGHT + " INTEGER, " +
                                                                   TABLE_ADDNOTE_HEIGHT_WEIGHT_WEIGHT + " TEXT, " +
                                                                   TABLE_ADDNOTE_HEIGHT_WEIGHT_HEIGHT_UNIT + " TEXT, " +
                                                                   TABLE_ADDNOTE_HEIGHT_WEIGHT_WEIGHT_UNIT + " TEXT);";

    /**
     * Table Note
     */

    public static final String TABLE_NOTE = "note";
    public static final String TABLE_NOTE_ID = "id_note";
    public static final String TABLE_NOTE_NOTE = "note_note";
    public static final String TABLE_NOTE_DATE = "note_date";

    /**
     * A note is one TEXT body with one TEXT date. Nothing in the schema makes the date unique, so
     * several notes can share a date, and lookups by date can return more than one row.
     */
    public static final String QUERY_TABLE_NOTE = "CREATE TABLE " + TABLE_NOTE + " (" +
                                                  TABLE_NOTE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                  TABLE_NOTE_NOTE + " TEXT, " +
                                                  TABLE_NOTE_DATE + " TEXT);";

    /**
     * Table Intercourse
     */

    public static final String TABLE_INTERCOURSE = "intercourse";
    public static final String TABLE_INTERCOURSE_ID = "id_intercourse";
    public static final String TABLE_INTERCOURSE_STATUS = "intercourse_status";
    public static final String TABLE_INTERCOURSE_COOPTION = "coption";
    public static final String TABLE_INTERCOURSE_DATE = "intercourse_date";

    /**
     * Status and the coption value are both TEXT, so comparisons in SQL against them must use the
     * exact stored strings, including case.
     */
    public static final String QUERY_TABLE_INTERCOURSE = "CREATE TABLE " + TABLE_INTERCOURSE + " (" +
                                                       TABLE_INTERCOURSE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                       TABLE_INTERCOURSE_STATUS + " TEXT, " +
                                                       TABLE_INTERCOURSE_COOPTION + " TEXT, " +
                                                       TABLE_INTERCOURSE_DATE + " TEXT);";


    /**
     * Table Metric Imperial Unit
     */
    public static final String TABLE_METRIC_IMPERIAL_UNIT = "metricimperial";
    public static final String TABLE_METRIC_IMPERIAL_UNIT_ID = "metricimperial_id";
    public static final String TABLE_METRIC_IMPERIAL_UNIT_WEIGHT = "weightunit";
    public static final String TABLE_METRIC_IMPERIAL_UNIT_HEIGHT = "heightunit";
    public static final String TABLE_METRIC_IMPERIAL_UNIT_BODYTEMP = "bodytempunit";

    /**
     * Weight, height and body temperature units are free TEXT in one row. The schema does not
     * restrict which strings appear or how many rows exist, so readers must choose which row
     * counts.
     */
    public static final String QUERY_TABLE_METRIC_IMPERIAL = "CREATE TABLE " + TABLE_METRIC_IMPERIAL_UNIT + " ( " +
                                                              TABLE_METRIC_IMPERIAL_UNIT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                              TABLE_METRIC_IMPERIAL_UNIT_WEIGHT + " TEXT, " +
                                                              TABLE_METRIC_IMPERIAL_UNIT_HEIGHT + " TEXT, " +
                                                              TABLE_METRIC_IMPERIAL_UNIT_BODYTEMP + " TEXT );";

    /**
     * Table Pregnancy
     */

    public static final String TABLE_PREGNANCY = "pregnancy";
    /**
     * The column names are these uppercase strings themselves, and
     * TABLE_PREGNANCCY_PREGNANCY_STATUS is spelled as it stands. SQLite matches identifiers
     * case-insensitively, so raw SQL may write them in any case but must keep the spelling.
     */
    public static final String TABLE_PREGNANCY_ID = "TABLE_PREGNANCY_ID";
    public static final String TABLE_PREGNANCCY_PREGNANCY_STATUS = "TABLE_PREGNANCCY_PREGNANCY_STATUS";

    public static final String QUERY_TABLE_PREGNANCY = "CREATE TABLE " + TABLE_PREGNANCY + " (" +
                                                        TABLE_PREGNANCY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                        TABLE_PREGNANCCY_PREGNANCY_STATUS + " INTEGER);";

    /**
     * Table Show/Hide
     */

    public static final String TABLE_SHOWHIDE = "show_hide_table";
    /**
     * Six INTEGER columns hold one value per display option, all in one row shape. The schema does
     * not limit them to 0 and 1, so any integer written is kept as it is.
     */
    public static final String TABLE_SHOWHIDE_ID = "id_showhide";
    public static final String TABLE_SHOWHIDE_INTERCOURSE = "intercourse_showhide";
    public static final String TABLE_SHOWHIDE_CONDOMOPTION = "showhide_coption";
    public static final String TABLE_SHOWHIDE_PREGNANCY_CHANCE = "showhide_pregnancychance";
    public static final String TABLE_SHOWHIDE_OVULATIONFERTILE = "showhide_of";
    public static final String TABLE_SHOWHIDE_FUTURE_PERIOD = "showhide_fp";
    public static final String TABLE_SHOWHIDE_FUTURE_CONTRACEPTION = "showhide_contraception";

    public static final String QUERY_TABLE_SHOWHIDE = "CREATE TABLE " + TABLE_SHOWHIDE + " (" +
                                                       TABLE_SHOWHIDE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                       TABLE_SHOWHIDE_INTERCOURSE + " INTEGER, " +
                                                       TABLE_SHOWHIDE_CONDOMOPTION + " INTEGER, " +
                                                       TABLE_SHOWHIDE_PREGNANCY_CHANCE + " INTEGER, " +
                                                       TABLE_SHOWHIDE_OVULATIONFERTILE + " INTEGER, " +
                                                       TABLE_SHOWHIDE_FUTURE_PERIOD + " INTEGER, " +
                                                       TABLE_SHOWHIDE_FUTURE_CONTRACEPTION + " INTEGER);";


    /**
     * Table Reminder
     */

    public static final String TABLE_REMINDER = "reminder";
    public static final String TABLE_REMINDER_ID = "reminder_id";
    public static final String TABLE_REMINDER_PREMINDER = "TABLE_REMINDER_PREMINDER";
    public static final String TABLE_REMINDER_P_INPUT_REMINDER = "TABLE_REMINDER_P_INPUT_REMINDER";
    public static final String TABLE_REMINDER_FERTILITY_PREMINDER = "TABLE_REMINDER_FERTILITY_PREMINDER";
    public static final String TABLE_REMINDER_OVULATION_PREMINDER = "TABLE_REMINDER_OVULATION_PREMINDER";

    /**
     * No space precedes "(" after the table name, which SQL accepts. The four INTEGER columns take
     * the uppercase constant names as their identifiers, like the pregnancy table.
     */
    public static final String QUERY_TABLE_REMINDER = "CREATE TABLE " + TABLE_REMINDER + "(" +
                                                       TABLE_REMINDER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                       TABLE_REMINDER_PREMINDER + " INTEGER, " +
                                                       TABLE_REMINDER_P_INPUT_REMINDER + " INTEGER, " +
                                                       TABLE_REMINDER_FERTILITY_PREMINDER + " INTEGER, " +
                                                       TABLE_REMINDER_OVULATION_PREMINDER + " INTEGER);";

    /**
     * Table Periodlength
     */

    public static final String TABLE_PERIODLENGTH = "periodlength_table";
    /**
     * The id column is named plainly "ID". Column names only need to be unique within a table, so
     * several tables here can each have an id column without clashing.
     */
    public static final String TABLE_PERIODLENGTH_ID = "ID";
    public static final String TABLE_PERIODLENGTH_PERIODLENGTH = "TABLE_PERIODLENGTH_PERIODLENGTH";
    public static final String TABLE_PERIODLENGTH_AVGSWITCH = "TABLE_PERIODLENGTH_AVGSWITCH";

    /**
     * Named with QUERY as a suffix rather than the QUERY_ prefix used elsewhere in this class, so
     * searches for the other CREATE statements by prefix will not find it.
     */
    public static final String TABLE_PERIODLENGTH_QUERY = "CREATE TABLE " + TABLE_PERIODLENGTH + " (" +
                                                           TABLE_PERIODLENGTH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                           TABLE_PERIODLENGTH_PERIODLENGTH + " INTEGER , " +
                                                           TABLE_PERIODLENGTH_AVGSWITCH + " INTEGER" + ");" ;

    /**
     * Table ovulation_fertile
     */

    public static final String TABLE_OVULATION_FERTILE = "ovulation_fertile";
    public static final String TABLE_OVULATION_FERTILE_ID = "id";
    public static final String TABLE_OVULATION_FERTILE_AVG = "TABLE_OVULATION_FERTILE_AVG";
    /**
     * Both value columns are INTEGER, so a fractional average such as 28.5 is stored as REAL,
     * while 28.0 is stored as the integer 28.
     */
    public static final String TABLE_OVULATION_FERTILE_OVULATIONFERTILE = "TABLE_OVULATION_FERTILE_OVULATIONFERTILE";

    public static final String QUERY_TABLE_OVULATION_FERTILE = "CREATE TABLE " + TABLE_OVULATION_FERTILE + " ("
                                                         + TABLE_OVULATION_FERTILE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                                                         + TABLE_OVULATION_FERTILE_AVG + " INTEGER , "
                                                         + TABLE_OVULATION_FERTILE_OVULATIONFERTILE + " INTEGER" + ");" ;


    /**
     * Table backupOption
     */

    public static final String TABLE_BACKUPOPTION = "backupoption_table";
    public static final String TABLE_BACKUPOPTION_ID = "id_backupoption";
    public static final String TABLE_BACKUPOPTION_WEEKLY_SWITCH = "backupoption_switch";

    /**
     * Holds a single INTEGER switch per row. The schema places no limit on how many rows exist, so
     * the number of switch rows depends entirely on the code that writes them.
     */
    public static final String QUERY_TABLE_BACKUPOPTION = "CREATE TABLE " + TABLE_BACKUPOPTION + " ("
                                                            + TABLE_BACKUPOPTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                                                            + TABLE_BACKUPOPTION_WEEKLY_SWITCH + " INTEGER" + ");" ;

    /**
     *    Table Cycle Length
     */

    public static final String TABLE_CYCLELENGTH = "cycle_length";
    public static final String TABLE_CYCLELENGTH_ID = "id_clength";
    /**
     * The constant's name and its value differ: SQL sees the column as PERIOD_CLENGTH. Code that
     * refers to it through this constant is unaffected, but hand-written SQL must use
     * PERIOD_CLENGTH.
     */
    public static final String TABLE_CYCLENGTH_CLENGTH = "PERIOD_CLENGTH";
    public static final String TABLE_CYCLELENGTH_AVG = "TABLE_CYCLELENGTH_AVG";
    public static final String TABLE_CYCLELENGTH_IGNORECYCLE = "TABLE_CYCLELENGTH_IGNORECYCLE";

    /**
     * Qualifying TABLE_CYCLELENGTH with Constant gives the same value as the unqualified name used
     * in the other statements, since both refer to the same static field.
     */
    public static final String QUERY_TABLE_CYCLELENGTH = "CREATE TABLE " + Constant.TABLE_CYCLELENGTH + " (" +
                                                    TABLE_CYCLELENGTH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                                    TABLE_CYCLENGTH_CLENGTH + " INTEGER, " +
                                                    TABLE_CYCLELENGTH_AVG + " INTEGER, " +
                                                    TABLE_CYCLELENGTH_IGNORECYCLE + " INTEGER);";

    /**
     * Patch
     */

    public static final String TABLE_PATCH =  "patch_reminder";
    public static final String TABLE_PATCH_ID = "patch_reminder_id";
    public static final String TABLE_PATCH_NAME = "patch_name";
    public static final String TABLE_PATCH_BREAKDAYS = "patch_breakdays";
    public static final String TABLE_PATCH_FIRST_PATCH = "patch_FIRST_PATCH";
    public static final String TABLE_PATCH_NOTIFICATION = "patch_notification";
    public static final String TABLE_PATCH_ALERT_TIME = "patch_alert_time";
    public static final String TABLE_PATCH_SOUND = "patch_sound";
    public static final String TABLE_PATCH_VIBRATE = "patch_vibrate";
    public static final String TABLE_PATCH_ENABLE = "patch_enable";
    public static final String TABLE_PATCH_DELETE = "patch_delete";

    /**
     * The id omits NOT NULL, but an INTEGER PRIMARY KEY still cannot hold NULL. Inserting NULL or
     * leaving it out makes SQLite assign the next id. Enable and delete are INTEGER flags, so a
     * row can be marked deleted without being removed.
     */
    public static final String QUERY_TABLE_PATCH = "CREATE TABLE " + TABLE_PATCH + " ("
                                                    + TABLE_PATCH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                    + TABLE_PATCH_NAME + " TEXT, "
                                                    + TABLE_PATCH_BREAKDAYS + " INTEGER, "
                                                    + TABLE_PATCH_FIRST_PATCH + " TEXT, "
                                                    + TABLE_PATCH_NOTIFICATION + " TEXT, "
                                                    + TABLE_PATCH_ALERT_TIME + " TEXT, "
                                                    + TABLE_PATCH_SOUND + " TEXT, "
                                                    + TABLE_PATCH_VIBRATE + " INTEGER, "
                                                    + TABLE_PATCH_ENABLE + " INTEGER, "
                                                    + TABLE_PATCH_DELETE + " INTEGER" + ");" ;


    /**
     * Injection
     */

    public static final String TABLE_INJECTREMINDER = "inject_reminder";
    public static final String TABLE_INJECTREMINDER_ID = "inject_reminder_id";
    public static final String TABLE_INJECTREMINDER_NAME = "inject_reminder_name";
    public static final String TABLE_INJECTREMINDER_EFFECTIVE_WEEKS = "inject_effective_weeks";
    public static final String TABLE_INJECTREMINDER_PREVIOUS_INJECT = "inject_previous_inject";
    public static final String TABLE_INJECTREMINDER_NOTIFICATION = "inject_notification";
    public static final String TABLE_INJECTREMINDER_ALERT_TIME = "inject_alerttime";
    public static final String TABLE_INJECTREMINDER_SOUND = "inject_sound";
    public static final String TABLE_INJECTREMINDER_VIBRATE = "inject_vibrate";
    public static final String TABLE_INJECTREMINDER_USER_ID = "inject_user_id";
    public static final String TABLE_INJECTREMINDER_ENABLED = "inject_enabled";
    public static final String TABLE_INJECTREMINDER_DELETE = "inject_delete";

    /**
     * Effective weeks, vibrate, user id, enabled and delete are INTEGER, while the previous
     * injection, notification, alert time and sound are TEXT. Writers must keep those types in
     * step with these declarations when changing either side.
     */
    public static final String QUERY_TABLE_INJECTION = "CREATE TABLE " + Constant.TABLE_INJECTREMINDER + " ("
                                                        + TABLE_INJECTREMINDER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                        + TABLE_INJECTREMINDER_NAME + " TEXT, "
                                                        + TABLE_INJECTREMINDER_EFFECTIVE_WEEKS + " INTEGER, "
                                                        + TABLE_INJECTREMINDER_PREVIOUS_INJECT + " TEXT, "
                                                        + TABLE_INJECTREMINDER_NOTIFICATION + " TEXT, "
                                                        + TABLE_INJECTREMINDER_ALERT_TIME + " TEXT, "
                                                        + TABLE_INJECTREMINDER_SOUND + " TEXT, "
                                                        + TABLE_INJECTREMINDER_VIBRATE + " INTEGER, "
                                                        + TABLE_INJECTREMINDER_USER_ID + " INTEGER, "
                                                        + TABLE_INJECTREMINDER_ENABLED + " INTEGER, "
                                                        + TABLE_INJECTREMINDER_DELETE + " INTEGER" + ");" ;


    /**
     * Vaginal Ring
     */

    public static final String TABLE_VRING = "v_ring";
    public static final String TABLE_VRING_ID = "v_ring_id";
    public static final String TABLE_VRING_DAYS = "v_ring_days";
    public static final String TABLE_VRING_PILLNAME = "v_ring_pillDays";
    public static final String TABLE_VRING_BREAK_DAYS = "v_ring_break_days";
    public static final String TABLE_VRING_INSERT_DATE = "v_ring_insert_date";
    public static final String TABLE_VRING_INSERT_NOTIFICATION = "v_ring_notification";
    public static final String TABLE_VRING_REMOVING = "v_ring_removing";
    public static final String TABLE_VRING_ALERT_TIME = "v_ring_alert_time";
    public static final String TABLE_VRING_SOUND = "v_ring_sound";
    public static final String TABLE_VRING_VIBRATE = "v_ring_vibrate";
    public static final String TABLE_VRING_USERID = "v_ring_userid";
    public static final String TABLE_VRING_ENABLED = "v_ring_enabled";

    /**
     * The ring table follows the patch and injection pattern of an autoincrement id, TEXT schedule
     * fields and INTEGER flags. The constant TABLE_VRING_PILLNAME carries the column string
     * "v_ring_pillDays", and that string is what SQL sees.
     */
    public static final String QUERY_TABLE_VRING = "CREATE TABLE " + TABLE_VRING + " ("
                                                    + TABLE_VRING_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                                    + TABLE_VRING_DAYS + " INTEGER, "
                                                    + TABLE_VRING_PILLNAME + " TEXT, "
                                                    + TABLE_VRING_BREAK_DAYS + " INTEGER, "
                                                    + TABLE_VRING_INSERT_DATE + " TEXT, "
                                                    + TABLE_VRING_INSERT_NOTIFICATION + " TEXT, "
                                                    + TABLE_VRING_REMOVING + " TEXT, "
                                                    + TABLE_VRING_ALERT_TIME + " TEXT, "
                                                    + TABLE_VRING_SOUND + " TEXT, "
                                                    + TABLE_VRING_VIBRATE + " INTEGER, "
                                                    + TABLE_VRING_USERID + " INTEGER, "
                                                    + TABLE_VRING_ENABLED + " INTEGER" + ");" ;


    /**
     * Pills_setting
     */

    public static final String TABLE_CPILL = "c_pill";
    public static final String TABLE_CPILL_ID = "cpil_id";
    public static final String TABLE_CPILL_NAME = "cpill_name";
    public static final String TABLE_CPILL_EVERYDAY = "cpill_every_day";
    public static final String TABLE_CPILL_PILLDAYS = "cpill_days";
    public static final String TABLE_CPILL_BREAKDAYS = "cpill_breakdays";
    public static final String TABLE_CPILL_TODAYS_PILL = "cpill_todaysPill";
    public static final String TABLE_CPILL_PILL_REMINDER = "cpill_reminder";
    /**
     * The only column in this table without the cpill prefix. It is still unique within c_pill,
     * but raw SQL must write it as plain "notification".
     */
    public static final String TABLE_CPILL_PILL_NOTIFICATION = "notification";
    public static final String TABLE_CPILL_ALERT_TIME = "cpill_alerttime";
    public static final String TABLE_CPILL_SOUND = "cpill_sound";
    public static final String TABLE_CPILL_VIBRATE = "cpill_vibrate";
    public static final String TABLE_CPILL_USERID = "cpill_userid";
    public static final String TABLE_CPILL_ENABLED = "cpill_enabled";
    public static final String TABLE_CPILL_DELETED = "cpill_deleted";

    /**
     * Here the alert time column has INTEGER affinity, whereas the patch, injection and ring
     * tables store alert time as TEXT. The same value written to c_pill and to those tables may
     * come back as a number in one and as text in the others.
     */
    public static final String QUERY_TABLE_CPILL = "CREATE TABLE " + TABLE_CPILL + " ("
            + TABLE_CPILL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TABLE_CPILL_NAME + " TEXT, "
            + TABLE_CPILL_EVERYDAY + " INTEGER, "
            + TABLE_CPILL_PILLDAYS + " INTEGER, "
            + TABLE_CPILL_BREAKDAYS + " INTEGER, "
            + TABLE_CPILL_TODAYS_PILL + " TEXT, "
            + TABLE_CPILL_PILL_REMINDER + " INTEGER, "
            + TABLE_CPILL_PILL_NOTIFICATION + " TEXT, "
            + TABLE_CPILL_ALERT_TIME + " INTEGER, "
            + TABLE_CPILL_SOUND + " TEXT, "
            + TABLE_CPILL_VIBRATE + " INTEGER, "
            + TABLE_CPILL_USERID + " INTEGER, "
            + TABLE_CPILL_ENABLED + " INTEGER, "
            + TABLE_CPILL_DELETED + " INTEGER" +");";

}
