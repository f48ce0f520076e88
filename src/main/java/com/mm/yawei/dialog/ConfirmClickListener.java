/*
 * Handles the confirm button: runs the dialog's ConfirmListener when one is set, otherwise cancels
 * the dialog. When a listener exists, the dialog is not closed here.
 */
package com.mm.yawei.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	
	final ConfirmDialog dialog;

	ConfirmClickListener(ConfirmDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(dialog.callback != null){
			dialog.callback.onConfirm();
		}else{
			dialog.cancel();
		}
	}

}
