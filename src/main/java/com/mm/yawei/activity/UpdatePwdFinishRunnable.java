/*
 * Runnable that finishes UpdatePwdActivity when run; it holds only that activity reference.
 */
package com.mm.yawei.activity;

class UpdatePwdFinishRunnable implements Runnable
{

    final UpdatePwdActivity activity;

    UpdatePwdFinishRunnable(UpdatePwdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
