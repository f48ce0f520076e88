/*
 * Pages the policy list. Refresh restarts currentPage at 0 and load-more advances it. Both send
 * the current keyword text, with the activity's typeId and categoryType, to the delegate.
 */
package com.mm.yawei.activity;

import mm.frame.view.RefreshLoadmoreLayout;
import mm.frame.view.OnRefreshLoadmoreListener;

class PolicyRefreshListener implements OnRefreshLoadmoreListener
{

    final PolicyActivity activity;

    PolicyRefreshListener(PolicyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLoadmoreLayout layout)
    {
        activity.currentPage = 0;
        // The keyword is read again on each call, so a load-more uses whatever text the box holds
        // at that moment.
        String keyword = activity.keywordEdit.getText().toString();
        activity.getDelegate()
                .getPolicyList(keyword, activity.typeId, activity.categoryType, activity.currentPage.toString());
    }

    @Override
    public void onLoadmore(RefreshLoadmoreLayout layout)
    {
        activity.currentPage = activity.currentPage + 1;
        String keyword = activity.keywordEdit.getText().toString();
        activity.getDelegate()
                .getPolicyList(keyword, activity.typeId, activity.categoryType, activity.currentPage.toString());
    }
}
