/*
 * On a tap, reads the row's phone number and asks for confirmation before dialing. A single
 * ConfirmDialogBuilder is created on first use and cached on the activity. Each tap gives it a new
 * message and a PhoneDialCallback bound to this row's number, and that callback later dismisses
 * the same cached dialog.
 */
package com.mm.yawei.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import com.mm.yawei.R;
import mm.frame.extend.dialog.ConfirmDialogBuilder;

class PublicPhoneItemClickListener implements OnItemClickListener
{

    final PublicPhoneActivity activity;

    PublicPhoneItemClickListener(PublicPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String telPhone = activity.adapter.getPublicPhone(position).getPhone();
        // When isEmpty returns true, the handler stops and no dialog is shown.
        if (activity.isEmpty(telPhone))
            return;

        // Button texts and colour are set only when the dialog is created; between taps only the
        // message and the listener change.
        if (activity.dialDialog == null)
        {
            activity.dialDialog = new ConfirmDialogBuilder(activity.context);
            activity.dialDialog.setCancelText("取消");
            activity.dialDialog.setConfirmText("确定");
            int color = activity.getResources().getColor(R.color.accent_color);
            activity.dialDialog.setButtonTextColor(color);
        }

        activity.dialDialog.setMessage("是否拨打电话？");
        activity.dialDialog.setListener(new PhoneDialCallback(this, telPhone));
        activity.dialDialog.show();
    }
}
