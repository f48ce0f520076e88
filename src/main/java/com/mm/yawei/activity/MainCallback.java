/*
 * ActionCallback for MainActivity: proceeding finishes every activity held by ActivityStack, while
 * reject and dismiss do nothing.
 */
package com.mm.yawei.activity;

import com.mm.yawei.ActionCallback;
import mm.frame.ActivityStack;

class MainCallback implements ActionCallback {

	final MainActivity activity;

	MainCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProceed() {
		ActivityStack.finishAll();
	}

	@Override
	public void onReject() {

	}

	@Override
	public void onDismiss() {

	}
}
