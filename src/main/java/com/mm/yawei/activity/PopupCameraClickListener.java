/*
 * Camera button handler of SuqiuAddPopupMenu: it asks the popup's photoPicker for a photo, then
 * closes the popup, and reports any exception in a toast on the host activity.
 */
package com.mm.yawei.activity;

import android.view.View;
import android.view.View.OnClickListener;
import mm.frame.util.ResourceCleaner;

class PopupCameraClickListener implements OnClickListener
{

    final SuqiuAddPopupMenu popup;

    PopupCameraClickListener(SuqiuAddPopupMenu popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View view)
    {
        // A failure in takePhoto is shown as a toast instead of crashing.
        try
        {
            popup.photoPicker.takePhoto();
        }
        catch (Exception e)
        {
            // The toast text is a fixed prefix plus the exception message; a null message shows as
            // "null".
            ResourceCleaner.showToast(popup.hostActivity, "崩溃" + e.getMessage());
        }
        // The picker dialog is dismissed whether or not takePhoto succeeded.
        popup.dismiss();
    }
}
