package mm.frame.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

	/**
	 * The device's ANDROID_ID, or "" when there is none.
	 */
	public static String getDeviceSn(Context context) {
		String sn = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return sn == null ? "" : sn;
	}
}
