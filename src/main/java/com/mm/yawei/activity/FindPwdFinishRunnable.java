/*
 * Closes FindPwdActivity when run, so the caller's scheduling decides when the screen ends.
 */
package com.mm.yawei.activity;

class FindPwdFinishRunnable implements Runnable {

	final FindPwdActivity activity;

	FindPwdFinishRunnable(FindPwdActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		this.activity.finish();
	}
}
