/*
 * Each thread is started once for one SegmentInfo and opens its own DAO for the whole run. It
 * writes each block to the file, then the segment row, then its volatile position. The download
 * thread polls getDownloaded, isFinished, isDone and hasFailed; it stops the thread with
 * pause(true), and a later run built from the saved row continues from there.
 */
package mm.frame.download;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import mm.frame.AppConfig;

/**
 * Fetches one segment's remaining bytes with an HTTP Range request and writes them at their
 * place in the file, saving the position after every block so a later run goes on from there.
 */
class SegmentThread extends Thread {

	private final Context context;
	private final URL url;
	private final File file;
	private final SegmentInfo info;

	/**
	 * The segment's position, kept here too so the download thread's polls see each write.
	 */
	private volatile int currentPosition;
	private volatile boolean paused = false;
	private volatile boolean failed = false;
	private volatile boolean done = false;

	SegmentThread(Context context, URL url, File file, SegmentInfo info) {
		this.context = context;
		this.url = url;
		this.file = file;
		this.info = info;
		// Starts from the saved position, so a resumed segment asks only for the bytes it is still
		// missing.
		this.currentPosition = info.getCurrentPosition();
	}

	/**
	 * A paused thread stops after the block it is writing.
	 */
	void pause(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Bytes of this segment in the file, counted from its start, so a resumed segment includes
	 * what earlier runs fetched.
	 */
	int getDownloaded() {
		// For example, a segment starting at 1000 with position 1500 reports 500 bytes.
		return currentPosition - info.getStartPosition();
	}

	boolean isFinished() {
		// Positions are inclusive: with end 999 the segment is finished at 1000.
		return currentPosition > info.getEndPosition();
	}

	/**
	 * True once the thread has stopped: finished, paused or failed.
	 */
	boolean isDone() {
		return done;
	}

	boolean hasFailed() {
		return failed;
	}

	@Override
	public void run() {
		DownloadDao db = DownloadDao.open(context);
		HttpURLConnection conn = null;
		RandomAccessFile raf = null;
		try {
			// A segment that is already complete, or paused before it ran, makes no request but
			// still reaches the finally block and is marked done.
			if (!isFinished() && !paused) {
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(AppConfig.connectTimeout);
				conn.setReadTimeout(AppConfig.readTimeout);
				// Both ends of the range are inclusive: position 500 and end 999 ask for
				// "bytes=500-999", which is 500 bytes.
				conn.setRequestProperty("Range", "bytes=" + currentPosition + "-"
						+ info.getEndPosition());
				int code = conn.getResponseCode();
				// A server that ignores the range sends the whole file from byte 0, which is only
				// right for a segment that starts there.
				if (code != HttpURLConnection.HTTP_PARTIAL
						&& !(code == HttpURLConnection.HTTP_OK && currentPosition == 0)) {
					throw new IOException("Unexpected response " + code);
				}
				InputStream in = conn.getInputStream();
				raf = new RandomAccessFile(file, "rw");
				raf.seek(currentPosition);
				byte[] buffer = new byte[8192];
				while (!paused && !isFinished()) {
					// Capping the read at the bytes left keeps the thread from writing past its
					// end into the next segment. With end 999 and position 995, at most 5 bytes
					// are read.
					int remaining = info.getEndPosition() - currentPosition + 1;
					int len = in.read(buffer, 0, Math.min(buffer.length, remaining));
					// End of stream before the range is complete counts as a failure; the position
					// saved so far stays in the row.
					if (len == -1) {
						throw new IOException("Stream ended before the segment");
					}
					raf.write(buffer, 0, len);
					// The order matters: first the file write, then the saved row, then the field
					// the pollers read. The saved or reported position is never ahead of the bytes
					// written to the file.
					info.setCurrentPosition(currentPosition + len);
					db.updateSegment(info);
					currentPosition = info.getCurrentPosition();
				}
				in.close();
			}
		} catch (Exception e) {
			// Connection, file or database failures all end the segment as failed.
			failed = true;
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					// A failure to close the file also marks the segment failed, even after a
					// complete read.
					failed = true;
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
			db.close();
			// Set last, after the file, the connection and the DAO are closed. A poller that sees
			// isDone can trust that failed is already final.
			done = true;
		}
	}
}
