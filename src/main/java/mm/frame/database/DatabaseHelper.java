/*
 * Creates the SQLite file mmframe.db at schema version 1 with two tables: one row per download
 * (URL, save path, thread count, total and current length) and one row per segment (owning
 * download id, thread index, start, end and current position).
 */
package mm.frame.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "mmframe.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table filedownload (id integer primary key,downPath text,savePath text,threadCount integer,contentLength integer,currentLength integer)");
		db.execSQL("create table filedownload_thread (id integer primary key,fileID integer,threadID integer,startPosition integer,endPosition integer,currentPosition integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
