/*
 * Dialog button handler that closes the dialog and then passes the loader's current config to its
 * offerUpdate method.
 */
package com.mm.yawei;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final DataLoader owner;

	CancelClickListener(DataLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.offerUpdate(owner.config);
	}
}
