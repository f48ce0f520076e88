/*
 * TabActivity base that mirrors MMActivity without the helper, the saved intent or the event bus:
 * onCreate registers in ActivityStack, fills the activity, intent and input-method fields and runs
 * init. finish and onDestroy both run cleanup, which marks the activity destroyed, unregisters it
 * and calls ResourceCleaner.
 */
package mm.frame;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import mm.frame.http.HttpClient;
import mm.frame.util.ResourceCleaner;

public abstract class MMTabActivity extends TabActivity {

	private HttpClient httpClient;

	protected Activity activity;
	protected boolean destroyed = false;
	private String tag = getSimpleClassName();

	protected Intent intent;

	protected InputMethodManager inputMethodManager;
	private LayoutInflater inflater;

	protected MMTabActivity() {
	}

	/**
	 * Called by finish and again by onDestroy, so ActivityStack.remove and ResourceCleaner.clean
	 * may each run twice for one activity.
	 */
	private void cleanup() {
		destroyed = true;
		ActivityStack.remove(this);
		releaseResources();
		ResourceCleaner.clean();
	}

	private String getSimpleClassName() {
		return getClass().getSimpleName();
	}

	private void init() {
		initViews();
		initData();
		initListeners();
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
		if (inflater == null) {
			inflater = LayoutInflater.from(this);
		}
		return inflater;
	}

	@Override
	public boolean isDestroyed() {
		// Returns the flag that cleanup sets, so it is true from the moment finish is called.
		return destroyed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ActivityStack.add(this);
		activity = this;
		// The intent is not saved or restored here, so after recreation it is whatever getIntent
		// returns.
		intent = getIntent();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Runs after super.onCreate and after the fields are assigned, calling initViews, initData
		// and initListeners in that order.
		init();

	}

	@Override
	protected void onDestroy() {
		cleanup();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true without calling super consumes the key when interceptMenu or
		// interceptBack returns true, skipping the default handling.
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

	private void releaseResources() {
		if (httpClient != null)
			httpClient.cancelAll();
	}

}
