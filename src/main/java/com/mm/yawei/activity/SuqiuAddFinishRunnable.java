/*
 * Runnable that finishes SuqiuAddActivity when run and holds only that activity reference.
 */
package com.mm.yawei.activity;

class SuqiuAddFinishRunnable implements Runnable
{

    final SuqiuAddActivity activity;

    SuqiuAddFinishRunnable(SuqiuAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
