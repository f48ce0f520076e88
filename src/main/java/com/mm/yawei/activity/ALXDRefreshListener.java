/*
 * Pages the activity's appeal list. Refresh resets the shared pageNumber field to 0 and load-more
 * raises it by one. Each then asks the delegate for that page with otherwise fixed arguments.
 */
package com.mm.yawei.activity;

import mm.frame.view.OnRefreshLoadmoreListener;
import mm.frame.view.RefreshLoadmoreLayout;

class ALXDRefreshListener implements OnRefreshLoadmoreListener
{

    final ALXDActivity activity;

    ALXDRefreshListener(ALXDActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Sends the search list's fixed query arguments, without its keyword. Only the page number changes.
     */
    @Override
    public void onRefresh(RefreshLoadmoreLayout view)
    {
        activity.pageNumber = 0;
        activity.getDelegate().getAppealList("2", "", "0", "", activity.pageNumber.toString(), "");
    }

    @Override
    public void onLoadmore(RefreshLoadmoreLayout view)
    {
        // The increment comes before the request, so two load-mores after a refresh ask for pages
        // "1" and then "2".
        activity.pageNumber = activity.pageNumber + 1;
        activity.getDelegate().getAppealList("2", "", "0", "", activity.pageNumber.toString(), "");
    }
}
