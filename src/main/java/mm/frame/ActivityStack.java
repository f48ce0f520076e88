/*
 * Keeps one static list of live activities, each at most once, so finishAll can finish all of them
 * and empty the list.
 */
package mm.frame;

import android.app.Activity;

import java.util.ArrayList;

/**
 * activity栈管理
 * 
 */
public class ActivityStack {
	private static ArrayList<Activity> activities;

	public static void finishAll() {
		if (activities != null) {
			// MMActivity.finish calls remove on this list, so the loop walks a copy instead of the
			// list it is changing.
			ArrayList<Activity> tempActivities = new ArrayList<Activity>();
			tempActivities.addAll(activities);
			for (Activity activity : tempActivities) {
				activity.finish();
			}
			activities.clear();
		}
	}

	public static void add(Activity activity) {
		if (activities == null) {
			activities = new ArrayList<Activity>();
		}
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static void remove(Activity activity) {
		if (activities != null) {
			activities.remove(activity);
		}
	}

}
