/*
 * Row adapter for MyHotBlogActivity that inflates hot_blog_list_item rows with the activity's
 * context. It reads no data, so what the list shows depends only on the row layout.
 */
package com.mm.yawei.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.yawei.R;

/**
 * Always reports five rows. The text views are looked up but never filled, so rows show the
 * layout's own content, and getItem returns null.
 */
class MyHotBlogListAdapter extends BaseAdapter {

	final MyHotBlogActivity activity;

	MyHotBlogListAdapter(MyHotBlogActivity activity) {
		this.activity = activity;
	}

	public String getItemLabel(int position) {
		// Returns null for every position, out-of-range ones included.
		return null;
		
	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return getItemLabel(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused when convertView is given.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.hot_blog_list_item, null);
		}

		// Each view is looked up by id on every call. A layout that lacks one of these ids gives
		// null here without failing, because nothing is called on the views.
		TextView authorView = (TextView) convertView
				.findViewById(R.id.hot_blog_item_author);
		
		TextView contentView = (TextView) convertView
				.findViewById(R.id.hot_blog_item_content);
		
		TextView dateView = (TextView) convertView
				.findViewById(R.id.hot_blog_item_date);
		
		TextView progressView = (TextView) convertView
				.findViewById(R.id.hot_blog_item_progress);
		
		TextView typeView = (TextView) convertView
				.findViewById(R.id.hot_blog_item_type);
		
		TextView numberView = (TextView) convertView
				.findViewById(R.id.hot_blog_item_number);

		return convertView;
	}

}
