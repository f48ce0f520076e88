package com.mm.yawei.fragment;

import mm.frame.view.OnRefreshLoadmoreListener;
import mm.frame.view.RefreshLoadmoreLayout;

class SQRefreshListener implements OnRefreshLoadmoreListener {

    final MySQFragment fragment;

    SQRefreshListener(MySQFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLoadmoreLayout view) {
	// Pull-to-refresh restarts at page 0. Without a user the refresh is reported as failed at
	// once.
	fragment.pageIndex=0;
	if(fragment.account!=null){
		fragment.getDelegate().getAppealList( "1",fragment.account.getId(), fragment.category, "", fragment.pageIndex+"",fragment.sourceType);
	    }else{
	    	 fragment.refreshLayout.refreshFailed();
	     }
    }

    @Override
    public void onLoadmore(RefreshLoadmoreLayout view) {
	// The index is raised before the request. For example, after pages 0 and 1 it asks for "2". A
	// failure (or no user) steps it back.
	fragment.pageIndex++;
	if(fragment.account!=null){
		fragment.getDelegate().getAppealList( "1",fragment.account.getId(), fragment.category, "", fragment.pageIndex+"",fragment.sourceType);
	    }else{
	    	 fragment.pageIndex--;
	    	 fragment.refreshLayout.loadmoreFailed();
	     }
    }

}
