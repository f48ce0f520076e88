/*
 * Pages the public phone list. Refresh resets pageIndex to 0, load-more adds one, and each then
 * passes the page as text to the delegate's getPhone.
 */
package com.mm.yawei.activity;

import mm.frame.view.RefreshLoadmoreLayout;
import mm.frame.view.OnRefreshLoadmoreListener;

class PublicPhoneRefreshListener implements OnRefreshLoadmoreListener
{

    final PublicPhoneActivity activity;

    PublicPhoneRefreshListener(PublicPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLoadmoreLayout layout)
    {
        activity.pageIndex = 0;
        // Appending to a StringBuilder turns pageIndex into its decimal text, so 0 becomes "0".
        activity.getDelegate().getPhone(new StringBuilder().append(activity.pageIndex).toString());
    }

    @Override
    public void onLoadmore(RefreshLoadmoreLayout layout)
    {
        activity.pageIndex = activity.pageIndex + 1;
        activity.getDelegate().getPhone(new StringBuilder().append(activity.pageIndex).toString());
    }
}
