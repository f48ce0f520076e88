/*
 * A segment is built from a filedownload_thread row, which DownloadDao.findSegment reads. Only
 * currentPosition can change: SegmentThread advances it through the setter and saves it with
 * DownloadDao.updateSegment. For example, the range 0 to 999 is complete at currentPosition 1000.
 */
package mm.frame.download;

import mm.frame.BaseModel;

/**
 * One row of the filedownload_thread table: the byte range [startPosition, endPosition] of one
 * thread of the download fileID, and currentPosition, the next byte to fetch. The range is
 * complete when currentPosition is past endPosition.
 */
public class SegmentInfo extends BaseModel {

	/**
	 * id is this row's own key, which updateSegment uses; fileID is the id of the row in
	 * filedownload it belongs to.
	 */
	private int id;
	private int fileID;
	private int threadID;
	private int startPosition;
	private int endPosition;
	private int currentPosition;

	SegmentInfo(int id, int fileID, int threadID, int startPosition,
			int endPosition, int currentPosition) {
		this.id = id;
		this.fileID = fileID;
		this.threadID = threadID;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.currentPosition = currentPosition;
	}

	public int getId() {
		return id;
	}

	public int getFileID() {
		return fileID;
	}

	public int getThreadID() {
		return threadID;
	}

	public int getStartPosition() {
		return startPosition;
	}

	public int getEndPosition() {
		return endPosition;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}
}
