/*
 * Opens a one-entry category dropdown under the tapped view and sends the picked item to
 * categoryView through EnvTypeSelectListener.
 */
package com.mm.yawei.activity;

import android.view.View;

import com.mm.yawei.dialog.ListPopupWindow;

class EnvTypeClickListener implements View.OnClickListener {

	final YshjtsAddActivity activity;

	EnvTypeClickListener(YshjtsAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The picker is built on the first tap only and cached on the activity, so later taps
		// reuse it.
		if (activity.categoryPicker == null) {
			String[] items = { "营商环境" };
			activity.categoryPicker = new ListPopupWindow(activity.context, items);
			activity.categoryPicker.setItemSelectedListener(new EnvTypeSelectListener(this));
		}
		activity.categoryPicker.setHeight(70);
		activity.categoryPicker.showAsDropDown(view, 0, -30);

	}

}
