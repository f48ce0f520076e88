/*
 * Confirm listener for the add screen's noticeDialog; that field must already be set when the
 * dialog calls back.
 */
package com.mm.yawei.activity;

import com.mm.yawei.dialog.ConfirmListener;

class SuqiuAddConfirmCallback implements ConfirmListener
{

    final SuqiuAddActivity activity;

    SuqiuAddConfirmCallback(SuqiuAddActivity activity)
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
