/*
 * Searches policies and lists them in a layout that supports refresh and load-more. Every
 * policylist request carries a page parameter. Page "0" replaces the list and settles the refresh
 * state, while any other page appends and settles the load-more state. Error and failure paths use
 * the same parameter to choose which state to mark failed. The first page loads in onCreate with
 * an empty keyword, and the search button reloads from page 0 with the typed keyword. Both calls
 * pass the typeid and type extras read in initData, which stay null if absent.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.Policy;

import java.util.ArrayList;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.NewsListResponse;
import mm.frame.util.ResourceCleaner;
import mm.frame.view.RefreshLoadmoreLayout;

public class PolicyActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	EditText keywordEdit;
	private ImageButton searchButton;
	private ListView resultList;
	PolicyAdapter listAdapter;
	private RefreshLoadmoreLayout refreshLayout;
	String typeId;
	String categoryType;
	/**
	 * Sent as the page parameter in string form. "0" is the value every branch below tests to tell
	 * a fresh load from load-more.
	 */
	Integer currentPage = 0;
	ArrayList<Policy> policyList = new ArrayList<Policy>();

	@Override
	protected void onRequestStart(ApiRequest request) {
		ApiEndpoint type = request.getApi();
		switch (type) {
		case policylist:
			showProgressDialog("加载中");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int errorType) {
		// The dialog is closed and the toast shown for any request type, before the switch singles
		// out policylist.
		cancelProgressDialog();
		ResourceCleaner.showToast(context, "获取政策信息失败");
		ApiEndpoint type = request.getApi();
		switch (type) {
		case policylist:
			// The page is read from the failed request itself rather than from currentPage, so the
			// indicator marked failed matches the request that was actually sent.
			String pageIndex = request.getParams().get("page");
			if ("0".equals(pageIndex)) {
				refreshLayout.refreshFailed();
			} else {
				refreshLayout.loadmoreFailed();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
		ApiEndpoint type = request.getApi();
		switch (type) {
		case policylist:
			NewsListResponse policyResponse = (NewsListResponse) response;
			String pageIndex = request.getParams().get("page");

			if ("0".equals(pageIndex)) {
				policyList.clear();
			}
			// Example: with a system page size of 10, a page of 10 items keeps load-more enabled
			// and a page of 7 turns it off. An empty reply to page "0" leaves an empty list with
			// load-more off.
			policyList.addAll(policyResponse.getList());
			listAdapter.notifyDataSetChanged();
			// a page shorter than the page size means there is nothing more to load
			if (policyResponse.getList().size() < getApp().getAppConfig().getSysPageSize()) {
				refreshLayout.setLoadmoreable(false);
			} else {
				refreshLayout.setLoadmoreable(true);
			}
			if ("0".equals(pageIndex)) {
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
	protected void onRequestFailed(ApiRequest request, ApiResponse response) {
		cancelProgressDialog();
		ResourceCleaner.showToast(context, response.getMessage());
		ApiEndpoint type = request.getApi();
		switch (type) {
		case policylist:
			String pageIndex = request.getParams().get("page");
			if ("0".equals(pageIndex)) {
				refreshLayout.refreshFailed();
			} else {
				refreshLayout.loadmoreFailed();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.header_back);
		titleText = (TextView) findViewById(R.id.header_title);
		keywordEdit = (EditText) findViewById(R.id.keyword_edit);
		searchButton = (ImageButton) findViewById(R.id.search_button);
		resultList = (ListView) findViewById(R.id.result_list);
		refreshLayout = (RefreshLoadmoreLayout) findViewById(R.id.refresh_layout);
	}

	@Override
	protected void initData() {
		typeId = getIntent().getStringExtra("typeid");
		categoryType = getIntent().getStringExtra("type");
	}

	@Override
	protected void initListeners() {
		titleText.setText("政策查询");
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		refreshLayout.setOnStartListener(new PolicyRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.search_button:
			String keyword = keywordEdit.getText().toString();
			// A keyword that isEmpty rejects shows a prompt and sends no request.
			if (isEmpty(keyword)) {
				ResourceCleaner.showToast(context, "请输入关键字");
				return;
			}
			// Resetting to 0 makes the reply clear the old results instead of appending to them.
			currentPage = 0;
			getDelegate().getPolicyList(keyword, typeId, categoryType, currentPage.toString());
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_policy);
		super.onCreate(savedInstanceState);
		listAdapter = new PolicyAdapter(this);
		resultList.setAdapter(listAdapter);
		resultList.setOnItemClickListener(new PolicyListItemClickListener(this));
		// The initial load passes an empty keyword directly, so the isEmpty check that guards the
		// search button does not apply to it.
		getDelegate().getPolicyList("", typeId, categoryType, currentPage.toString());
	}
}
