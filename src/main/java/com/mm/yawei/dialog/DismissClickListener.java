/*
 * Dismisses the gender dialog without calling its GenderListener.
 */
package com.mm.yawei.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final GenderDialog dialog;
	
	DismissClickListener(GenderDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
