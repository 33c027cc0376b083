/*
 * Defines the app's local SQLite schema as SQL string constants and applies it through Android's
 * SQLiteOpenHelper. The first time a readable or writable database is requested, SQLiteOpenHelper
 * compares the file's stored version with DATABASE_VERSION. It runs onCreate for a new file,
 * onUpgrade when the stored version is lower and onDowngrade when it is higher, and onDowngrade
 * simply delegates to onUpgrade. onCreate builds every table with its full current column set.
 * onUpgrade reruns a fixed sequence of CREATE TABLE IF NOT EXISTS and ALTER TABLE ADD steps, each
 * guarded so it can be applied again to a file where the work is already done. Callers normally
 * share one helper through getInstance.
 */
package com.drariro.android.zn.util;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Every CREATE constant gives its table an INTEGER PRIMARY KEY _id. SQLite makes that column an
 * alias of the rowid, so an insert that omits _id receives the next rowid automatically.
 */
public class LovefitDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * 数据库名
	 */
	public static final String  DATABASE_NAME = "lovefit.db";
	
	/**
	 * 数据库版本号
	 */
	public static final int DATABASE_VERSION = 13;

	/**
	 * 类型
	 */
	private static final String TEXT_TYPE = " TEXT";
	/**
	 * Each type fragment starts with a space, so it can be appended directly after a column name
	 * when a column definition is built as a string.
	 */
	private static final String BLOB_TYPE = " BLOB";
	private static final String INTEGER_TYPE = " INTEGER";
	private static final String REAL_TYPE = " REAL";
	private static final String COMMA_SEP = ",";
	
	/**
	 * 用户表建表语句
	 */
	private static final String CREATE_USERPROFILE_TABLE = "CREATE TABLE IF NOT EXISTS userprofile (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"nickname TEXT," +
			"ismember INTEGER," +
			"sex INTEGER," +
			"height REAL," +
			"weight REAL," +
			"contact TEXT," +
			"email TEXT," +
			"lovefit_id TEXT," +
			"birth TEXT," +
			"username TEXT" +
			" )";
	/**
	 * 用户表添加Love Fit 用户编号
	 */
	private static final String ADD_USERPROFILE_LOVEFIT_ID_COLUMN =
	        "ALTER TABLE userprofile ADD lovefit_id varchar(11)";

	/**
	 * The IF EXISTS form makes a drop a no-op rather than an error when the table is absent. Each
	 * DROP constant below follows the same pattern.
	 */
	private static final String DROP_USERPROFILE_TABLE = "DROP TABLE IF EXISTS userprofile";

	

	/**
	 * 设备信息建表语句
	 */
	private static final String CREATE_DEVICEINFO_TABLE = "CREATE TABLE IF NOT EXISTS deviceinfo (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"devicetype INTEGER," +
			"did TEXT," +
			"weighttype INTEGER," +
			"wid TEXT)";
	private static final String DROP_DEVICEINFO_TABLE = "DROP TABLE IF EXISTS deviceinfo";
	
	/**
	 * 用户目标建表语句
	 */
	private static final String CREATE_USERTARGET_TABLE = "CREATE TABLE IF NOT EXISTS usertarget  (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"appmode INTEGER," +
			"stepgoal INTEGER," +
			"bweight REAL," +
			"eweight REAL," +
			"weightmode INTEGER," +
			"sleepmode INTEGER," +
			"bmimode INTEGER)";
	private static final String DROP_USERTARGET_TABLE = "DROP TABLE IF EXISTS usertarget ";
	
	/**
	 * 记步原始数据建表语句
	 */
	private static final String CREATE_STEPRAW_TABLE = "CREATE TABLE IF NOT EXISTS stepraw (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"date TEXT," +
			"hour INTEGER default 24," +
			"data BLOB," +
			"type INTEGER," +
			"upload INTEGER," +
			"updatetime TEXT)";
	private static final String DROP_STEPRAW_TABLE = "DROP TABLE IF EXISTS stepraw";
	
	/**
	 * 用户朋友建表语句
	 */
	private static final String CREATE_FRIEND_TABLE = "CREATE TABLE IF NOT EXISTS friend (" +
			"_id INTEGER PRIMARY KEY," +
			"fuid INTEGER," +
			"nickname TEXT," +
			"gid INTEGER," +
			"photo TEXT)";
	private static final String DROP_FRIEND_TABLE = "DROP TABLE IF EXISTS friend";
	
	/**
	 * 排行榜建表语句
	 */
	private static final String  CREATE_FRANK_TABLE = "CREATE TABLE IF NOT EXISTS frank  (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"user TEXT," +
			"step INTEGER," +
			"date TEXT," +
			"gid INTEGER," +
			"ranktype INTEGER," +
			"updatetime TEXT," +
			"url TEXT)";
	private static final String  DROP_FRANK_TABLE = "DROP TABLE IF EXISTS frank ";
	
	/**
	 * 个人信息表
	 */
	private static final String CREATE_PERSONAL_INFO_TABLE = "CREATE TABLE IF NOT EXISTS personal_info (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"name TEXT," +
			"message TEXT," +
			"photo TEXT," +
			"dongtainum INTEGER," +
			"friendnum INTEGER," +
			"guanzhunum INTEGER," +
			"fansnum INTEGER," +
			"addfriendnum INTEGER)";
	private static final String DROP_PERSONAL_INFO_TABLE = "DROP TABLE IF EXISTS personal_info";
	
	/**
	 * 评论表
	 */
	private static final String CREATE_COMMENT_TABLE = "CREATE TABLE IF NOT EXISTS comment (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"name TEXT," +
			"content TEXT," +
			"to_uid INTEGER," +
			"feed_id INTEGER," +
			"time TEXT)";
	private static final String DROP_COMMENT_TABLE = "DROP TABLE IF EXISTS comment";
	
	/**
	 * 圈子动态表
	 */
	private static final String CREATE_TRENDS_TABLE = "CREATE TABLE IF NOT EXISTS trends (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"app_row_id INTEGER," +
			"feed_id INTEGER," +
			"type TEXT," +
			"publish_time TEXT," +
			"digg_count INTEGER," +
			"comment_all_count INTEGER," +
			"repost_count INTEGER," +
			"comment_count INTEGER," +
			"is_repost INTEGER," +
			"is_audit INTEGER," +
			"feed_content TEXT," +
			"photo TEXT," +
			"biaoqing TEXT," +
			"time TEXT," +
			"name TEXT," +
			"da_content TEXT," +
			"da_body TEXT," +
			"da_source_url TEXT," +
			"da_uid INTEGER," +
			"da_app TEXT," +
			"da_type TEXT," +
			"da_app_row_id INTEGER," +
			"app_row_table TEXT," +
			"da_publish_time TEXT," +
			"da_from INTEGER," +
			"da_repost_count INTEGER," +
			"da_comment_count INTEGER," +
			"da_is_del INTEGER," +
			"da_is_repost INTEGER," +
			"da_is_audit INTEGER)";
	private static final String DROP_TRENDS_TABLE = "DROP TABLE IF EXISTS trends";
	
	/**
	 * 体重数据表
	 */
	private static final String CREATE_WEIGHT_TABLE = "CREATE TABLE IF NOT EXISTS weight (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"date TEXT," +
			"weight REAL," +
			"bmi REAL," +
			"fat REAL," +
			"water REAL," +
			"muscle REAL," +
			"bone REAL," +
			"type INTEGER," +
			"updatetime TEXT)";
	/**
	 * Each ALTER adds one column with REAL affinity and no default, so rows already in the table
	 * read NULL for it. SQLite rejects ADD for a column name that already exists, which is why
	 * onUpgrade wraps these statements in a try.
	 */
	private static final String ADD_WEIGHT_FAT_COLUMN =
	        "ALTER TABLE weight ADD fat real";
	private static final String ADD_WEIGHT_WATER_COLUMN =
	        "ALTER TABLE weight ADD water real";
	private static final String ADD_WEIGHT_MUSCLE_COLUMN =
	        "ALTER TABLE weight ADD muscle real";
	private static final String ADD_WEIGHT_BONE_COLUMN =
	        "ALTER TABLE weight ADD bone real";
	private static final String DROP_WEIGHT_TABLE = "DROP TABLE IF EXISTS weight";
	
	/**
	 * 记步数据表
	 */
	private static final String CREATE_STEP_TABLE = "CREATE TABLE IF NOT EXISTS step (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"date TEXT," +
			"step INTEGER," +
			"distance INTEGER," +
			"calorie INTEGER," +
			"lvl INTEGER," +
			"type INTEGER," +
			"upload INTEGER," +
			"updatetime TEXT)";
	private static final String DROP_STEP_TABLE = "DROP TABLE IF EXISTS step";
	
	/**
	 * 记步定位表
	 */
	private static final String CREATE_TRACK_TABLE = "CREATE TABLE IF NOT EXISTS track (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"date TEXT," +
			"step INTEGER," +
			"calorie REAL," +
			"distance REAL," +
			"duration INTEGER," +
			"points TEXT)";
	
	/**
	 * 点表
	 */
	private static final String CREATE_POINTS_TABLE = "CREATE TABLE IF NOT EXISTS points (" +
			"_id INTEGER PRIMARY KEY," +
			"tid INTEGER," +
			"time TEXT," +
			"latitude REAL," +
			"longitude REAL," +
			"speed REAL," +
			"accuracy REAL)";
	
	/**
	 * club信息表
	 */
	private static final String CREATE_CLUBINFO_TABLE = "CREATE TABLE IF NOT EXISTS clubinfo (" +
			"_id INTEGER PRIMARY KEY," +
			"clubid INTEGER," +
			"clubname TEXT," +
			"membernum TEXT," +
			"ispublic REAL," +
			"province REAL," +
			"city INTEGER," +
			"district INTEGER," +
			"logo INTEGER," +
			"uid INTEGER," +
			"page BIGINT )";
	private static final String DROP_CLUBINFO_TABLE = "DROP TABLE IF EXISTS clubinfo";
	
	/**
	 * club组
	 */
	private static final String CREATE_CLUBGROUP_TABLE = "CREATE TABLE IF NOT EXISTS clubgroup (" +
			"_id INTEGER PRIMARY KEY," +
			"clubid INTEGER," +
			"groupname TEXT," +
			"groupid TEXT," +
			"uid INTEGER)";
	private static final String DROP_CLUBGROUP_TABLE = "DROP TABLE IF EXISTS clubgroup";
	
	
	
	/**
	 * myclub信息
	 */
	private static final String CREATE_MYCLUB_TABLE = "CREATE TABLE IF NOT EXISTS myclub (" +
			"_id INTEGER PRIMARY KEY," +
			"clubid INTEGER," +
			"clubname TEXT," +
			"membernum TEXT," +
			"ispublic REAL," +
			"province REAL," +
			"city INTEGER," +
			"district INTEGER," +
			"uid INTEGER," +
			"logo INTEGER)";
	private static final String DROP_MYCLUB_TABLE = "DROP TABLE IF EXISTS myclub";
	
	/**
	 * club详情
	 */
	private static final String CREATE_CLUBDETAIL_TABLE = "CREATE TABLE IF NOT EXISTS clubdetail (" +
			"_id INTEGER PRIMARY KEY," +
			"clubid INTEGER," +
			"clubname TEXT," +
			"membernum TEXT," +
			"ispublic REAL," +
			"province REAL," +
			"city INTEGER," +
			"district INTEGER," +
			"logo INTEGER," +
			"admin_uid INTEGER," +
			"groupnum INTEGER," +
			"intro INTEGER," +
			"uid INTEGER," +
			"admin_username TEXT)";
	private static final String DROP_CLUBDETAIL_TABLE = "DROP TABLE IF EXISTS clubdetail";
	
	/**
	 * club排名
	 */
	private static final String CREATE_CLUBRANK_TABLE = "CREATE TABLE IF NOT EXISTS clubrank (" +
			"_id INTEGER PRIMARY KEY," +
			"clubid INTEGER," +
			"username TEXT," +
			"gid TEXT," +
			"step INTEGER," +
			"time TEXT," +
			"photo TEXT," +
			"rankuid TEXT," +
			"uid INTEGER)";
	private static final String DROP_CLUBGROUP_TABLE_COPY = "DROP TABLE IF EXISTS clubgroup";
	
	/**
	 * club成员
	 */
	private static final String CREATE_CLUBMEMBER_TABLE = "CREATE TABLE IF NOT EXISTS clubmember (" +
			"_id INTEGER PRIMARY KEY," +
			"clubid INTEGER," +
			"username TEXT," +
			"gid TEXT," +
			"userid INTEGER," +
			"isadmin TEXT," +
			"photo TEXT," +
			"departname TEXT," +
			"uid INTEGER)";
	private static final String DROP_CLUBGROUP_TABLE_ALT = "DROP TABLE IF EXISTS clubgroup";
	
	/**
	 * club内容
	 */
	private static final String  CREATE_CLUBFEED_TABLE = "CREATE TABLE IF NOT EXISTS clubfeed (" +
			"_id INTEGER PRIMARY KEY," +
			"clubid INTEGER," +
			"feedid TEXT," +
			"content TEXT," +
			"userid INTEGER," +
			"time BIGINT ," +
			"uid INTEGER)";
	private static final String  DROP_CLUBFEED_TABLE = "DROP TABLE IF EXISTS clubfeed";
	
	/**
	 * club评论
	 */
	private static final String  CREATE_CLUBFEEDCOMMENT_TABLE = "CREATE TABLE IF NOT EXISTS clubfeedcomment (" +
			"_id INTEGER PRIMARY KEY," +
			"clubid INTEGER," +
			"feedid TEXT," +
			"content TEXT," +
			"commentid TEXT," +
			"uid INTEGER)";
	private static final String  DROP_CLUBFEEDCOMMENT_TABLE = "DROP TABLE IF EXISTS clubfeedcomment";
	
	/**
	 * 我的比赛
	 */
	private static final String  CREATE_MYMATCH_TABLE = "CREATE TABLE IF NOT EXISTS mymatch (" +
			"_id INTEGER PRIMARY KEY," +
			"matchid INTEGER," +
			"logo TEXT," +
			"uid INTEGER," +
			"username TEXT," +
			"title TEXT," +
			"membernum INTEGER," +
			"starttime TEXT," +
			"endtime TEXT," +
			"status INTEGER," +
			"ispublic INTEGER," +
			"target INTEGER," +
			"ismember INTEGER)";
	private static final String  DROP_MYMATCH_TABLE = "DROP TABLE IF EXISTS mymatch";
	
	/**
	 * 比赛信息
	 */
	private static final String  CREATE_ALLMATCH_TABLE = "CREATE TABLE IF NOT EXISTS allmatch (" +
			"_id INTEGER PRIMARY KEY," +
			"matchid INTEGER," +
			"logo TEXT," +
			"uid INTEGER," +
			"username TEXT," +
			"title TEXT," +
			"membernum INTEGER," +
			"starttime TEXT," +
			"endtime TEXT," +
			"status INTEGER," +
			"ispublic INTEGER," +
			"target INTEGER," +
			"ismember INTEGER)";
	private static final String  DROP_ALLMATCH_TABLE = "DROP TABLE IF EXISTS allmatch";
	
	/**
	 * club比赛
	 */
	private static final String  CREATE_CLUBMATCH_TABLE = "CREATE TABLE IF NOT EXISTS  clubmatch (" +
			"_id INTEGER PRIMARY KEY," +
			"matchid INTEGER," +
			"logo TEXT," +
			"uid INTEGER," +
			"username TEXT," +
			"title TEXT," +
			"membernum INTEGER," +
			"starttime TEXT," +
			"endtime TEXT," +
			"status INTEGER," +
			"clubid INTEGER," +
			"ispublic INTEGER," +
			"target INTEGER," +
			"ismember INTEGER)";
	private static final String  DROP_CLUBMATCH_TABLE = "DROP TABLE IF EXISTS clubmatch";
	
	
	/**
	 * searchmatch
	 */
	private static final String  CREATE_SEARCHMATCH_TABLE = "CREATE TABLE IF NOT EXISTS searchmatch (" +
			"_id INTEGER PRIMARY KEY," +
			"matchid INTEGER," +
			"logo TEXT," +
			"uid INTEGER," +
			"username TEXT," +
			"title TEXT," +
			"membernum INTEGER," +
			"starttime TEXT," +
			"endtime TEXT," +
			"status INTEGER," +
			"ispublic INTEGER," +
			"target INTEGER," +
			"ismember INTEGER)";
	private static final String  DROP_SEARCHMATCH_TABLE = "DROP TABLE IF EXISTS searchmatch";
	
	
	/**
	 * 比赛排名
	 */
	private static final String  CREATE_MATCHRANK_TABLE = "CREATE TABLE IF NOT EXISTS matchrank (" +
			"_id INTEGER PRIMARY KEY," +
			"matchid INTEGER," +
			"avatar TEXT," +
			"uid INTEGER," +
			"username TEXT," +
			"step INTEGER," +
			"time TEXT)";
	private static final String  DROP_MATCHRANK_TABLE = "DROP TABLE IF EXISTS matchrank";
	
	/**
	 * 比赛规则
	 */
	private static final String  CREATE_MATCHRULES_TABLE = "CREATE TABLE IF NOT EXISTS matchrules (" +
			"_id INTEGER PRIMARY KEY," +
			"matchid INTEGER," +
			"pics TEXT," +
			"contents TEXT)";
	private static final String  DROP_MATCHRULES_TABLE = "DROP TABLE IF EXISTS matchrules";
	
	/**
	 * 比赛参与人
	 */
	private static final String  CREATE_MATCHMEMBERS_TABLE = "CREATE TABLE IF NOT EXISTS matchmembers (" +
			"_id INTEGER PRIMARY KEY," +
			"matchid INTEGER," +
			"uid INTEGER," +
			"username TEXT," +
			"avatar TEXT)";
	private static final String  DROP_MATCHMEMBERS_TABLE = "DROP TABLE IF EXISTS matchmembers";
	
	/**
	 * 测试结果表
	 */
	private static final String  CREATE_COOPERTEST_TABLE = "CREATE TABLE IF NOT EXISTS coopertest (" +
			"_id INTEGER PRIMARY KEY," +
			"step INTEGER," +
			"uid INTEGER," +
			"distance INTEGER," +
			"score INTEGER," +
			"duration TEXT," +
			"time TEXT," +
			"calre TEXT)";
	private static final String  DROP_COOPERTEST_TABLE = "DROP TABLE IF EXISTS coopertest";
	
	/**
	 * 软件步数表
	 */
	private static final String  CREATE_SOFTSTEP_TABLE = "CREATE TABLE IF NOT EXISTS softstep (" +
			"_id INTEGER PRIMARY KEY," +
			"step_today INTEGER," +
			"cal_today INTEGER," +
			"savetime TEXT)";
	private static final String  DROP_SOFTSTEP_TABLE = "DROP TABLE IF EXISTS softstep";
	
	/**
	 * GPS最后点
	 */
	private static final String  CREATE_GPSLASTPOINT_TABLE = "CREATE TABLE IF NOT EXISTS gpslastpoint (" +
			"_id INTEGER PRIMARY KEY," +
			"latitude REAL," +
			"longitude REAL)";
	private static final String  DROP_GPSLASTPOINT_TABLE = "DROP TABLE IF EXISTS gpslastpoint";
	
	/**
	 * GPS上传表
	 */
	private static final String  CREATE_GPSUPLOAD_TABLE = "CREATE TABLE IF NOT EXISTS gpsupload (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"iid INTEGER," +
			"isupload INTEGER)";
	private static final String  DROP_GPSUPLOAD_TABLE = "DROP TABLE IF EXISTS gpsupload";
	
	/**
	 * 睡眠数据表
	 */
	private static final String  CREATE_SLEEPDATA_TABLE = "CREATE TABLE IF NOT EXISTS sleepdata (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"date TEXT," +
			"score INTEGER," +
			"total INTEGER," +
			"deep INTEGER," +
			"light INTEGER," +
			"lucid INTEGER," +
			"isupload INTEGER default 24 )";
	private static final String  DROP_SLEEPDATA_TABLE = "DROP TABLE IF EXISTS sleepdata";
	
	/**
	 * 下载数据表
	 */
	private static final String  CREATE_DOWNLOADLOG_TABLE = "CREATE TABLE IF NOT EXISTS downloadlog (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"aimdate TEXT," +
			"nowdate TEXT)";
	private static final String  DROP_DOWNLOADLOG_TABLE = "DROP TABLE IF EXISTS downloadlog";
	
	/**
	 * 升级记录表
	 */
	private static final String  CREATE_AIRUPCHECK_TABLE = "CREATE TABLE IF NOT EXISTS airupcheck (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"date TEXT," +
			"status TEXT)";
	
	/**
	 * 睡眠详细数据表
	 */
	private static final String  CREATE_SLEEPDATADETAIL_TABLE = "CREATE TABLE IF NOT EXISTS sleepdatadetail (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"time TEXT," +
			"hour TEXT," +
			"data TEXT)";
	private static final String  DROP_SLEEPDATADETAIL_TABLE = "DROP TABLE IF EXISTS sleepdatadetail";
	
	/**
	 * Add Hour 列
	 */
	private static final String ADD_SLEEPDATADETAIL_HOUR_COLUMN = "ALTER TABLE sleepdatadetail ADD hour varchar(4)";
	
	/**
	 * airrecorder table
	 */
	private static final String  CREATE_AIRRECORDER_TABLE = "CREATE TABLE IF NOT EXISTS airrecorder (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"address TEXT," +
			"airversion TEXT," +
			"appversion TEXT," +
			"date TEXT," +
			"lighttime TEXT," +
			"manufacturer TEXT," +
			"mode TEXT," +
			"losttimes TEXT," +
			"serviceoncreate TEXT," +
			"battery TEXT," +
			"vibratortime TEXT)";
	private static final String  DROP_AIRRECORDER_TABLE = "DROP TABLE IF EXISTS airrecorder";

	/**
	 * The varchar(4) declaration gives these columns TEXT affinity, the same as the TEXT columns
	 * in CREATE_AIRRECORDER_TABLE. SQLite does not enforce the declared length, so longer strings
	 * are stored whole.
	 */
	private static final String ADD_AIRRECORDER_LOSTTIMES_COLUMN = "ALTER TABLE airrecorder ADD losttimes varchar(4)";

	private static final String ADD_AIRRECORDER_SERVICEONCREATE_COLUMN = "ALTER TABLE airrecorder ADD serviceoncreate varchar(4)";

	private static final String ADD_AIRRECORDER_BATTERY_COLUMN = "ALTER TABLE airrecorder ADD battery varchar(4)";

	/**
	 * These ALTERs, like the lovefit_id one, yield TEXT-affinity columns that match the
	 * userprofile CREATE. A table upgraded in place and one created fresh therefore store values
	 * the same way.
	 */
	private static final String ADD_USERPROFILE_USERNAME_COLUMN = "ALTER TABLE userprofile ADD username varchar(11)";

	private static final String ADD_USERPROFILE_BIRTH_COLUMN = "ALTER TABLE userprofile ADD birth varchar(11)";

	/**
	 * dig table
	 */
	private static final String  CREATE_DIG_TABLE = "CREATE TABLE IF NOT EXISTS dig (" +
			"_id INTEGER PRIMARY KEY," +
			"uid INTEGER," +
			"feed_id TEXT," +
			"is_ok INTEGER )";
	private static final String  DROP_DIG_TABLE = "DROP TABLE IF EXISTS dig";

	/**
	 * Holds the single helper handed out by getInstance. It is static, so it lives for the rest of
	 * the process once set.
	 */
	private static LovefitDatabaseHelper sInstance;

    /**
     * synchronized makes the null check and the construction one step, so two threads calling at
     * the same time still receive the same helper. Only the first caller's Context is used to
     * build it, and the argument of every later call is ignored.
     */
    public static synchronized LovefitDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LovefitDatabaseHelper(context);
        }

        return sInstance;
    }
	/**
	 * 构造函数
	 * @param context
	 */
	public LovefitDatabaseHelper(Context context) {
        // Uses the fixed file name and DATABASE_VERSION. For example, a file stored at version 12
        // triggers onUpgrade(db, 12, 13), a file at 14 triggers onDowngrade(db, 14, 13), and a
        // missing file triggers onCreate.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
	
	/**
	 * Lets the caller choose the file name, cursor factory and version. A helper built here is
	 * separate from the getInstance one, and its own version argument, not DATABASE_VERSION,
	 * decides whether onUpgrade or onDowngrade runs.
	 */
	public LovefitDatabaseHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
	
	/**
	 * SQLiteOpenHelper calls this only for a file with no stored version. It runs inside a
	 * transaction and records the version afterwards, so if any statement throws, everything is
	 * rolled back and the next open starts over. These CREATEs already contain every column the
	 * ALTERs in onUpgrade add, so a fresh database never needs those ALTERs.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Order does not matter here: no statement declares a foreign key or refers to another
		// table, so the CREATEs can be reordered or extended freely.
		db.execSQL(CREATE_USERPROFILE_TABLE);
		db.execSQL(CREATE_DEVICEINFO_TABLE);
		db.execSQL(CREATE_USERTARGET_TABLE);
		db.execSQL(CREATE_STEP_TABLE);
		db.execSQL(CREATE_WEIGHT_TABLE);
		db.execSQL(CREATE_FRANK_TABLE);
		db.execSQL(CREATE_TRACK_TABLE);
		db.execSQL(CREATE_POINTS_TABLE);
		db.execSQL(CREATE_STEPRAW_TABLE);
		db.execSQL(CREATE_CLUBINFO_TABLE);
		db.execSQL(CREATE_CLUBDETAIL_TABLE);
		db.execSQL(CREATE_MYCLUB_TABLE);
		db.execSQL(CREATE_CLUBGROUP_TABLE);
		db.execSQL(CREATE_CLUBRANK_TABLE);
		db.execSQL(CREATE_CLUBMEMBER_TABLE);
		db.execSQL(CREATE_CLUBFEED_TABLE);
		db.execSQL(CREATE_CLUBFEEDCOMMENT_TABLE);
		db.execSQL(CREATE_PERSONAL_INFO_TABLE);
		db.execSQL(CREATE_TRENDS_TABLE);
		db.execSQL(CREATE_COMMENT_TABLE);
		db.execSQL(CREATE_FRIEND_TABLE);
		db.execSQL(CREATE_MYMATCH_TABLE);
		db.execSQL(CREATE_ALLMATCH_TABLE);
		db.execSQL(CREATE_MATCHRANK_TABLE);
		db.execSQL(CREATE_SEARCHMATCH_TABLE);
		db.execSQL(CREATE_MATCHRULES_TABLE);
		db.execSQL(CREATE_MATCHMEMBERS_TABLE);
		db.execSQL(CREATE_CLUBMATCH_TABLE);
		db.execSQL(CREATE_COOPERTEST_TABLE);
		db.execSQL(CREATE_SOFTSTEP_TABLE);
		db.execSQL(CREATE_GPSUPLOAD_TABLE);
		db.execSQL(CREATE_GPSLASTPOINT_TABLE);
		db.execSQL(CREATE_SLEEPDATA_TABLE);
		db.execSQL(CREATE_DOWNLOADLOG_TABLE);
		db.execSQL(CREATE_SLEEPDATADETAIL_TABLE);
		db.execSQL(CREATE_AIRRECORDER_TABLE);
		db.execSQL(CREATE_AIRUPCHECK_TABLE);
		db.execSQL(CREATE_DIG_TABLE);
	}
	
	
	/**
	 * Runs inside one transaction when the stored version is below the helper's version. Apart
	 * from the version-6 branch, both version numbers are ignored and every step runs, so each
	 * step has to tolerate work already done. Trace for a file at version 10 that already has
	 * userprofile.birth: the six CREATEs below are no-ops, the birth ALTER throws and is logged,
	 * username is added if missing, and the steps continue.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF NOT EXISTS keeps these from failing on an existing table, so they need no try. It
		// also means an existing table with fewer columns is left as it is; only the ALTER steps
		// add columns.
		db.execSQL(CREATE_SOFTSTEP_TABLE);
		db.execSQL(CREATE_GPSUPLOAD_TABLE);
		db.execSQL(CREATE_SLEEPDATA_TABLE);
		db.execSQL(CREATE_GPSLASTPOINT_TABLE);
		db.execSQL(CREATE_DOWNLOADLOG_TABLE);
		db.execSQL(CREATE_AIRUPCHECK_TABLE);

		// This is the only step that consults oldVersion. Files stored at version 7 or higher skip
		// this ALTER entirely.
		if(oldVersion <= 6){
			// This ALTER is not wrapped in a try, and it runs only when the stored version is
			// 6 or lower. If it throws, the exception leaves onUpgrade. SQLiteOpenHelper then rolls
			// back the whole upgrade transaction and leaves the stored version unchanged, so the
			// next open tries again.
			db.execSQL(ADD_USERPROFILE_LOVEFIT_ID_COLUMN);
		}

		// 列可能已存在，失败时忽略
		try {
			// A duplicate column makes SQLite throw SQLiteException, a subclass of
			// android.database.SQLException, so this catch is enough to absorb it. The stack trace
			// is printed and the upgrade continues.
			db.execSQL(ADD_USERPROFILE_BIRTH_COLUMN);
		}catch (SQLException e){
			e.printStackTrace();
		}

		try {
			// Each ALTER has its own try, so this runs whether or not the birth ALTER succeeded.
			db.execSQL(ADD_USERPROFILE_USERNAME_COLUMN);
		}catch (SQLException e){
			e.printStackTrace();
		}

		try {
			// If airrecorder did not exist, it is created here with all its columns. The battery,
			// losttimes and serviceoncreate ALTERs below then fail and are ignored.
			db.execSQL(CREATE_AIRRECORDER_TABLE);
		}catch (SQLException e) {
			e.printStackTrace();
		}

		try {
			// Giving each airrecorder column its own try means an existing battery column does not
			// stop losttimes or serviceoncreate from being added.
			db.execSQL(ADD_AIRRECORDER_BATTERY_COLUMN);
		}catch (SQLException e){
			e.printStackTrace();
		}

		// IF NOT EXISTS alone keeps this call from failing on an existing table. If the table is
		// created at this point, it already has hour, so the ALTER that follows throws and is
		// caught.
		db.execSQL(CREATE_SLEEPDATADETAIL_TABLE);

		try {
			// A sleepdatadetail table created by onCreate already has hour, so on those databases this
			// fails and the failure is ignored.
			db.execSQL(ADD_SLEEPDATADETAIL_HOUR_COLUMN);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These two catch Exception rather than SQLException, so any runtime failure of the
		// statement is also logged and skipped.
		try{
			db.execSQL(ADD_AIRRECORDER_LOSTTIMES_COLUMN);
		}catch (Exception e){
			e.printStackTrace();
		}

		try{
			db.execSQL(ADD_AIRRECORDER_SERVICEONCREATE_COLUMN);
		}catch (Exception e){
			e.printStackTrace();
		}

		try {
			// Creates dig for files that lack it. An existing dig table keeps its columns
			// unchanged.
			db.execSQL(CREATE_DIG_TABLE);
		}catch (SQLException e){
			e.printStackTrace();
		}

		// The four weight ALTERs share one try, so the first one that throws skips the rest. For a
		// weight table that already has fat, none of water, muscle or bone is attempted. For a
		// table missing all four, they are added in order.
		try {
			db.execSQL(ADD_WEIGHT_FAT_COLUMN);
			db.execSQL(ADD_WEIGHT_WATER_COLUMN);
			db.execSQL(ADD_WEIGHT_MUSCLE_COLUMN);
			db.execSQL(ADD_WEIGHT_BONE_COLUMN);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Nothing is dropped on this path, so tables and columns added under a higher version stay in
	 * the file. SQLiteOpenHelper then stores the lower newVersion, and a later open with a higher
	 * version runs onUpgrade again.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion){
		// By default SQLiteOpenHelper throws on a downgrade. Running the upgrade steps instead
		// lets a lower DATABASE_VERSION open the file. Here oldVersion is the higher number, so
		// the version-6 branch runs only when downgrading from 6 or lower.
		onUpgrade(db, oldVersion,newVersion);
	}
	
}
