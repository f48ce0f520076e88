/*
 * Rewrites YshjtsAddActivity's countView after each edit with how many of 500 characters remain.
 */
package com.mm.yawei.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CharCountWatcher implements TextWatcher {

	final YshjtsAddActivity activity;

	CharCountWatcher(YshjtsAddActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable editable) {
		int count = 500 - editable.length();
		// Text over the limit gives a negative count, e.g. 503 characters gives -3, so the label
		// shows 0 instead.
		if (count >= 0) {
			activity.countView.setText("还可以输入" + count + "个字");

		} else {
			activity.countView.setText("还可以输入" + "0" + "个字");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

}
