/*
 * Sends the text "女" to the gender dialog's listener, then dismisses the dialog.
 */
package com.mm.yawei.dialog;

import android.view.View;

class FemaleClickListener implements View.OnClickListener {

	final GenderDialog dialog;
	
	FemaleClickListener(GenderDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The listener from the GenderDialog constructor is called without a null check.
		dialog.listener.onGenderSelected("女");
		dialog.dismiss();
	}

}
