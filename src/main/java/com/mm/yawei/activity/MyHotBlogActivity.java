/*
 * Screen for a list of followed blogs: it inflates the layout, sets the title text, and attaches
 * MyHotBlogListAdapter with an item click listener. All request callbacks are empty, so nothing
 * reaches this screen through them. The back button finishes the activity.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.view.RefreshLoadmoreLayout;

public class MyHotBlogActivity extends BaseActivity implements View.OnClickListener {
	public ImageView backButton;
	public TextView titleText;
	public TextView actionText;
	public LinearLayout emptyLayout;
	public View loadingView;
	public RefreshLoadmoreLayout refreshLayout;
	public ListView blogList;

	private MyHotBlogListAdapter blogAdapter;

	@Override
	protected void onRequestStart(ApiRequest request) {
	}

	@Override
	protected void onRequestError(ApiRequest request, int error) {
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse data) {
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse data) {
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		actionText = (TextView) findViewById(R.id.action);
		emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
		loadingView = findViewById(R.id.layout_loading);
		refreshLayout = (RefreshLoadmoreLayout) findViewById(R.id.rl_refreshview);
		blogList = (ListView) findViewById(R.id.lv);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The check compares by reference against backButton, the only view this activity
		// registers as a click source.
		if (v == backButton) {
			finish();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_hotblog_my_list);
		// super.onCreate must run after setContentView and before the next line, because titleText
		// is only assigned in initViews.
		super.onCreate(savedInstanceState);
		titleText.setText("我的关注");
		blogAdapter = new MyHotBlogListAdapter(this);
		blogList.setAdapter(blogAdapter);
		blogList.setOnItemClickListener(new MyHotBlogItemClickListener(this));
	}
}
