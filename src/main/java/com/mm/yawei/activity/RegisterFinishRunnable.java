/*
 * Runnable that finishes the registration activity when run; it holds only that reference.
 */
package com.mm.yawei.activity;

class RegisterFinishRunnable implements Runnable
{

    final RegisterActivity activity;

    RegisterFinishRunnable(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
