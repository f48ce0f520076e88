/*
 * Shows the signed-in user's appeals for one category as a paged list with pull-to-refresh and
 * load-more. Requests go out through getDelegate().getAppealList with the page number held in
 * pageIndex. Replies come back through the onRequest callbacks, where page "0" replaces items and
 * any other page appends to it. SQAdapter draws the same items list, SQItemClickListener opens
 * entries from it, and SQRefreshListener moves pageIndex and sends requests. Each page passes
 * through filterByType, so the static sourceType decides which appeals are kept.
 */
package com.mm.yawei.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.ApiRequest;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.BaseFragment;
import com.mm.yawei.R;
import com.mm.yawei.model.Appeal;
import com.mm.yawei.model.BaseEvent;
import com.mm.yawei.model.User;

import java.util.ArrayList;

import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.NewsListResponse;
import mm.frame.util.ResourceCleaner;
import mm.frame.view.RefreshLoadmoreLayout;

public class MySQFragment extends BaseFragment implements View.OnClickListener {

    public LinearLayout listContainer;

    public ListView listView;

    
    public RefreshLoadmoreLayout refreshLayout;
    
    /**
     * Reads items directly, so notifyDataSetChanged must follow each change to items.
     */
    SQAdapter adapter;
    
    /**
     * Shared with the adapter and click listener; it is cleared only when a page "0" reply
     * arrives.
     */
    ArrayList<Appeal> items = new ArrayList<Appeal>();
    
    /**
     * Sent as the "page" parameter; 0 is the first page and also marks a request as a refresh in
     * the callbacks.
     */
    int pageIndex = 0;
    /**
     * Null when no user profile exists, and then no list request is sent.
     */
    User account;
    
    String category;

    /**
     * Static, so every instance shares one value; filterByType sets it to "MySq" if it is still
     * null.
     */
    public static String sourceType=null;
    
    public MySQFragment(String category){
    	this.category=category;
    }

    private void initSourceType(){
	sourceType="MySq" ;
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
	// The layout is set before super.onCreate, and listView is used right after that call, so
	// initViews must have bound the views by then.
	setContentView(R.layout.fragment_myappeal_list);
	super.onCreate(savedInstanceState);
	account = BaseApplication.getInstance().getUserProfile();
	adapter = new SQAdapter(this, getActivity());
	listView.setAdapter(adapter);
	listView.setOnItemClickListener(new SQItemClickListener(this));
	if(account!=null){
	   // The first load asks for page 0, so its reply clears items and ends as a refresh.
	   getDelegate().getAppealList( "1", account.getId(), category, "", pageIndex+"",sourceType);
	}
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onRequestStart(ApiRequest request) {
	// Only first-page requests show the blocking dialog.
	if("0".equals(request.getParams().get("page"))) showProgressDialog("加载中");
    }

    @Override
    protected void onRequestError(ApiRequest request, int errorCode) {
	// No usable reply: the refresh or load-more ends as failed, the same way the failed path does.
	if ("0".equals(request.getParams().get("page")))
	    refreshLayout.refreshFailed();
	else {
	    refreshLayout.loadmoreFailed();
	    pageIndex--;
	}
	ResourceCleaner.showToast(getActivity(), "获取诉求列表失败");
    }

    @Override
    protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
	ApiEndpoint endpoint = (ApiEndpoint) request.getEndpoint();
	switch (endpoint) {
	case appeallist:
	    NewsListResponse listResult = (NewsListResponse) response;
	    // Load-more stays on only when a full page arrived; with a page size of 10, a reply of 7
	    // entries turns it off. The count is taken before filtering.
	    if (listResult.getList()
		    .size() < BaseApplication.getInstance()
		    .getAppConfig().getSysPageSize()) {
		refreshLayout.setLoadmoreable(false);
	    } else {
		refreshLayout.setLoadmoreable(true);
	    }
	    if ("0".equals(request.getParams().get("page"))) {
		items.clear();
		refreshLayout.refreshSuccess();
	    } else {
		refreshLayout.loadmoreSuccess();
	    }
	    ArrayList<Appeal> list=listResult.getList();
	    // An empty page adds nothing; a non-empty one adds only the entries filterByType accepts.
	    if(list.size()==0){
		  items.addAll(list);
	    }else{
		  items.addAll(filterByType(list));
	    }
	  
	    adapter.notifyDataSetChanged();
	default:
	    break;
	}
    }

    // "MySq" keeps appeals of a matching category, "MyYshjts" keeps the others
    public ArrayList<Appeal> filterByType(ArrayList<Appeal> list){
	// An unset sourceType falls back to "MySq".
	if(sourceType==null)this.initSourceType();
	ArrayList<Appeal> localList=new ArrayList<Appeal>();
	if(sourceType=="MySq" ){
	for (Appeal appeal : list) {
	    if(isAppealCategory(appeal.getCategory1())){
		localList.add(appeal);
	    }
	}
	return localList;
	}else if(sourceType=="MyYshjts"){
		for (Appeal appeal : list) {
		    if(!isAppealCategory(appeal.getCategory1())){
			localList.add(appeal);
		    }
		}
		
	}
	// Any other sourceType keeps nothing, so the page adds no rows.
	return localList;
    }

    // Complaints are sent with zxfl1 "448" (营商环境, YshjtsAddActivity); appeals with zxfl1 "" (SuqiuAddActivity)
    boolean isAppealCategory(String category1){
	// Anything but "448", null included, counts as an appeal; for example, "448" is kept only
	// under "MyYshjts".
	return !"448".equals(category1);
    }
    @Override
    protected void onRequestFinish(ApiRequest request) {
	// Runs for every request, including load-more pages that never showed the dialog.
	cancelProgressDialog();
    }

    @Override
    protected void onRequestFailed(ApiRequest request, ApiResponse response) {
	ApiEndpoint endpoint = (ApiEndpoint) request.getEndpoint();
	switch (endpoint) {
	case appeallist:
	    // Page "0" reports a failed refresh; any other page reports a failed load-more and steps
	    // the index back, so the next load-more asks for the failed page again.
	    if ("0".equals(request.getParams().get("page")))
		refreshLayout.refreshFailed();
	    else {
		refreshLayout.loadmoreFailed();
		pageIndex--;
	    }
	    // Shows the server's own message, unlike the fixed text in onRequestError.
	    ResourceCleaner.showToast(getActivity(), response.getMessage());
	default:
	    break;
	}
    }

    @Override
    protected void initViews() {
	listContainer = (LinearLayout) findView(R.id.list_container);
	listView = (ListView) findView(R.id.list_animals);
	refreshLayout = (RefreshLoadmoreLayout) findView(R.id.swipe_refresh);
	// Pull and load-more gestures go to SQRefreshListener, which moves pageIndex and sends the
	// requests.
	refreshLayout.setOnStartListener(new SQRefreshListener(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
	super.onEventMainThread(event);
	// Event type 1 restarts from page 0, so the reply clears items and reloads the list from the
	// start.
	if (1 == event.getType()) {
	    pageIndex = 0;
	    if(account!=null){
	   	getDelegate().getAppealList( "1", account.getId(), category, "", pageIndex+"",sourceType);
	    }
	}

    }
    
    
}
