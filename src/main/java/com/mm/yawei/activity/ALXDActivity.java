/*
 * Shows a paged list of appeal cases from the appeallist endpoint, with pull-to-refresh and
 * load-more on refreshLayout and a keyword box that opens SearchListActivity. onCreate asks for
 * page 0. Each request callback then reads the "page" parameter of the finished request to decide
 * whether items is replaced or appended to, and whether a refresh or a load-more result is
 * reported. pageNumber and items are shared by these callbacks, and the dialog opened in
 * onRequestStart is closed by the finish, failed and error callbacks.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * 案例选登
 */
public class ALXDActivity extends BaseActivity implements View.OnClickListener {
	public ImageView backButton;
	public TextView titleText;
	public TextView hintText;
	public View searchPanel;
	public EditText searchInput;
	public TextView searchButton;
	public ListView resultList;
	public RefreshLoadmoreLayout refreshLayout;
	AlxdListAdapter adapter;
	/**
	 * Page counter sent as the "page" parameter. It starts at 0, the first page, and is stepped
	 * back by one when a load-more fails.
	 */
	Integer pageNumber = 0;
	ArrayList<Appeal> items = new ArrayList<Appeal>();

	@Override
	protected void onRequestStart(ApiRequest request) {
		ApiEndpoint key = request.getApi();
		switch (key) {
		case appeallist:
			// Only the list request shows the dialog. The failed, error and finish callbacks close
			// it.
			showProgressDialog("加载中");
			break;
		}

	}

	@Override
	protected void onRequestError(ApiRequest request, int error) {
		// 取消进度条
		cancelProgressDialog();
		// 显示失败信息
		ResourceCleaner.showToast(context, "获取新闻信息失败");
		ApiEndpoint key = request.getApi();
		switch (key) {
		case appeallist: {
			// The page string tells which half of the refresh layout failed: "0" is the initial or
			// pull-to-refresh request, and any other value is a load-more.
			String page = request.getParams().get("page");
			// 停止刷新
			if ("0".equals(page)) {
				refreshLayout.refreshFailed();
			} else {
				refreshLayout.loadmoreFailed();
				// The next load-more asks for the failed page again.
				pageNumber = pageNumber - 1;
			}
			break;
		}
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse data) {
		ApiEndpoint key = request.getApi();
		switch (key) {
		case appeallist: {
			// 查询案件列表
			NewsListResponse response = (NewsListResponse) data;
			String page = request.getParams().get("page");
			// Page "0" is a fresh load, so the old rows are dropped before the new ones are added;
			// later pages append.
			if ("0".equals(page)) {
				items.clear();
			}
			items.addAll(response.getList());
			// 更新数据
			adapter.notifyDataSetChanged();
			// A full page means more rows may follow. With a system page size of 10, a response of
			// 10 rows keeps load-more on, while 7 rows turns it off.
			if (!(response.getList().size() < getApp().getAppConfig().getSysPageSize())) {
				refreshLayout.setLoadmoreable(true);
			} else {
				refreshLayout.setLoadmoreable(false);
			}
			if ("0".equals(page)) {
				refreshLayout.refreshSuccess();
			} else {
				refreshLayout.loadmoreSuccess();
			}
			break;
		}
		}
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
		// 取消进度条
		cancelProgressDialog();
	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse data) {
		// 取消进度条
		cancelProgressDialog();
		// 显示错误信息
		ResourceCleaner.showToast(context, data.getMessage());
		ApiEndpoint key = request.getApi();
		switch (key) {
		case appeallist:
			// Same handling as the error path: a failed load-more steps pageNumber back by one.
			String page = request.getParams().get("page");
			// 停止刷新
			if ("0".equals(page)) {
				refreshLayout.refreshFailed();
			} else {
				refreshLayout.loadmoreFailed();
				pageNumber = pageNumber - 1;
			}
			break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.anli_back);
		titleText = (TextView) findViewById(R.id.anli_title);
		hintText = (TextView) findViewById(R.id.anli_text);
		searchPanel = findViewById(R.id.anli_ailxd_search_panel);
		searchInput = (EditText) findViewById(R.id.anli_ailxd_search_input);
		searchButton = (TextView) findViewById(R.id.anli_ailxd_search_button);
		resultList = (ListView) findViewById(R.id.anli_ailxd_list);
		refreshLayout = (RefreshLoadmoreLayout) findViewById(R.id.anli_ailxd_refresh_layout);
		refreshLayout.setOnStartListener(new ALXDRefreshListener(this));

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		// 监听点击事件
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 点击查询按钮
		if (v == searchButton) {
			String keyword = searchInput.getText().toString();
			// A blank keyword stops here with a toast; otherwise the keyword goes to
			// SearchListActivity under the "keyword" extra.
			if (isEmpty(keyword)) {
				ResourceCleaner.showToast(context, "请输入搜索的关键字");
				return;
			} else {
				Intent intent = new Intent(context, SearchListActivity.class);
				intent.putExtra("keyword", keyword);
				startActivity(intent);
			}
		}
		// 点击返回按钮
		if (v == backButton) {
			finish();
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// titleText is read right after super.onCreate and is only assigned in initViews from this
		// layout, so the content view has to be in place before that call.
		setContentView(R.layout.anli_ailxd);
		super.onCreate(savedInstanceState);
		titleText.setText("案例选登");

		adapter = new AlxdListAdapter(this);
		resultList.setAdapter(adapter);
		// 点击查看案件详情
		resultList.setOnItemClickListener(new AlxdItemClickListener(this));
		// Loads the first page, since pageNumber is still 0 here.
		this.getDelegate().getAppealList("2", "", "0", "", pageNumber.toString(), "");
	}
}
