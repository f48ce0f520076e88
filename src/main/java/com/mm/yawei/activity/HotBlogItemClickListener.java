package com.mm.yawei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HotBlogItemClickListener implements AdapterView.OnItemClickListener {

	final HotBlogActivity activity;

	HotBlogItemClickListener(HotBlogActivity activity) {
		
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// Opens the detail screen for the tapped row and passes its getId value under
		// "hotpic_id".
		Intent in = new Intent(activity.context, HotBlogDetailActivity.class);
		in.putExtra("hotpic_id", this.activity.blogAdapter.getBlog(position).getId());
		activity.startActivity(in);

	}

}
