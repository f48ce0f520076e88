/*
 * Confirm listener for YshjtsAddActivity's noticeDialog; that field must already be set when the
 * dialog calls back.
 */
package com.mm.yawei.activity;

import com.mm.yawei.dialog.ConfirmListener;

class YshjtsAddConfirmCallback implements ConfirmListener
{

    final YshjtsAddActivity activity;

    YshjtsAddConfirmCallback(YshjtsAddActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Confirming only cancels the notice dialog.
     */
    @Override
    public void onConfirm()
    {
        activity.noticeDialog.cancel();
    }
}
