package mm.frame.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import mm.frame.AppConfig;

public class StreamUtil {

	/**
	 * Reads the stream to its end as AppConfig.charset text and closes it. A null stream gives
	 * null.
	 */
	public static String readString(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString(AppConfig.charset);
		} finally {
			in.close();
		}
	}
}
