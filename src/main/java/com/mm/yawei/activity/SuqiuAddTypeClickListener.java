/*
 * Opens a drop-down of five type labels under the tapped view. Picking one runs
 * SuqiuAddTypePickCallback, which writes the chosen text into the activity's typeText.
 */
package com.mm.yawei.activity;

import android.view.View;
import android.view.View.OnClickListener;
import com.mm.yawei.dialog.ListPopupWindow;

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
        // The popup is built once and kept in the typePicker field. Later clicks reuse it.
        if (activity.typePicker == null)
        {
            String[] items = {"咨询", "诉求", "建议", "表扬", "无效"};
            activity.typePicker = new ListPopupWindow(activity.context, items);
            activity.typePicker.setItemSelectedListener(new SuqiuAddTypePickCallback(this));
        }

        // Shown on every click, including the first one right after the popup is built.
        activity.typePicker.showAsDropDown(v, 0, -30);
    }
}
