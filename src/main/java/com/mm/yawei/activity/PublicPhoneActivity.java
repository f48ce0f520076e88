/*
 * Lists public phone numbers in pages, with pull-to-refresh and load-more handled by a
 * RefreshLoadmoreLayout. Pages are requested by number as a string through the delegate. The
 * "page" value "0" marks a fresh load: it is the only page that shows a progress dialog, and it
 * clears the accumulated list. Success and failure each report back to the layout, which uses the
 * refresh or load-more path depending on the page. The adapter is created in onCreate before the
 * first request, so the success handler always has an adapter to notify.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.PublicPhone;
import com.mm.yawei.ApiRequest;
import mm.frame.extend.dialog.ConfirmDialogBuilder;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.NewsListResponse;
import mm.frame.util.ResourceCleaner;
import mm.frame.view.RefreshLoadmoreLayout;

import java.util.ArrayList;

public class PublicPhoneActivity extends BaseActivity implements
		View.OnClickListener {

	public ImageView backButton;
	public TextView titleView;
	public TextView subtitleView;
	public View placeholderView;

	public ListView listView;

	public RefreshLoadmoreLayout refreshLayout;
	PublicPhoneAdapter adapter;

	/**
	 * Starts at 0 and is sent as the page number in onCreate; the error handlers read it to decide
	 * which layout failure to report.
	 */
	int pageIndex;

	/**
	 * Accumulates rows across loaded pages and is cleared only when page "0" succeeds.
	 */
	ArrayList<PublicPhone> phoneList = new ArrayList<PublicPhone>();
	ConfirmDialogBuilder dialDialog;

	@Override
	protected void onRequestStart(ApiRequest request) {
		ApiEndpoint endpoint = (ApiEndpoint) request.getEndpoint();
		switch (endpoint) {

		case phone:
			// Only the first page blocks with a dialog, so loading later pages does not interrupt
			// the list.
			if ("0".equals(request.getParams().get("page"))) {
				showProgressDialog("加载中");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int errorCode) {
		ApiEndpoint endpoint = (ApiEndpoint) request.getEndpoint();

		switch (endpoint) {
		case phone:

			ResourceCleaner.showToast(context, "获取公开电话信息失败");
			// The choice here comes from the pageIndex field, whereas the success handler reads
			// the request's "page" parameter.
			if (pageIndex == 0) {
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
		ApiEndpoint endpoint = (ApiEndpoint) request.getEndpoint();
		switch (endpoint) {
		case phone: {
			NewsListResponse newsListResponse = (NewsListResponse) response;
			String index = request.getParams().get("page");

			if ("0".equals(index)) {
				// 第0页说明是第一页，先清空列表
				phoneList.clear();
			}
			phoneList.addAll(newsListResponse.getList());
			adapter.notifyDataSetChanged();

			// 不足一页说明没有更多数据
			if (newsListResponse.getList().size() < this.getApp().getAppConfig()
					.getSysPageSize()) {
				refreshLayout.setLoadmoreable(false);
			} else {
				refreshLayout.setLoadmoreable(true);
			}

			if ("0".equals(index)) {
				refreshLayout.refreshSuccess();
			} else {
				refreshLayout.loadmoreSuccess();
			}

			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
		// This also runs for pages that never showed a dialog.
		cancelProgressDialog();
	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse response) {
		ApiEndpoint endpoint = (ApiEndpoint) request.getEndpoint();

		switch (endpoint) {
		case phone:
			ResourceCleaner.showToast(context, response.getMessage());
			if (pageIndex == 0) {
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
		backButton = (ImageView) findViewById(R.id.backButton);
		titleView = (TextView) findViewById(R.id.titleView);
		subtitleView = (TextView) findViewById(R.id.subtitleView);
		placeholderView = findViewById(R.id.placeholderView);
		listView = (ListView) findViewById(R.id.phoneListView);
		refreshLayout = (RefreshLoadmoreLayout) findViewById(R.id.refreshLoadmoreLayout);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);

		// Refresh and load-more gestures are handed to this listener, which receives the activity.
		refreshLayout.setOnStartListener(new PublicPhoneRefreshListener(this));

	}

	@Override
	public void onClick(View view) {

		if (view == backButton) {
			this.finish();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle args) {

		// The layout has to be set before super.onCreate so that the views can be found there.
		setContentView(R.layout.activity_publicphone);
		super.onCreate(args);

		titleView.setText("公开电话");

		adapter = new PublicPhoneAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PublicPhoneItemClickListener(this));
		// Concatenation turns pageIndex 0 into "0", the exact string that the start and success
		// handlers compare against.
		getDelegate().getPhone("" + pageIndex);
	}

}
