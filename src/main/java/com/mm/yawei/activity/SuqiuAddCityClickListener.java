/*
 * Shows a drop-down of eleven place names under the tapped view. The popup is built on the first
 * click and kept in the activity's cityPicker, so later clicks reuse it together with the
 * selection callback that writes the chosen name into the city field.
 */
package com.mm.yawei.activity;

import android.view.View;
import android.view.View.OnClickListener;
import com.mm.yawei.dialog.ListPopupWindow;

class SuqiuAddCityClickListener implements OnClickListener
{

    final SuqiuAddActivity activity;

    SuqiuAddCityClickListener(SuqiuAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.cityPicker == null)
        {
            String[] items = {"桃城区", "冀州区", "深州市", "枣强县", "武邑县", "武强县", "饶阳县", "安平县", "故城县", "景县", "阜城县"};
            activity.cityPicker = new ListPopupWindow(activity.context, items);
            activity.cityPicker.setItemSelectedListener(new SuqiuAddCityPickCallback(this));
        }

        activity.cityPicker.showAsDropDown(v, 0, -30);
    }
}
