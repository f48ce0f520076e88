/*
 * Dialog button listener that cancels the dialog it belongs to.
 */
package com.mm.yawei;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
