/*
 * Reaches the user table in the shared yawei.db through AppDatabaseHelper. It offers clear, which
 * empties the table. The database is opened for the call and closed right after.
 */
package com.mm.yawei.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class UserDao extends AppDatabaseHelper {
	
	String tableName = "user";
	
	String columnNames = "id,  username,  nickname,  mobile,password,  sex,  avatar,  avatarbig,regdate,  token,  android_must_update, android_last_version,  android_update_url ,permission ,address";
	
	String updateClause = "id = ?,  username = ?,  nickname = ?,  mobile = ?,password = ?,  sex = ?,  avatar = ?,  avatarbig = ?,regdate = ?,  token = ?,  android_must_update = ?, android_last_version = ?,  android_update_url = ? ,permission  = ? ,address  = ? ";

	public UserDao(Context context) {
		super(context);
	}
	
	public void clear(){
		// No where clause, so every row is deleted; an empty table is left unchanged.
		String sql = "delete from " + tableName;
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}

}
