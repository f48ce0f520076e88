package mm.frame.extend.album;

/**
 * One directory holding images: its path, the first image found in it and how many it holds.
 */
public class ImageFolder {

	private String dir;
	private String firstImagePath;
	private int count;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * The last segment of dir, e.g. "Camera" for "/sdcard/DCIM/Camera".
	 */
	public String getName() {
		return dir.substring(dir.lastIndexOf('/') + 1);
	}
}
