/*
 * Runnable that finishes YshjtsAddActivity when run; its body matches YshjtsAddFinishRunnable's.
 */
package com.mm.yawei.activity;

class YshjtsAddDelayedFinishRunnable implements Runnable
{

    final YshjtsAddActivity activity;

    YshjtsAddDelayedFinishRunnable(YshjtsAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
