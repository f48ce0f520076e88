/*
 * Reloads the hot topic list from page 0 on pull-to-refresh and asks for the next page on
 * load-more, sending the current search text as the key both times.
 */
package com.mm.yawei.activity;

import mm.frame.view.RefreshLoadmoreLayout;
import mm.frame.view.OnRefreshLoadmoreListener;

class HottopicRefreshListener implements OnRefreshLoadmoreListener {

	final HottopicActivity activity;

	HottopicRefreshListener(HottopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(RefreshLoadmoreLayout layout) {
		this.activity.page = 0;
		final String key = this.activity.searchInput.getText().toString();
		this.activity.getDelegate().getHotTopicList("0", "-1", this.activity.page.toString(), key);
	}

	@Override
	public void onLoadmore(RefreshLoadmoreLayout layout) {
		// Load-more moves the shared page counter forward, e.g. 0 to 1 to 2, and a refresh sets it
		// back to 0.
		this.activity.page += 1;
		final String key = this.activity.searchInput.getText().toString();
		this.activity.getDelegate().getHotTopicList("0", "-1", this.activity.page.toString(), key);
	}

}
