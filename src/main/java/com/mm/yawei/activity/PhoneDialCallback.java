/*
 * Answers the dial confirmation dialog. Confirm opens the phone dialer with the stored number, and
 * either button dismisses the dialDialog cached on the phone activity.
 */
package com.mm.yawei.activity;

import android.content.Intent;
import android.net.Uri;
import mm.frame.extend.dialog.ConfirmDialogBuilder;
import mm.frame.extend.dialog.ConfirmDialogListener;

class PhoneDialCallback implements ConfirmDialogListener
{

    final PublicPhoneItemClickListener owner;
    private final String phone;
    
    PhoneDialCallback(PublicPhoneItemClickListener owner, String phone)
    {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onConfirm(ConfirmDialogBuilder dialogBuilder)
    {
        // ACTION_DIAL opens the dialer with the number filled in, such as "tel:" plus phone; it
        // does not place the call itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        owner.activity.context.startActivity(intent);
        owner.activity.dialDialog.dismiss();
    }

    @Override
    public void onCancel(ConfirmDialogBuilder dialogBuilder)
    {
        owner.activity.dialDialog.dismiss();
    }
}
