/*
 * Runnable that finishes YshjtsAddActivity when run and holds only that activity reference.
 */
package com.mm.yawei.activity;

class YshjtsAddFinishRunnable implements Runnable
{

    final YshjtsAddActivity activity;

    YshjtsAddFinishRunnable(YshjtsAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
