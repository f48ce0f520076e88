package com.mm.yawei.activity;

import mm.frame.view.MMRefreshLoadmoreLayout;
import mm.frame.view.OnRefreshLoadmoreListener;

class SearchListRefreshListener implements OnRefreshLoadmoreListener
{

    final SearchListActivity activity;

    SearchListRefreshListener(SearchListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Every query argument except the page number is a fixed literal. Refresh and load-more differ
     * only in the page they ask for.
     */
    @Override
    public void onRefresh(MMRefreshLoadmoreLayout view)
    {
        activity.pageNumber = 0;
        activity.getDelegate().querySearch("2", "", "0", "", activity.pageNumber.toString(), "");
    }

    @Override
    public void onLoadmore(MMRefreshLoadmoreLayout view)
    {
        // Pages start at 0, and the first load-more asks for page 1.
        activity.pageNumber = activity.pageNumber + 1;
        activity.getDelegate().querySearch("2", "", "0", "", activity.pageNumber.toString(), "");
    }
}
