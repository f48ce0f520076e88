package com.mm.yawei.activity;

import mm.frame.view.OnRefreshLoadmoreListener;
import mm.frame.view.RefreshLoadmoreLayout;

class SearchListRefreshListener implements OnRefreshLoadmoreListener
{

    final SearchListActivity activity;

    SearchListRefreshListener(SearchListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Every query argument except the keyword and the page number is a fixed literal. Refresh and
     * load-more differ only in the page they ask for.
     */
    @Override
    public void onRefresh(RefreshLoadmoreLayout view)
    {
        activity.pageNumber = 0;
        activity.getDelegate().getAppealList("2", "", "0", activity.keyword, activity.pageNumber.toString(), "");
    }

    @Override
    public void onLoadmore(RefreshLoadmoreLayout view)
    {
        // Pages start at 0, and the first load-more asks for page 1.
        activity.pageNumber = activity.pageNumber + 1;
        activity.getDelegate().getAppealList("2", "", "0", activity.keyword, activity.pageNumber.toString(), "");
    }
}
