/*
 * Drives the resend countdown on ChangeMobileActivity's sendCodeButton: each tick shows the whole
 * seconds left and blocks clicks, and the finish restores the original label and clickability.
 */
package com.mm.yawei.activity;

import android.os.CountDownTimer;
import android.view.Gravity;

class ChangeMobileCountdown extends CountDownTimer {
	
	final ChangeMobileActivity activity;

	ChangeMobileCountdown(ChangeMobileActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.sendCodeButton.setClickable(true);
		this.activity.sendCodeButton.setText("获取验证码");
		this.activity.sendCodeButton.setClickable(true);
	}

	@Override
	public void onTick(long time) {
		// time is milliseconds left, and integer division drops the fraction, e.g. 59,400 ms shows
		// 59.
		this.activity.sendCodeButton.setText(time / 1000 + "秒重新发送");
		this.activity.sendCodeButton.setClickable(false);
		this.activity.sendCodeButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	}
}
