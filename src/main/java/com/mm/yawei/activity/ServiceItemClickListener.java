/*
 * Shows a dropdown of service areas under the tapped view and passes the chosen one to subjectView
 * through ServiceItemSelectListener.
 */
package com.mm.yawei.activity;

import android.view.View;

import com.mm.yawei.dialog.ListPopupWindow;

class ServiceItemClickListener implements View.OnClickListener {

	final YshjtsAddActivity activity;

	ServiceItemClickListener(YshjtsAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The popup and its item list are created on the first tap only and cached in areaPicker
		// for later taps.
		if (activity.areaPicker == null) {
			String[] items = { "开办企业", "办理施工许可", "获得电力", "获得用水", "获得用气", "获得网络", "知识产权保护", "获得信贷",
					"不动产登记", "缴纳税费", "跨境贸易", "政府采购情况", "招标投标情况", "信用环境", "交通服务", "社会服务",
					"保护中小投资者", "执行合同", "办理破产", "注销企业", "劳动力市场监管" };
			activity.areaPicker = new ListPopupWindow(activity.context, items);
			activity.areaPicker.setItemSelectedListener(new ServiceItemSelectListener(this));
		}
		activity.areaPicker.showAsDropDown(view, 0, -30);

	}

}
