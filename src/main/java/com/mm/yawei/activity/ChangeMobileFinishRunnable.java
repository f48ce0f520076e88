/*
 * Closes ChangeMobileActivity when run, so whoever schedules it decides when the screen ends.
 */
package com.mm.yawei.activity;

class ChangeMobileFinishRunnable implements Runnable {
	final ChangeMobileActivity activity;

	ChangeMobileFinishRunnable(ChangeMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.finish();
	}
}
