/*
 * The download code opens a DAO per thread, calls the row methods for the filedownload and
 * filedownload_thread tables, and closes the DAO when it is done. The two static fields count
 * these DAOs. Each DAO keeps only the database it was opened with, and a DAO must not be used
 * after its close, because the last close shuts the shared helper. A download row is found by
 * address, file and thread count; a segment row is found by download id and thread number.
 */
package mm.frame.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import mm.frame.database.DatabaseHelper;

/**
 * Reads and writes the filedownload and filedownload_thread tables of mmframe.db. The download
 * thread and every segment thread open their own DAO; they share one helper, so their writes go
 * through one connection, and the helper is closed when the last DAO is closed.
 */
class DownloadDao {

	/**
	 * Shared by every open DAO; openCount is how many are open. Both fields change only under the
	 * class lock.
	 */
	private static DatabaseHelper helper;
	private static int openCount;

	private SQLiteDatabase db;

	private DownloadDao(SQLiteDatabase db) {
		this.db = db;
	}

	static synchronized DownloadDao open(Context context) {
		if (helper == null) {
			// The application context is kept, so the shared helper does not hold the calling
			// screen's Activity.
			helper = new DatabaseHelper(context.getApplicationContext());
		}
		// One count per open; every open needs exactly one close.
		openCount++;
		return new DownloadDao(helper.getWritableDatabase());
	}

	void close() {
		synchronized (DownloadDao.class) {
			openCount--;
			// For example, a download thread and three segment threads make the count 4, and only
			// the fourth close shuts the helper.
			if (openCount == 0) {
				helper.close();
				// Cleared so the next open builds a new helper instead of reusing a closed one.
				helper = null;
			}
		}
	}

	/**
	 * Returns null when no row has this address, file and thread count.
	 */
	DownloadInfo findDownload(String downPath, String savePath, int threadCount) {
		DownloadInfo info = null;
		// All three values must match. A file saved before with 2 threads, now asked for with 3,
		// finds no row and starts as a new download.
		Cursor cursor = db.rawQuery(
				"select id, downPath, savePath, threadCount, contentLength, currentLength from filedownload where downPath = ? and savePath = ? and threadCount = ?",
				new String[] { downPath, savePath, String.valueOf(threadCount) });
		if (cursor.moveToFirst()) {
			// The cursor columns are read by index in the order of the select list, so both must
			// change together.
			info = new DownloadInfo(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getInt(3), cursor.getInt(4),
					cursor.getInt(5));
		}
		// Closed before returning, on both the found and the not-found path.
		cursor.close();
		return info;
	}

	/**
	 * The id is not written: SQLite gives the row its own, which findDownload reads back.
	 */
	void insertDownload(DownloadInfo info) {
		db.execSQL(
				"insert into filedownload (downPath, savePath, threadCount, contentLength, currentLength) values (?, ?, ?, ?, ?)",
				new Object[] { info.getUrl(), info.getPath(), info.getThreadCount(),
						info.getContentLength(), info.getCurrentLength() });
	}

	void updateDownload(DownloadInfo info) {
		// Only the two lengths change; address, file and thread count identify the row and stay as
		// inserted.
		db.execSQL(
				"update filedownload set contentLength = ?, currentLength = ? where id = ?",
				new Object[] { info.getContentLength(), info.getCurrentLength(), info.getId() });
	}

	/**
	 * Deletes the download and its segment rows. Row ids are reused, so segment rows left behind
	 * would be taken up by the next download that gets this id.
	 */
	void deleteDownload(int id) {
		db.execSQL("delete from filedownload_thread where fileID = ?", new Object[] { id });
		db.execSQL("delete from filedownload where id = ?", new Object[] { id });
	}

	/**
	 * Returns null when the download has no row for this thread.
	 */
	SegmentInfo findSegment(int fileID, int threadID) {
		SegmentInfo info = null;
		Cursor cursor = db.rawQuery(
				"select id, fileID, threadID, startPosition, endPosition, currentPosition from filedownload_thread where fileID = ? and threadID = ?",
				new String[] { String.valueOf(fileID), String.valueOf(threadID) });
		if (cursor.moveToFirst()) {
			info = new SegmentInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
					cursor.getInt(3), cursor.getInt(4), cursor.getInt(5));
		}
		cursor.close();
		return info;
	}

	/**
	 * The id is not written, as in insertDownload.
	 */
	void insertSegment(SegmentInfo info) {
		db.execSQL(
				"insert into filedownload_thread (fileID, threadID, startPosition, endPosition, currentPosition) values (?, ?, ?, ?, ?)",
				new Object[] { info.getFileID(), info.getThreadID(), info.getStartPosition(),
						info.getEndPosition(), info.getCurrentPosition() });
	}

	void updateSegment(SegmentInfo info) {
		// Only the position is written; a segment's range is fixed once its row is inserted.
		db.execSQL("update filedownload_thread set currentPosition = ? where id = ?",
				new Object[] { info.getCurrentPosition(), info.getId() });
	}
}
