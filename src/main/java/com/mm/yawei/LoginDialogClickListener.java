/*
 * Dialog button listener that opens LoginActivity from the activity given at construction; closing
 * the dialog is left to the AlertDialog button's own dismissal.
 */
package com.mm.yawei;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.mm.yawei.activity.LoginActivity;

class LoginDialogClickListener implements
		DialogInterface.OnClickListener {
	private final Activity activity;

	LoginDialogClickListener(Activity act) {
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(this.activity, LoginActivity.class);
		activity.startActivity(i);
	}
}
