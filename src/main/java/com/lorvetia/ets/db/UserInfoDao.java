/*
 * Stores and looks up user profiles in the local UserInfo table, matched by member number. Each
 * method opens the database through the helper, runs one query or write, and closes it before
 * returning, so calls share no open connection. Reads map columns by position, in the order the
 * table defines them and the writes fill them.
 */
package com.lorvetia.ets.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvetia.ets.webservice.model.AndroidUserInfo;

/**
 * 用户信息DAO类，主要用于数据库操作
 * 
 */
public class UserInfoDao {
	private final String tableName = "UserInfo";
	/**
	 * Reassigned by every method and closed before that method returns, so it is not open between
	 * calls.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper helper;

	public UserInfoDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	// 根据会员编号查找用户信息
	public AndroidUserInfo findByMemberNo(String member_no) {
		database = helper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from " + tableName
				+ " where member_no=?", new String[] { member_no });
		// Only the first matching row is read; if several rows share the member number, the others
		// are ignored.
		if (cursor.moveToNext()) {
			AndroidUserInfo userInfo = new AndroidUserInfo();
			// Indexes follow the CREATE TABLE order: 0 is memberid, 12 is isTeacher.
			userInfo.setMemberid(cursor.getString(0));
			userInfo.setMember_no(cursor.getString(1));
			userInfo.setMember_mc(cursor.getString(2));
			userInfo.setMember_zjno(cursor.getString(3));
			userInfo.setMember_email(cursor.getString(4));
			userInfo.setMember_phone(cursor.getString(5));
			userInfo.setStruct_pathqymc(cursor.getString(6));
			userInfo.setGrzh_tx(cursor.getString(7));
			userInfo.setGrzh_jf(cursor.getString(8));
			userInfo.setGrzh_nc(cursor.getString(9));
			userInfo.setHyjb_no(cursor.getString(10));
			userInfo.setHyjb_mc(cursor.getString(11));
			userInfo.setIsTeacher(cursor.getString(12));
			cursor.close();
			database.close();
			return userInfo;
		} else {
			cursor.close();
			database.close();
			// No row for this member number gives null, so callers must check the result before
			// use.
			return null;
		}
	}

	/**
	 * Adds a new row on each call without looking for an existing member number, since the table
	 * has no unique key; update changes a stored user in place.
	 */
	public void insert(AndroidUserInfo userInfo) {
		database = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("memberid", userInfo.getMemberid());
		values.put("member_no", userInfo.getMember_no());
		values.put("member_mc", userInfo.getMember_mc());
		values.put("member_zjno", userInfo.getMember_zjno());
		values.put("member_email", userInfo.getMember_email());
		values.put("member_phone", userInfo.getMember_phone());
		values.put("struct_pathqymc", userInfo.getStruct_pathqymc());
		values.put("grzh_tx", userInfo.getGrzh_tx());
		values.put("grzh_jf", userInfo.getGrzh_jf());
		values.put("grzh_nc", userInfo.getGrzh_nc());
		values.put("hyjb_no", userInfo.getHyjb_no());
		values.put("hyjb_mc", userInfo.getHyjb_mc());
		values.put("isTeacher", userInfo.getIsTeacher());
		database.insert(tableName, null, values);
		database.close();
	}

	/**
	 * Rewrites all thirteen columns of every row whose member_no equals the argument. The new
	 * member_no comes from userInfo, so it can differ from the one matched. If no row matches,
	 * nothing is written and no row is added.
	 */
	public void update(AndroidUserInfo userInfo, String member_no) {
		database = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("memberid", userInfo.getMemberid());
		values.put("member_no", userInfo.getMember_no());
		values.put("member_mc", userInfo.getMember_mc());
		values.put("member_zjno", userInfo.getMember_zjno());
		values.put("member_email", userInfo.getMember_email());
		values.put("member_phone", userInfo.getMember_phone());
		values.put("struct_pathqymc", userInfo.getStruct_pathqymc());
		values.put("grzh_tx", userInfo.getGrzh_tx());
		values.put("grzh_jf", userInfo.getGrzh_jf());
		values.put("grzh_nc", userInfo.getGrzh_nc());
		values.put("hyjb_no", userInfo.getHyjb_no());
		values.put("hyjb_mc", userInfo.getHyjb_mc());
		values.put("isTeacher", userInfo.getIsTeacher());
		database.update(tableName, values, "member_no=?", new String[] {member_no});
		database.close();
	}
}
