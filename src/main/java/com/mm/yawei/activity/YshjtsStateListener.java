/*
 * Action callback in which only proceed has an effect, calling ActivityStack.finishAll; dismiss
 * and reject leave everything as it is.
 */
package com.mm.yawei.activity;

import com.mm.yawei.ActionCallback;
import mm.frame.ActivityStack;

class YshjtsStateListener implements ActionCallback
{

    final YshjtsActivity activity;

    YshjtsStateListener(YshjtsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
    }

    @Override
    public void onProceed()
    {
        ActivityStack.finishAll();
    }

    @Override
    public void onReject()
    {
    }
}
