/*
 * Sends the text "男" to the gender dialog's listener, then dismisses the dialog.
 */
package com.mm.yawei.dialog;

import android.view.View;

class MaleClickListener implements View.OnClickListener {

	final GenderDialog dialog;
	
	MaleClickListener(GenderDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.listener.onGenderSelected("男");
		dialog.dismiss();
	}

}
