package mm.frame.util;

import android.util.Log;

import mm.frame.AppConfig;

/**
 * 日志工具。Nothing is written while AppConfig.debugEnabled is false.
 */
public class Logger {

	public static void log(String tag, String msg) {
		if (AppConfig.debugEnabled) {
			Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		if (AppConfig.debugEnabled) {
			Log.i(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (AppConfig.debugEnabled) {
			Log.d(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (AppConfig.debugEnabled) {
			Log.e(tag, msg);
		}
	}
}
