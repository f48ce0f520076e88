package com.mm.yawei.activity;

import android.view.View;
import android.view.View.OnClickListener;
import com.mm.yawei.dialog.ListPopupWindow;

/**
 * Opens the district list under the tapped view.
 */
class YshjtsAddCityClickListener implements OnClickListener
{

    final YshjtsAddActivity activity;

    YshjtsAddCityClickListener(YshjtsAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The popup and its listener are built once and kept in the cityPicker field. Later clicks
        // show the same instance again.
        if (activity.cityPicker == null)
        {
            String[] items = {"襄州区", "襄城区", "樊城区", "南漳县", "保康县", "谷城县", "宜城市", "老河口市",
                    "国家级高新技术产业开发区", "国家级经济技术开发区", "鱼梁洲旅游经济开发区"};
            activity.cityPicker = new ListPopupWindow(activity.context, items);
            activity.cityPicker.setItemSelectedListener(new YshjtsAddCityPickCallback(this));
        }

        // The popup opens 30 units above the view's lower edge.
        activity.cityPicker.showAsDropDown(v, 0, -30);
    }
}
