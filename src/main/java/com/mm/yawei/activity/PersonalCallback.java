/*
 * Confirm-dialog listener for PersonalActivity. Confirming asks the delegate to log out the
 * current user by username and then dismisses the dialog. Cancelling only dismisses it.
 */
package com.mm.yawei.activity;

import mm.frame.extend.dialog.ConfirmDialogBuilder;
import mm.frame.extend.dialog.ConfirmDialogListener;

class PersonalCallback implements ConfirmDialogListener {

	final PersonalActivity activity;

	PersonalCallback(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(ConfirmDialogBuilder builder) {
		activity.getDelegate().logout(activity.userInfo.getUsername());
		builder.dismiss();
	}

	@Override
	public void onCancel(ConfirmDialogBuilder builder) {
		builder.dismiss();
	}
}
