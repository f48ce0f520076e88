/*
 * Opens HotBlogDetailActivity when a row of MyHotBlogActivity's list is tapped, building the
 * intent from the activity's context field.
 */
package com.mm.yawei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyHotBlogItemClickListener implements AdapterView.OnItemClickListener {

	final MyHotBlogActivity activity;

	MyHotBlogItemClickListener(MyHotBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// No extras are passed, so every row opens the same detail screen.
		Intent intent = new Intent(activity.context, HotBlogDetailActivity.class);
		activity.startActivity(intent);
	}
}
