/*
 * Activity base: onCreate fills the shared fields and restores a saved intent, menu and back keys
 * go through subclass interceptors, and onSaveInstanceState stores the intent. Teardown runs
 * cleanup from both finish and onDestroy, which unregisters the activity from ActivityStack, calls
 * ResourceCleaner and releases the helper; onDestroy then unregisters from MMEventBus.
 */
package mm.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import mm.frame.core.event.MMEventBus;
import mm.frame.core.helper.ActivityHelper;
import mm.frame.http.HttpClient;
import mm.frame.util.Logger;
import mm.frame.util.ResourceCleaner;
import mm.frame.util.TextValidator;

/**
 * Base activity. It registers itself in ActivityStack, restores a saved intent, and runs initViews,
 * initData and initListeners in that order during onCreate.
 */
public abstract class MMActivity extends Activity {

	private HttpClient httpClient;

	public Activity activity;
	public ActivityHelper activityHelper;
	protected boolean destroyed = false;
	private String tag = getSimpleClassName();
	private LayoutInflater inflater;

	protected Intent intent;

	protected InputMethodManager inputMethodManager;

	protected MMActivity() {
	}

	public boolean isEmpty(String text) {
		return TextValidator.isEmpty(text);
	}

	/**
	 * Called by finish and again by onDestroy, so for one activity ActivityStack.remove,
	 * ResourceCleaner.clean and activityHelper.release may each run twice.
	 */
	private void cleanup() {
		destroyed = true;
		ActivityStack.remove(this);
		releaseResources();
		ResourceCleaner.clean();
		if (activityHelper != null) {
			activityHelper.release();
		}
	}

	private String getSimpleClassName() {
		return getClass().getSimpleName();
	}

	protected abstract void initData();

	protected abstract void initListeners();

	protected abstract void initViews();

	protected abstract boolean interceptBack();

	protected abstract boolean interceptMenu();

	@Override
	public void finish() {
		cleanup();
		super.finish();
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		// Built on the first call and reused afterwards.
		if (inflater == null) {
			inflater = LayoutInflater.from(this);
		}
		return inflater;
	}

	@Override
	public boolean isDestroyed() {
		return destroyed;
	}

	public void logInfo(String msg) {
		Logger.info(tag, msg);
	}

	protected void logDebug(String msg) {
		Logger.debug(tag, msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityStack.add(this);
		activity = this;
		activityHelper = new ActivityHelper(activity);
		intent = getIntent();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// restoreState may replace intent with the saved copy before the init methods run, so they
		// see the restored intent.
		restoreState(savedInstanceState);


	}

	@Override
	protected void onDestroy() {
		cleanup();
		super.onDestroy();
		unregisterEvents();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true without calling super consumes the key: when interceptMenu or
		// interceptBack returns true, the default menu or back handling is skipped.
		boolean result = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			if (!interceptMenu())
				result = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_BACK:
			if (!interceptBack()) {
				result = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under "intent" so restoreState reads the same intent back when the activity is
		// recreated.
		outState.putSerializable("intent", new SerializableIntent(intent));
		super.onSaveInstanceState(outState);
	}

	private void releaseResources() {
		if (httpClient != null)
			httpClient.cancelAll();
	}

	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Only a saved non-null value replaces the intent; on a first launch the launching
			// intent is kept.
			if (savedInstanceState.getSerializable("intent") != null)
				intent = (SerializableIntent) savedInstanceState.getSerializable("intent");
		}
		initViews();
		initData();
		initListeners();
	}

	private void unregisterEvents() {
		// Unregisters this activity, then drops the bus's sticky events; other subscribers stay
		// registered.
		MMEventBus.getInstance().unregister(this);
		MMEventBus.getInstance().clear();
	}
}
