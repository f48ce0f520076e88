/*
 * Callback run on the confirm button, in place of the default cancel.
 */
package com.mm.yawei.dialog;

public interface ConfirmListener {
	
	void onConfirm();

}
