/*
 * Runnable that finishes SuqiuAddActivity when run; its body matches SuqiuAddFinishRunnable's.
 */
package com.mm.yawei.activity;

class SuqiuAddDelayedFinishRunnable implements Runnable
{

    final SuqiuAddActivity activity;

    SuqiuAddDelayedFinishRunnable(SuqiuAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
