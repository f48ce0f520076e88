/*
 * Shows a paged list of hot topics with a strip of category tabs above it. onCreate requests the
 * first page and the category list; the responses arrive in onRequestSuccess, which routes each by
 * endpoint. A page "0" response replaces the shared blogs list, and any later page is appended to
 * it. The page size then decides whether load-more stays enabled. The category response is
 * prefixed with a 全部 tab and rendered as tappable tab views.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.BlogCategory;
import com.mm.yawei.model.HotTopic;
import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.ListResponse;
import mm.frame.extend.response.NewsListResponse;
import mm.frame.util.ResourceCleaner;

import java.util.ArrayList;

import mm.frame.view.RefreshLoadmoreLayout;

public class HotBlogActivity extends BaseActivity implements View.OnClickListener {

	public ImageView backButton;

	public TextView titleView;

	public TextView subtitleView;

	public LinearLayout headerLayout;

	public ImageView rightIcon;

	public View emptyView;

	public LinearLayout categoryLayout;

	public RefreshLoadmoreLayout refreshLayout;

	public ListView blogListView;

	HotBlogAdapter blogAdapter;

	/**
	 * Backing list shared with blogAdapter; onRequestSuccess mutates it and then notifies the
	 * adapter.
	 */
	ArrayList<HotTopic> blogs = new ArrayList<HotTopic>();

	Integer pageNumber = 0;

	/** The id of the tab shown, "0" for 全部. */
	String categoryId = "0";

	/**
	 * Rebuilds the tab strip with one inflated tab per category, in list order. Each tab stores
	 * its BlogCategory as a tag so the single shared listener can tell which tab was tapped.
	 */
	private void showCategories(ArrayList<BlogCategory> list) {
		categoryLayout.removeAllViews();

		HotBlogTabClickListener listener = new HotBlogTabClickListener(this);

		categoryLayout.removeAllViews();

		for (BlogCategory category : list) {
			TextView tabView = (TextView) LayoutInflater.from(context).inflate(
					R.layout.v_hot_blog_tab, null);
			tabView.setText(category.getName());
			tabView.setOnClickListener(listener);
			tabView.setTag(category);

			categoryLayout.addView(tabView);
		}
	}

	@Override
	protected void onRequestStart(ApiRequest request) {
		switch (request.getApi()) {
		case hottopiclist:
			// Only the first page shows a blocking dialog; load-more requests rely on the refresh
			// layout's own indicator.
			if ("0".equals(request.getParams().get("page"))) {
				showProgressDialog("加载中");
			}
			break;
		case hottopictype:
			showProgressDialog("正在获取类型列表");
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int errNo) {

		switch (request.getApi()) {
		case hottopiclist:
			ResourceCleaner.showToast(context, "获取热门话题列表失败");
			break;
		case hottopictype:
			ResourceCleaner.showToast(context, "获取类型失败");
		}

	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse queryResult) {
		switch (request.getApi()) {
		case hottopiclist:
			NewsListResponse newsListResponse = (NewsListResponse) queryResult;

			String page = request.getParams().get("page");
			// Page "0" means a fresh load, so earlier topics are dropped before the new ones are
			// added.
			if ("0".equals(page)) {
				blogs.clear();
			}
			blogs.addAll(newsListResponse.getList());
			blogAdapter.notifyDataSetChanged();
			// A short page means the end of the data: with a page size of 20, receiving 12 items
			// turns load-more off, while receiving 20 keeps it on.
			if (newsListResponse.getList().size() < getApp().getAppConfig().getSysPageSize()) {
				refreshLayout.setLoadmoreable(false);
			} else {
				refreshLayout.setLoadmoreable(true);
			}
			// Ends whichever animation started the request: the pull-to-refresh for page "0",
			// otherwise the load-more footer.
			if ("0".equals(page)) {
				refreshLayout.refreshSuccess();
			} else {
				refreshLayout.loadmoreSuccess();
			}
			break;
		case hottopictype:
			ListResponse response = (ListResponse) queryResult;

			ArrayList<BlogCategory> categories = new ArrayList<BlogCategory>();
			// The synthetic 全部 tab uses id "0", which matches the default categoryId.
			categories.add(new BlogCategory("0", "全部"));
			categories.addAll(response.getList());

			showCategories(categories);
		}
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
		cancelProgressDialog();

	}

	@Override
	protected void onRequestFailed(ApiRequest request,
			ApiResponse queryResult) {
		// Every failed endpoint shows the server's message as it is.
		ResourceCleaner.showToast(context, queryResult.getMessage());
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);

		titleView = (TextView) findViewById(R.id.txt_title);
		subtitleView = (TextView) findViewById(R.id.txt_subtitle);
		headerLayout = (LinearLayout) findViewById(R.id.layout_header);
		emptyView = findViewById(R.id.layout_empty);
		categoryLayout = (LinearLayout) findViewById(R.id.layout_tabs_scroller);
		refreshLayout = (RefreshLoadmoreLayout) findViewById(R.id.layout_list);
		blogListView = (ListView) findViewById(R.id.lv_blogs);
		rightIcon = (ImageView) findViewById(R.id.btn_search);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		refreshLayout.setOnStartListener(new HotBlogRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle saveInstance) {
		setContentView(R.layout.au_hot_blog);

		// titleView and the other views are used right after this call, so they must be assigned
		// during super.onCreate.
		super.onCreate(saveInstance);

		titleView.setText("热门话题");

		blogAdapter = new HotBlogAdapter(this);
		blogListView.setAdapter(blogAdapter);
		blogListView.setOnItemClickListener(new HotBlogItemClickListener(this));

		// The first request uses pageNumber 0, sent as "0", so its result goes through the
		// replace-and-refresh path. The type request is a separate call, and its result is handled
		// independently.
		getDelegate().getHotTopicList("1", "0", pageNumber + "", "");
		getDelegate().getHotTopicTypes();
	}

}
