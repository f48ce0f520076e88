package mm.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All preferences live in one SharedPreferences file. A key never saved reads as "".
 */
public class PreferenceUtils {

	private static final String FILE_NAME = "mmframe";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String get(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}

	public static void save(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}
}
