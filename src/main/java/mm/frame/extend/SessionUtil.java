/*
 * The saved account, password and third-party login flag live in PreferenceUtils under fixed keys.
 * They are read and written on every call, with no cache. Logging out clears the account, and so
 * any later session check fails until a login screen saves the account again.
 */
package mm.frame.extend;

import android.content.Context;
import android.content.pm.PackageManager;

import mm.frame.util.PreferenceUtils;
import mm.frame.util.TextValidator;

/**
 * The login the app keeps between runs, in PreferenceUtils' file. The login screens save the
 * account ("username") and its "password" when a login succeeds; the saved account is the saved
 * session.
 */
public class SessionUtil {

	/**
	 * The saved session: the account of the last login, or "" when none is saved. It is sent as
	 * lastloginversion with init and the logins.
	 */
	public static String getSavedValue(Context context) {
		return PreferenceUtils.get(context, "username");
	}

	/**
	 * A saved session checks out when there is one and the server's init reply carries a secret;
	 * a server that sends no secret takes no saved sessions.
	 */
	public static boolean checkSession(String session, String secret) {
		// Both must be non-empty: a saved account with an empty secret gives false, and so does an
		// empty account with any secret.
		return !TextValidator.isEmpty(session) && !TextValidator.isEmpty(secret);
	}

	/**
	 * Logging out drops the saved account and password, so the session no longer checks out and
	 * no automatic login uses them. Logging in needs nothing here: the login screens save them.
	 */
	public static void setLoggedIn(Context context, boolean loggedIn) {
		if (!loggedIn) {
			// The keys are set to "" and not removed, which getSavedValue then reads as no saved
			// session.
			PreferenceUtils.save(context, "username", "");
			PreferenceUtils.save(context, "password", "");
		}
	}

	public static boolean isThirdLogin(Context context) {
		// Stored as the text "true" or "false"; a missing or other value reads as false.
		return "true".equals(PreferenceUtils.get(context, "thirdLogin"));
	}

	public static void setThirdLogin(Context context, boolean thirdLogin) {
		// String.valueOf writes exactly "true" or "false", which isThirdLogin compares against.
		PreferenceUtils.save(context, "thirdLogin", String.valueOf(thirdLogin));
	}

	/**
	 * The app's versionName from its manifest, or "" when it cannot be read.
	 */
	public static String getCurrentVersion(Context context) {
		try {
			String version = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			// versionName can be absent from the manifest, and then "" is returned here too.
			return version == null ? "" : version;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
