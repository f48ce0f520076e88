/*
 * Runs the resend countdown on FindPwdActivity: each tick labels getCodeButton with the whole
 * seconds left and blocks clicks, and the finish restores the button and enables phoneInput again.
 */
package com.mm.yawei.activity;

import android.os.CountDownTimer;
import android.view.Gravity;

class ResetPasswordCountdown extends CountDownTimer {
	
	final FindPwdActivity activity;

	ResetPasswordCountdown(FindPwdActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.getCodeButton.setClickable(true);
		this.activity.getCodeButton.setText("获取验证码");
		this.activity.phoneInput.setEnabled(true);
	}

	@Override
	public void onTick(long time) {
		// Integer division drops the fraction, e.g. 42,900 ms left shows 42.
		this.activity.getCodeButton.setText(time / 1000 + "秒重新发送");
		this.activity.getCodeButton.setClickable(false);
		this.activity.getCodeButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	}
}
