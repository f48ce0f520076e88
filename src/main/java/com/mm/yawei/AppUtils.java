/*
 * Static helpers shared by the app's screens. They convert units, parse the server's date strings
 * into Date, turn a date string into a relative Chinese "ago" label, show a dialog that offers to
 * open the login screen, and clear the cached selection and session state. The methods keep no
 * state between calls and do not call each other.
 */
package com.mm.yawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import mm.frame.ActivityStack;
import mm.frame.extend.SessionUtil;
import mm.frame.util.PreferenceUtils;
import mm.frame.util.TextValidator;

public class AppUtils {

	private static double EARTH_RADIUS_KM = 6378.137;

	/*
	 * 将dp转换为px
	 */
	public static float dpToPx(Context context, float dp) {
		// Adds 0.5 so that a later int cast rounds to the nearest value: 3 dp at density 1.5 gives
		// 4.5, plus 0.5 is 5.0, which casts to 5.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (dp * scale + 0.5f);
	}

	/*
	 * 将字符串转换为日期
	 */
	public static Date parseDate(String dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;

		// Input that TextValidator reports as empty skips every branch and returns null.
		if (!TextValidator.isEmpty(dateTime)) {
			try {

				// The length picks the format. Up to 10 chars is read as a date only, by fixed
				// positions: "2014-02-02" gives year 114, month 1 and day 2 to the deprecated
				// local-time Date constructor, which adds 1900 and counts months from 0.
				if (dateTime.length() <= 10) {
					String strYear = dateTime.substring(0, 4);
					String strMonth = dateTime.substring(5, 7);
					String strDay = dateTime.substring(8, 10);

					int year = Integer.valueOf(strYear) - 1900;
					int month = Integer.valueOf(strMonth) - 1;
					int day = Integer.valueOf(strDay);
					d = new Date(year, month, day);
				} else {
					// Strings of 11 to 19 chars go through the pattern. Longer strings are cut by
					// position, so any suffix past the seconds, such as fractions or a zone, is
					// ignored.
					if (dateTime.length() <= 19) {
						if (dateTime.contains("T")) {
							// 2000-12-01T00:00:00
							d = sdf.parse(dateTime.replace('T', ' '));
						} else {
							// 2014-02-02 00:00:00
							d = sdf.parse(dateTime);
						}
					} else {

						String strYear = dateTime.substring(0, 4);
						String strMonth = dateTime.substring(5, 7);
						String strDay = dateTime.substring(8, 10);
						String strHour = dateTime.substring(11, 13);
						String strMinute = dateTime.substring(14, 16);
						String strSecond = dateTime.substring(17, 19);
						// 按UTC时间解析
						Calendar cal = new GregorianCalendar(
								Integer.valueOf(strYear),
								Integer.valueOf(strMonth) - 1,
								Integer.valueOf(strDay),
								Integer.valueOf(strHour),
								Integer.valueOf(strMinute),
								Integer.valueOf(strSecond));
						cal.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
						d = cal.getTime();
					}

				}


			} catch (ParseException e) {
				e.printStackTrace();
				// The deprecated constructor adds 1900 and months count from 0, so this is 1
				// October 1949.
				d = new Date(49, 9, 1);
			}

		}
		return d;

	}

	/**
	 * Shows a prompt whose confirm button opens LoginActivity through LoginDialogClickListener and
	 * whose cancel button closes it; the message goes into the dialog_text view of the inflated
	 * custom layout.
	 */
	public static void showLoginDialog(final Activity context) {
		AlertDialog.Builder builder = null;

		if (null == null) {
			builder = new AlertDialog.Builder(context);
			LayoutInflater flater = LayoutInflater.from(context);
			View layout = flater.inflate(R.layout.layout_custom_dialog, null);
			builder.setView(layout);
			TextView dialogText = (TextView) layout
					.findViewById(R.id.dialog_text);
			dialogText.setText("当前操作需要登录才能完成,\n是否去登录?");

			builder.setPositiveButton("确定", new LoginDialogClickListener(context));
			builder.setNegativeButton("取消", new CancelDialogClickListener());


			AlertDialog dialog = builder.create();
			dialog.show();
		} else {
			builder.show();
		}


	}

	/**
	 * 重置配置缓存
	 */
	public static void resetCachedSelection(Context context) {
		PreferenceUtils.save(context, "xqSelect_name", "");
		PreferenceUtils.save(context, "xqSelect_id", "");
        SessionUtil.setLoggedIn(context,false);
        ActivityStack.finishAll();
	}


	/**
	 * Returns the age of a "yyyy-MM-dd HH:mm:ss" string: 7200 seconds ago yields "2小时前". A time
	 * that is not in the past, or text that fails to parse, yields an empty string.
	 */
	public static String formatTimeAgo(String dateTime) {
		String result = "";
		SimpleDateFormat simpleDateFormat = null;
		try {
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.getDefault());
			Date date = simpleDateFormat.parse(dateTime);
			System.out.println(date);
			long mil = date.getTime();
			// 计算现在时间
			java.util.Calendar now = java.util.Calendar.getInstance();
			// 时间差
			long timeCha = now.getTimeInMillis() - mil;// 毫秒差
			//
			long sTime = timeCha / 1000;// 秒
			if (sTime > 0) {
				if (sTime < 60) {
					result = sTime + "秒前";
				} else if (sTime < 3600) {
					result = sTime / 60 + "分钟前";
				} else if (sTime < 86400) {
					result = sTime / 3600 + "小时前";
				} else if (sTime < 2592000) {
					result = sTime / 86400 + "天前";
				} else if (sTime < 217728000) {
					// 以30天为一月, 不足84个月时按月显示
					result = sTime / 2592000 + "月前";
				} else if (sTime > 217728000) {
					// 以360天为一年
					result = sTime / 31104000 + "年前";
				}
			}
		} catch (Exception e) {

		}
		return result;
	}
}
