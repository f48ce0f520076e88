/*
 * Callbacks that DownloadHandler delivers on its looper thread, each given the Downloader
 * concerned.
 */
package mm.frame.download;

public interface DownloadListener {
	public void onStart(Downloader d);

	public void onFinish(Downloader d);

	public void onError(Downloader d);
	
	public void onProgress(Downloader d);
	
	public void onComplete(Downloader d);
}
