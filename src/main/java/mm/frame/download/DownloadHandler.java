/*
 * Turns the integer codes that the download thread posts as empty messages into listener calls on
 * the looper given at construction, so callbacks run on that looper's thread rather than the
 * worker.
 */
package mm.frame.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DownloadHandler extends Handler {

	private Downloader downloader;

	public DownloadHandler(Downloader downloader, Looper looper) {
		super(looper);
		this.downloader = downloader;
	}

	@Override
	public void handleMessage(Message msg) {
		// The listener is read again for each message, so one set mid-download gets later events,
		// and while it is null, messages are dropped.
		DownloadListener listener = downloader.getListener();

		if (listener != null) {
			switch (msg.what) {
			case 0:
				listener.onStart(downloader);
				break;
			case 1:
				listener.onProgress(downloader);
				break;
			case 2:
				listener.onComplete(downloader);
				break;
			case 3:
				listener.onError(downloader);
				break;
			case 4:
				listener.onFinish(downloader);
				break;
			default:
				break;
			}
		}
	}
}
