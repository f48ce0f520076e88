package mm.frame.util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MimeUtil {

	/**
	 * Looks the type up by the file's extension; unknown or missing extensions give
	 * application/octet-stream.
	 */
	public static String getMimeType(String path) {
		String type = null;
		int dot = path.lastIndexOf('.');
		if (dot >= 0) {
			String extension = path.substring(dot + 1).toLowerCase(Locale.US);
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}
		return type == null ? "application/octet-stream" : type;
	}
}
