/*
 * Shows the appeals returned for a keyword search in a pull-to-refresh list that loads more pages.
 * onCreate binds the adapter and fires the first getAppealList request with the intent's keyword
 * and pageNumber. The request callbacks then fill dataList, switch load-more on or off, and report
 * the refresh or load-more outcome to refreshLayout. A "page" parameter of "0" marks a first-page
 * request throughout: it clears old rows and uses the refresh state instead of the load-more
 * state.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.ApiRequest;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.Appeal;

import java.util.ArrayList;

import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.NewsListResponse;
import mm.frame.util.ResourceCleaner;
import mm.frame.view.RefreshLoadmoreLayout;

public class SearchListActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.title_btn_left);
		titleText = (TextView) findViewById(R.id.title_text);
		rightText = (TextView) findViewById(R.id.tv_right);
		titleLayout = (LinearLayout) findViewById(R.id.title_layout);
		emptyView = findViewById(R.id.loading_empty_view);
		resultList = (ListView) findViewById(R.id.appeal_list);
		refreshLayout = (RefreshLoadmoreLayout) findViewById(R.id.loadmore_view);
		refreshLayout.setOnStartListener(new SearchListRefreshListener(this));
	}

	@Override
	protected void initData() {
		keyword = getIntent().getStringExtra("keyword");
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_search_layout);
		// The layout is set before super.onCreate because titleText and resultList, found by
		// findViewById in initViews, are used straight after it.
		super.onCreate(savedInstanceState);
		titleText.setText("搜索结果");
		adapter = new SearchListAdapter(this);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new SearchListItemClickListener(this));
		// The fifth argument carries pageNumber, which is 0 at this point, so this first call
		// takes the first-page path in every callback.
		getDelegate().getAppealList("2", "", "0", keyword, pageNumber.toString(), "");
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		}
	}

	@Override
	protected void onRequestStart(ApiRequest request) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case appeallist:
			// Only a first-page request shows the blocking progress dialog; later pages show none
			// here.
			if ("0".equals(request.getParams().get("page"))) {
				showProgressDialog("加载中");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case appeallist:
			NewsListResponse result = (NewsListResponse) response;
			String page = request.getParams().get("page");
			// A first-page response replaces the rows instead of appending to them, so a refresh
			// does not duplicate results.
			if ("0".equals(page)) {
				dataList.clear();
			}
			dataList.addAll(result.getList());
			adapter.notifyDataSetChanged();
			// A short page is treated as the last one: with a page size of 10, a reply of 7 items
			// turns load-more off, while a reply of 10 leaves it on.
			if (result.getList().size() < getApp().getAppConfig().getSysPageSize()) {
				refreshLayout.setLoadmoreable(false);
			} else {
				refreshLayout.setLoadmoreable(true);
			}
			if ("0".equals(page)) {
				refreshLayout.refreshSuccess();
			} else {
				refreshLayout.loadmoreSuccess();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
		cancelProgressDialog();
	}

	@Override
	protected void onRequestError(ApiRequest request, int errorCode) {
		cancelProgressDialog();
		// The same toast is shown for every endpoint, before the endpoint is checked.
		ResourceCleaner.showToast(context, "获取新闻信息失败");
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case appeallist:
			if ("0".equals(request.getParams().get("page"))) {
				refreshLayout.refreshFailed();
			} else {
				refreshLayout.loadmoreFailed();
				// The next load-more asks for the failed page again.
				pageNumber = pageNumber - 1;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse response) {
		cancelProgressDialog();
		// Unlike onRequestError, the toast here shows the message carried by the response.
		ResourceCleaner.showToast(context, response.getMessage());
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case appeallist:
			// This mirrors onRequestError, so both failure paths leave refreshLayout and
			// pageNumber in the same state.
			if ("0".equals(request.getParams().get("page"))) {
				refreshLayout.refreshFailed();
			} else {
				refreshLayout.loadmoreFailed();
				pageNumber = pageNumber - 1;
			}
			break;

		default:
			break;
		}
	}

	public ImageView backButton;
	public TextView titleText;
	public TextView rightText;
	public LinearLayout titleLayout;

	public View emptyView;
	public RefreshLoadmoreLayout refreshLayout;
	public ListView resultList;
	SearchListAdapter adapter;
	String keyword;
	/**
	 * Page index, starting at 0; a failed load-more steps it back by one.
	 */
	Integer pageNumber = 0;
	/**
	 * Rows behind the results list; a first-page success clears it and any other success appends
	 * to it.
	 */
	ArrayList<Appeal> dataList = new ArrayList<Appeal>();

}
