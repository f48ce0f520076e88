package mm.frame.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

	/**
	 * The app's temp directory ("temp" in the external cache directory, or in the internal one
	 * when there is no external storage), created when missing.
	 */
	public static String getTempDir(Context context) {
		File base = context.getExternalCacheDir();
		if (base == null) {
			base = context.getCacheDir();
		}
		File dir = new File(base, "temp");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
