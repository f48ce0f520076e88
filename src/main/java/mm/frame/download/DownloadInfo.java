/*
 * Holds one download record mirroring a filedownload row: row id, source URL, save path, thread
 * count, total length and bytes done so far. The constructor is package-private, so only
 * download-package code builds one, and only the two lengths can change after construction.
 */
package mm.frame.download;

import mm.frame.BaseModel;

public class DownloadInfo extends BaseModel {

	private int id;
	private String url;
	private String path;
	private int threadCount;
	private int contentLength;
	private int currentLength;

	DownloadInfo(int id, String url, String path, int threadCount,
			int contentLength, int currentLength) {
		this.id = id;
		this.url = url;
		this.path = path;
		this.threadCount = threadCount;
		this.contentLength = contentLength;
		this.currentLength = currentLength;
	}

	public int getId() {
		return id;
	}

	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}

	public String getUrl() {
		return url;
	}

	public void setCurrentLength(int currentLength) {
		this.currentLength = currentLength;
	}

	public String getPath() {
		return path;
	}

	public int getThreadCount() {
		return threadCount;
	}

	public int getContentLength() {
		return contentLength;
	}

	public int getCurrentLength() {
		return currentLength;
	}
}
