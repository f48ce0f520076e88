/*
 * Runs one download off the calling thread: it loads or creates the database record, reads the
 * length from the server, fills the target file out to that size, splits the byte range into one
 * SegmentThread per configured thread and starts them. It then polls every 500 ms, storing the
 * summed progress and posting status codes to the Downloader's handler until the segments report
 * done or finished. The database handle opened at the start of run is used by the load helpers, so
 * they work only inside run.
 */
package mm.frame.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class DownloadThread extends Thread {

	final Downloader downloader;
	private DownloadDao db;
	/**
	 * A copy-on-write list lets pauseSegments, reached from stop on another thread, iterate while
	 * run is still adding segments.
	 */
	private List<SegmentThread> segments = new CopyOnWriteArrayList<>();
	/**
	 * Set by a stop, so that segments made after it start paused too.
	 */
	private volatile boolean paused;
	int totalDownloaded = 0;
	boolean allFinished, hasFailed, allDone;

	DownloadThread(Downloader downloader) {
		this.downloader = downloader;
	}

	/**
	 * Finds the record by URL, save path and thread count; if none exists, inserts a placeholder
	 * with id 0 and reads it back, so the returned object comes from the stored row.
	 */
	private DownloadInfo loadInfo(int contentLength) {
		DownloadInfo fileInfo = db.findDownload(downloader.downPath,
				downloader.savePath, downloader.threadCount);
		if (fileInfo == null) {
			fileInfo = new DownloadInfo(0, downloader.downPath,
					downloader.savePath, downloader.threadCount, contentLength,
					0);
			db.insertDownload(fileInfo);

			fileInfo = db.findDownload(downloader.downPath, downloader.savePath,
					downloader.threadCount);
		}
		return fileInfo;
	}

	/**
	 * Same find-or-insert pattern per segment: a new row starts with its current position at its
	 * start, while an existing row keeps its stored bounds and position, so the given bounds only
	 * matter the first time.
	 */
	private SegmentInfo loadSegment(int fileID, int threadID, int startPosition, int endPosition) {
		SegmentInfo segmentInfo = db.findSegment(fileID, threadID);
		if (segmentInfo == null) {
			segmentInfo = new SegmentInfo(0, fileID, threadID, startPosition, endPosition, startPosition);
			db.insertSegment(segmentInfo);

			segmentInfo = db.findSegment(fileID, threadID);
		}
		return segmentInfo;
	}
	
	final void pauseSegments(){
		paused = true;
		for(SegmentThread st:segments){
			st.pause(true);
		}
	}

	/**
	 * One pass over the segments: progress is the sum of every segment's count, allFinished and
	 * allDone need every segment, and hasFailed needs any one.
	 */
	private void updateProgress() {
		totalDownloaded=0;
		allFinished = true;
		allDone=true;
		hasFailed=false;
		for (int i=0;i<segments.size();i++) {
			SegmentThread st=segments.get(i);
			totalDownloaded += st.getDownloaded();
			if (!st.isFinished()) allFinished = false;
			if (!st.isDone()) allDone = false;
			if (st.hasFailed()) hasFailed=true;
		}
	}

	@Override
	public void run() {
		db = DownloadDao.open(downloader.context);

		// A file already fully downloaded skips all network work and only reports finish, code 4.
		if (downloader.isDownloaded()) {
			downloader.handler.sendEmptyMessage(4);
		} else {
			// Loaded with length 0 here, after the check above, which deletes the row of a file
			// that is missing. The real length is stored once the connection reports it.
			downloader.info = loadInfo(0);
			downloader.handler.sendEmptyMessage(0);

			try {
				URL url = new URL(downloader.downPath);
				URLConnection conn = url.openConnection();
				int contentLength = conn.getContentLength();

				// getContentLength returns -1 when the length is unknown, so only a positive value
				// replaces the stored one; without it there are no ranges to split, which is an error.
				if (contentLength > 0) {
					downloader.info.setContentLength(contentLength);
					db.updateDownload(downloader.info);
				} else {
					throw new IOException("Unknown content length");
				}

				File file = new File(downloader.savePath);
				File fileDir = file.getParentFile();
				if (!fileDir.exists())
					fileDir.mkdirs();
				//创建相应的空文件
				if (!file.exists()&&contentLength>0) {
					downloader.logInfo("\ufffd\ufffd\u02bc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\u013c\ufffd");
					long t = System.currentTimeMillis();
					FileOutputStream fos = new FileOutputStream(file);
					try {
						int restBytes=contentLength%1024;
						int blocks=contentLength/1024;
						byte[] block=new byte[1024];
						byte[] oneByte=new byte[1];
						for(int m=0;m<blocks;m++){
							fos.write(block);
						}
						for(int n=0;n<restBytes;n++){
							fos.write(oneByte);
						}
					} finally {
						fos.close();
					}
					downloader.logInfo("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\u013c\ufffd,\ufffd\ufffd\u02b1"+(System.currentTimeMillis()-t));
				}
				//分段下载
				int segmentLength = contentLength / downloader.threadCount;
				int remainder = contentLength % downloader.threadCount;
				segments.clear();
				
				for (int i = 0; i < downloader.threadCount; i++) {
					int begin = i * segmentLength;
					int end = i == downloader.threadCount - 1 ? (i + 1) * segmentLength
							- 1 + remainder : (i + 1) * segmentLength - 1;

					SegmentInfo segmentInfo = loadSegment(
							downloader.info.getId(), i, begin, end);

					SegmentThread segmentThread = new SegmentThread(
							downloader.context, url, file, segmentInfo);
					segments.add(segmentThread);
					segmentThread.pause(paused);
				}

				// Segments start only once the list is complete, so the first poll sums all of
				// them.
				for (SegmentThread segment:segments) {
					segment.start();
				}

				boolean polling = true;
				while (polling) {
					updateProgress();

					downloader.info.setCurrentLength(totalDownloaded);
					db.updateDownload(downloader.info);

					downloader.handler.sendEmptyMessage(1);

					// A single failed segment pauses the rest, yet polling continues until every
					// segment is done, then error (3) is sent instead of complete (2).
					if(hasFailed){
						pauseSegments();
					}
					if (allDone) {
						if(hasFailed){
							downloader.handler.sendEmptyMessage(3);
						}else{
							downloader.handler.sendEmptyMessage(2);
						}
						polling = false;
					}
					// Both flags can be true in one pass, so the listener may get complete or
					// error followed by finish.
					if (allFinished) {
						downloader.handler.sendEmptyMessage(4);
						polling = false;
					}
					sleep(500);
				}

			} catch (Exception e) {
				pauseSegments();
				downloader.handler.sendEmptyMessage(3);
			}
		}
		db.close();
	}
}
