/*
 * Callback that the loader's dialog and session handlers use to report outcomes.
 */
package com.mm.yawei;

public interface ActionCallback {
	public void onProceed();
	public void onReject();
	public void onDismiss();
}
