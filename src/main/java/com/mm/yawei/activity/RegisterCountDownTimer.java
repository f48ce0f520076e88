package com.mm.yawei.activity;

import android.os.CountDownTimer;
import android.view.Gravity;

/**
 * Locks the get-code button while the timer runs.
 */
class RegisterCountDownTimer extends CountDownTimer
{

    final RegisterActivity activity;

    RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
        // Finishing turns the button and the phone input back on.
        activity.getCodeButton.setClickable(true);
        activity.getCodeButton.setText("获取验证码");
        activity.phoneInput.setEnabled(true);
    }

    @Override
    public void onTick(long time)
    {
        // time is the time left in milliseconds. Integer division cuts off the fraction, so 59800 ms
        // shows as 59 seconds.
        activity.getCodeButton.setText((time / 1000) + "秒重新发送");
        activity.getCodeButton.setClickable(false);
        activity.getCodeButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }
}
