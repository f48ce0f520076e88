/*
 * Keeps one Activity reference, and release() drops it so the helper no longer holds the screen.
 */
package mm.frame.core.helper;

import android.app.Activity;

/**
 * Holds the activity of a screen until the screen is released.
 */
public class ActivityHelper {

	private Activity activity;

	public ActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void release() {
		activity = null;
	}
}
