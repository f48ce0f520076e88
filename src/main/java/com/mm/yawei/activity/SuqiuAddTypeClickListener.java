package com.mm.yawei.activity;

import android.view.View;
import android.view.View.OnClickListener;
import com.mm.yawei.dialog.ListPopupWindow;

/**
 * Opens the category list under the tapped view.
 */
class SuqiuAddTypeClickListener implements OnClickListener
{

    final SuqiuAddActivity activity;

    SuqiuAddTypeClickListener(SuqiuAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The popup is built once and kept in the confirmDialog field. Later clicks reuse it.
        if (activity.confirmDialog == null)
        {
            String[] items = {"咨询", "诉求", "建议", "表扬", "无效"};
            activity.confirmDialog = new ListPopupWindow(activity.context, items);
            activity.confirmDialog.setItemSelectedListener(new SuqiuAddTypePickCallback(this));
        }

        activity.confirmDialog.showAsDropDown(v, 0, -30);
    }
}
