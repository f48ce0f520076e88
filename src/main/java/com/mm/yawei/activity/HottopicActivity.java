/*
 * Shows a searchable, pull-to-refresh list of Policy items fetched through
 * getDelegate().getHotTopicList, and hands item clicks to HottopicItemClickListener. Requests
 * start in onCreate and on search. The BaseActivity callbacks then drive the progress dialog, fill
 * the shared items list behind HottopicAdapter, and report success or failure to
 * RefreshLoadmoreLayout. The "page" request parameter decides the mode: "0" is a refresh that
 * replaces items, and any other value is a load-more that appends.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.Policy;

import java.util.ArrayList;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.NewsListResponse;
import mm.frame.util.ResourceCleaner;
import mm.frame.view.RefreshLoadmoreLayout;

/**
 * 案例选登
 * 
 */
public class HottopicActivity extends BaseActivity implements OnClickListener {

	/**
	 * Page number sent with each list request; a search resets it to 0 so the results replace the
	 * list.
	 */
	Integer page = 0;

	private String typeId;

	/**
	 * Backing list shared with HottopicAdapter; it is cleared only when a page "0" response
	 * arrives, otherwise new entries are appended.
	 */
	ArrayList<Policy> items = new ArrayList<Policy>();

	HottopicAdapter adapter;

	// Resources
	// ------------------------------------------------------------------------------------------------

	private ImageView backButton;

	private TextView titleView;

	EditText searchInput;

	private ImageButton searchButton;

	private ListView listView;

	private RefreshLoadmoreLayout refreshLayout;

	// Life Cycle
	// ------------------------------------------------------------------------------------------------

	@Override
	protected void onRequestStart(ApiRequest request) {
		switch (request.getApi()) {
		case hottopiclist:
			showProgressDialog("加载中");
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int statusCode) {
		cancelProgressDialog();
		ResourceCleaner.showToast(context, "获取案例选登信息失败");

		switch (request.getApi()) {
		case hottopiclist:
			// The page parameter picks which pending state of the refresh layout to close, so a
			// failed load-more is not reported as a failed refresh.
			if ("0".equals(request.getParams().get("page"))) {
				refreshLayout.refreshFailed();
			} else {
				refreshLayout.loadmoreFailed();
			}
			break;
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
		switch (request.getApi()) {
		case hottopiclist:
			NewsListResponse resp = (NewsListResponse) response;
			String pageIndex = request.getParams().get("page");
			if ("0".equals(pageIndex)) {
				items.clear();
			}
			items.addAll(resp.getList());
			adapter.notifyDataSetChanged();
			// 分页少于默认分页条数，则关闭上啦加载功能.
			if (resp.getList().size() < getApp().getAppConfig().getSysPageSize()) {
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

		switch (request.getApi()) {
		case hottopiclist:
			if ("0".equals(request.getParams().get("page"))) {
				refreshLayout.refreshFailed();
			} else {
				refreshLayout.loadmoreFailed();
			}
			break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		titleView = (TextView) findViewById(R.id.title_view);

		searchInput = (EditText) findViewById(R.id.search_input);
		searchButton = (ImageButton) findViewById(R.id.search_button);

		listView = (ListView) findViewById(R.id.listview);
		refreshLayout = (RefreshLoadmoreLayout) findViewById(R.id.refresh_layout);
	}

	@Override
	protected void initData() {
		typeId = getIntent().getStringExtra("typeid");
	}

	@Override
	protected void initListeners() {
		titleView.setText("案例选登");
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		refreshLayout.setOnStartListener(new HottopicRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.search_button:
			// A blank keyword stops here with a toast; otherwise page 0 is requested with the
			// keyword, so the results replace the current list.
			String key = searchInput.getText().toString();
			if (isEmpty(key)) {
				ResourceCleaner.showToast(context, "请输入关键字");
				return;
			}
			page = 0;
			getDelegate().getHotTopicList("0", "-1", page.toString(), key);
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_hottopic);
		super.onCreate(savedInstanceState);
		// The adapter is attached after super.onCreate because listView is only assigned by
		// initViews, which must have run by then; the first request uses page 0 and an empty
		// keyword.
		adapter = new HottopicAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HottopicItemClickListener(this));
		getDelegate().getHotTopicList("0", "-1", page.toString(), "");
	}

}
