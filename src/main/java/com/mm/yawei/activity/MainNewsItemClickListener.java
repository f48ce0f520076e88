package com.mm.yawei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MainNewsItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	MainNewsItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {
		// An item whose getId is "-1" opens the appeal notice screen. Every other
		// item opens its web URL in WebViewActivity.
		if ("-1".equals(activity.newsAdapter.getItemAt(index)
				.getId())) {
			Intent intent = new Intent(activity.context,
					AppealNoticeActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity.context, WebViewActivity.class);
			intent.putExtra("name", "新闻详情");
			intent.putExtra("path", activity.newsAdapter.getItemAt(index)
					.getWebUrl());
			activity.startActivity(intent);
		}
	}
}
