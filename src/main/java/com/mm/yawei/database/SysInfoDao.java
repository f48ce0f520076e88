/*
 * Stores one app configuration record in the sysinfo table and reads it back from the row whose id
 * is 1. saveSysInfo first asks hasSysInfo whether that row exists, then updates it or inserts a
 * new row. querySysInfo maps the row into an AppConfig. Every method opens the writable database
 * itself and closes it before returning, so no connection is shared between calls.
 */
package com.mm.yawei.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.mm.yawei.model.AppConfig;

public class SysInfoDao extends AppDatabaseHelper {
	
	String tableName = "sysinfo";
	
	/**
	 * Column order here must match the AppConfig constructor arguments in querySysInfo and the
	 * args arrays in insertSysInfo and updateSysInfo; position 7, sys_pagesize, is the one read
	 * with getInt.
	 */
	String columnNames = "sys_web_service, sys_plugins, sys_show_iospay,  android_must_update,android_last_version,  iphone_must_update, iphone_last_version,  sys_pagesize,android_update_url,  iphone_update_url,iphone_comment_url";
	
	/**
	 * Lists the same eleven columns in the same order as columnNames, so one argument array binds
	 * correctly to either the insert or the update.
	 */
	String updateClause = "sys_web_service = ?, sys_plugins = ?, sys_show_iospay = ?,  android_must_update = ?,android_last_version = ?,  iphone_must_update = ?, iphone_last_version = ?,  sys_pagesize = ?,android_update_url = ?,  iphone_update_url = ?,iphone_comment_url = ?";

	public SysInfoDao(Context context) {
		super(context);
	}
	
	public boolean hasSysInfo(){
		String sql = "select * from " + tableName + " where id=1";
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		// True when at least one row matches id 1.
		boolean hasInfo = cursor.getCount() > 0;
		cursor.close();
		db.close();
		return hasInfo;
	}
	
	public boolean saveSysInfo(AppConfig sysInfo){
		// Returns whichever write method's success flag; the existence check opens and closes the
		// database before the write opens it again.
		return hasSysInfo()? updateSysInfo(sysInfo) : insertSysInfo(sysInfo);
	}
	
	public AppConfig querySysInfo(){
		// Stays null when no row has id 1, so callers must handle a null configuration.
		AppConfig sysInfo = null;
		String filter = " where id=1";
		String sql = "select " + columnNames + " from " + tableName + filter;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		if(cursor.getCount() > 0){
			cursor.moveToFirst();
			// Reads by position in columnNames order; ten columns come back as strings and
			// sys_pagesize as an int.
			sysInfo = new AppConfig(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
		}
		cursor.close();
		db.close();
		return sysInfo;
	}
	
	public boolean insertSysInfo(AppConfig sysInfo){
		// Stays true unless execSQL throws SQLException; the exception is caught and shows only as
		// a false return.
		boolean success = true;
		// The new row's id is chosen by SQLite because id is an integer primary key; on an empty
		// table that id is 1, the row the other methods look up.
		String sql = "insert into " + tableName + " (" + columnNames + ") values (?,?,?,?,?,?,?,?,?,?,?)";
		Object[] args = new Object[]{sysInfo.getSysWebService(), sysInfo.getSysPlugins(), sysInfo.getSysShowIosPay(), sysInfo.getAndroidMustUpdate(), sysInfo.getAndroidLastVersion(), sysInfo.getIphoneMustUpdate(), sysInfo.getIphoneLastVersion(), sysInfo.getSysPageSize(), sysInfo.getAndroidUpdateUrl(), sysInfo.getIphoneUpdateUrl(), sysInfo.getIphoneCommentUrl()};
		SQLiteDatabase db = getWritableDatabase();
		try{
			db.execSQL(sql, args);
		}catch(SQLException e){
			success = false;
		}
		db.close();
		return success;
	}
	
	public boolean updateSysInfo(AppConfig sysInfo){
		boolean success = true;
		String filter = " where id=1";
		// Targets only id 1; an update that matches no row does not throw, so success stays true
		// in that case.
		String sql = "update " + tableName + " set " + updateClause + filter;
		Object[] args = new Object[]{sysInfo.getSysWebService(), sysInfo.getSysPlugins(), sysInfo.getSysShowIosPay(), sysInfo.getAndroidMustUpdate(), sysInfo.getAndroidLastVersion(), sysInfo.getIphoneMustUpdate(), sysInfo.getIphoneLastVersion(), sysInfo.getSysPageSize(), sysInfo.getAndroidUpdateUrl(), sysInfo.getIphoneUpdateUrl(), sysInfo.getIphoneCommentUrl()};
		SQLiteDatabase db = getWritableDatabase();
		try{
			db.execSQL(sql, args);
		}catch(SQLException e){
			success = false;
		}
		db.close();
		return success;
	}

}
