/*
 * Opens or creates the local SQLite file, which holds a single UserInfo table of thirteen text
 * columns. The table is made on the first open, when no database file exists yet.
 */
package com.lorvetia.ets.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "ets.db";
	private static final int DB_VERSION = 1;
	/**
	 * Column order here fixes the indexes 0 to 12 that UserInfoDao reads after select *, so adding
	 * or moving a column shifts those reads.
	 */
	private static final String CREATE_USERINFO = "CREATE TABLE IF NOT EXISTS UserInfo("
			+ "memberid VARCHAR,"
			+ "member_no VARCHAR,"
			+ "member_mc VARCHAR,"
			+ "member_zjno VARCHAR,"
			+ "member_email VARCHAR,"
			+ "member_phone VARCHAR,"
			+ "struct_pathqymc VARCHAR,"
			+ "grzh_tx VARCHAR,"
			+ "grzh_jf VARCHAR,"
			+ "grzh_nc VARCHAR,"
			+ "hyjb_no VARCHAR,"
			+ "hyjb_mc VARCHAR,"
			+ "isTeacher VARCHAR" + ")";

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_USERINFO);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
