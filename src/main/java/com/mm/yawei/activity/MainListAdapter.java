/*
 * Turns MainActivity's newsItems list into main_news_item rows that show each item's title and
 * date. The news list view's Boolean tag works as a collapsed flag that getCount reads on every
 * call.
 */
package com.mm.yawei.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.yawei.R;
import com.mm.yawei.model.News;

class MainListAdapter extends BaseAdapter {

	final MainActivity activity;

	MainListAdapter(MainActivity activity) {
		this.activity = activity;
	}

	public News getItemAt(int position) {
		return activity.newsItems.get(position);
	}

	/**
	 * Example: with the tag true, 5 items give a count of 1 and 0 items give 0. With the tag
	 * false, 5 items give 5.
	 */
	@Override
	public int getCount() {
		// 折叠状态下最多显示一条
		return (Boolean) activity.newsList.getTag() ? activity.newsItems
				.size() > 1 ? 1 : activity.newsItems.size()
				: activity.newsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers must use the position, not the id, to find an item.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused as it is. Only a null convertView causes a new inflation.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.main_news_item, null);
		}
		TextView contentView = (TextView) convertView
				.findViewById(R.id.headline_content);
		TextView dateView = (TextView) convertView.findViewById(R.id.newsDate);
		contentView.setText(getItemAt(position).getTitle());
		dateView.setText(getItemAt(position).getDate());

		return convertView;
	}

}
