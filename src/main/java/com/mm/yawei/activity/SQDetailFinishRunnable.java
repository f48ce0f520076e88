/*
 * Runnable that finishes its SQDetailActivity when run; it keeps no other state.
 */
package com.mm.yawei.activity;

class SQDetailFinishRunnable implements Runnable
{

    final SQDetailActivity activity;

    SQDetailFinishRunnable(SQDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
