/*
 * Opens the local SQLite file "yawei.db" at schema version 1. When the file is first created,
 * onCreate builds two tables. sysinfo is keyed by an integer id and holds text columns for
 * service, plugin, paging and update settings. user has only text columns and no primary key.
 * SysInfoDao and UserDao extend this helper to reach those tables.
 */
package com.mm.yawei.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper {
	
	public AppDatabaseHelper(Context context){
		// A null cursor factory selects the default cursors; with version 1, onCreate runs only
		// when the file does not exist yet.
		super(context, "yawei.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		StringBuilder sqlSystemInfo = new StringBuilder();
		sqlSystemInfo.append("create table sysinfo (id integer primary key,")
		             .append("sys_web_service text, sys_plugins text, sys_show_iospay text,  android_must_update text,android_last_version text,  iphone_must_update text, iphone_last_version text,  sys_pagesize text,android_update_url text,  iphone_update_url text,iphone_comment_url text")
		             .append(")");
		db.execSQL(sqlSystemInfo.toString());
		
		StringBuilder sqlUser = new StringBuilder();
		sqlUser.append("create table user (")
		.append("id text,  username text,  nickname text,  mobile text,password text,  sex text,  avatar text,  avatarbig text,regdate text,  token text,  android_must_update text, android_last_version text,  android_update_url text,permission  text,address text")
		.append(")");
		db.execSQL(sqlUser.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
