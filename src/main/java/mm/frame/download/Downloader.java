package mm.frame.download;

import android.content.Context;
import android.os.Looper;

import java.io.File;

import mm.frame.BaseModel;

public class Downloader extends BaseModel {

	Context context;
	String downPath;
	String savePath;
	int threadCount = 1;
	DownloadInfo info;
	DownloadHandler handler;
	private DownloadListener listener;
	private DownloadThread thread;

	/**
	 * Messages go to the constructing thread's looper if it has one, otherwise to the main looper.
	 * Listener callbacks run on that looper.
	 */
	private Downloader() {
		Looper looper = Looper.myLooper();
		if (looper != null) {
			handler = new DownloadHandler(this, looper);
		} else {
			looper = Looper.getMainLooper();
			if (looper != null) {
				handler = new DownloadHandler(this, looper);
			} else {
				handler = null;
			}
		}
	}

	public Downloader(Context context, String downPath, String savePath) {
		this();
		this.context = context;
		this.downPath = downPath;
		this.savePath = savePath;
	}

	/**
	 * Only one DownloadThread runs at a time. A call made while one is running only logs.
	 */
	public void start() {
		if (isRunning()) {
			logInfo("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,\ufffd\ufffd\ufffd\ufffd\ufffd\u0638\ufffd\ufffd\ufffd\ufffd\ufffd");
		} else {
			thread = new DownloadThread(this);
			thread.start();
		}
	}

	public void setThreadCount(int threadCount) {
		this.threadCount = threadCount;
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public boolean isRunning() {
		return thread != null && thread.isAlive();
	}

	/**
	 * Only pauses the segment threads. The download thread itself is not interrupted.
	 */
	public void stop() {
		if (thread != null) {
			thread.pauseSegments();
		}
	}

	/**
	 * True only when the file exists and its record has a nonzero content length that has been
	 * fully reached. If the file is missing, its stale record is deleted and the cached info dropped.
	 */
	public boolean isDownloaded() {
		boolean downloaded = false;
		File file = new File(savePath);
		downloaded = file.exists();

		DownloadInfo fileInfo = getInfo();
		if (downloaded) {
			if (fileInfo != null) {
				int currentLength = fileInfo.getCurrentLength();
				int contentLength = fileInfo.getContentLength();
				if (contentLength == 0) {
					downloaded = false;
				} else if (currentLength == contentLength) {
					downloaded = true;
				} else {
					downloaded = false;
				}
			} else {
				downloaded = false;
			}
		} else {
			if (fileInfo != null) {
				DownloadDao db = DownloadDao.open(context);
				db.deleteDownload(fileInfo.getId());
				db.close();
				info = null;
			}
		}
		return downloaded;
	}

	/**
	 * The result is cached after the first lookup. The key includes threadCount, so a different
	 * thread count looks up its own record again.
	 */
	public DownloadInfo getInfo() {
		if (info == null || info.getThreadCount() != threadCount) {
			DownloadDao db = DownloadDao.open(context);
			info = db.findDownload(downPath, savePath, threadCount);
			db.close();
		}
		return info;
	}

	public DownloadListener getListener() {
		return listener;
	}
}
