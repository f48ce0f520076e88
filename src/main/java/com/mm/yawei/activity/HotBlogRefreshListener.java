/*
 * Drives HotBlogActivity's paging from the refresh layout: both callbacks change the activity's
 * shared pageNumber, then request that page of hot topics for the current categoryId through the
 * activity's delegate.
 */
package com.mm.yawei.activity;

import mm.frame.view.RefreshLoadmoreLayout;
import mm.frame.view.OnRefreshLoadmoreListener;

class HotBlogRefreshListener implements OnRefreshLoadmoreListener {

	final HotBlogActivity activity;

	HotBlogRefreshListener(HotBlogActivity activity) {
		this.activity = activity;
	}

	/**
	 * Refresh lists the tab shown again from page 0; load-more asks for its next page.
	 */
	@Override
	public void onRefresh(RefreshLoadmoreLayout layout) {
		this.activity.pageNumber = 0;
		this.activity.getDelegate().getHotTopicList("1", this.activity.categoryId, this.activity.pageNumber + "", "");
	}

	@Override
	public void onLoadmore(RefreshLoadmoreLayout layout) {
		// The counter goes up before the request, so after a refresh the first load-more asks for
		// page "1".
		this.activity.pageNumber += 1;
		this.activity.getDelegate().getHotTopicList("1", this.activity.categoryId, this.activity.pageNumber + "", "");
	}

}
