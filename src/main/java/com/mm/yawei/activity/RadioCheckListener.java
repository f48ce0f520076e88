/*
 * Listens for radio group changes on YshjtsAddActivity; the int it gets is the checked button's
 * view id, and the callback acts on none.
 */
package com.mm.yawei.activity;

import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final YshjtsAddActivity activity;

	RadioCheckListener(YshjtsAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int index) {

	}

}
