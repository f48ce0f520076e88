/*
 * Handles the sheet's cancel option by dismissing the popup, without taking or choosing any
 * picture.
 */
package com.mm.yawei.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PopupCancelClickListener implements OnClickListener
{

    final SuqiuAddPopupMenu popup;

    PopupCancelClickListener(SuqiuAddPopupMenu popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View view)
    {
        popup.dismiss();
    }
}
