/*
 * Dialog button handler that cancels the dialog and branches on login state. When logged in, it
 * calls onProceed if a callback is set and then resets the cached selection; otherwise it calls
 * onDismiss.
 */
package com.mm.yawei;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final DataLoader owner;

	RetryClickListener(DataLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		if (owner.isLoggedIn()) {
			if (owner.callback != null) {
				owner.callback.onProceed();
			}
			AppUtils.resetCachedSelection(owner.context);
		} else {
			if (owner.callback != null) {
				owner.callback.onDismiss();
			}
		}
	}
}
