package mm.frame.util;

import android.content.Context;
import android.widget.Toast;

public class ResourceCleaner {

	/**
	 * Called whenever an activity or fragment finishes. The framework keeps no shared resources
	 * to free, so there is nothing to do.
	 */
	public static void clean() {
	}

	/**
	 * Must be called on the main thread.
	 */
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
