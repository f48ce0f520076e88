package com.mm.yawei.activity;

import mm.frame.view.MMRefreshLoadmoreLayout;
import mm.frame.view.OnRefreshLoadmoreListener;

class ALXDRefreshListener implements OnRefreshLoadmoreListener
{

    final ALXDActivity activity;

    ALXDRefreshListener(ALXDActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Sends the same fixed query arguments as the search list. Only the page number changes.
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
        // The page number goes up before the request, so the first load-more asks for page 1.
        activity.pageNumber = activity.pageNumber + 1;
        activity.getDelegate().querySearch("2", "", "0", "", activity.pageNumber.toString(), "");
    }
}
