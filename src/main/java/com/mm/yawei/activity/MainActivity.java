/*
 * Home screen with a row of entry buttons, a news list and exit on a double back press. onCreate
 * starts a DataLoader with a MainCallback, seeds newsItems with a fixed notice entry dated today,
 * attaches MainListAdapter and requests news through the delegate. A newlist success rebuilds
 * newsItems as that notice followed by the server items. An empty result hides the expand header
 * and arrow and forces the expanded layout visible. The news list's tag holds a Boolean expanded
 * flag that the header click toggles. Several buttons need a user profile on the application
 * object and show the login dialog when there is none.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.AppUtils;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.DataLoader;
import com.mm.yawei.R;
import com.mm.yawei.model.News;
import com.mm.yawei.view.BorderScrollView;
import com.mm.yawei.view.CNListview;

import java.util.ArrayList;
import java.util.Calendar;

import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.NewsListResponse;
import mm.frame.util.ResourceCleaner;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	private ImageView bannerImage;
	private ImageView avatarView;
	private TextView userNameView;
	private LinearLayout expandHeader;
	private ImageView addSuqiuButton;
	private ImageView mySqButton;
	private ImageView policyButton;
	private ImageView hotlineButton;
	private ImageView bmfwButton;
	private ImageView hottopicButton;
	/**
	 * The view's tag doubles as a Boolean expanded flag; onCreate sets it to true before any click
	 * can toggle it.
	 */
	CNListview newsList;
	MainListAdapter newsAdapter;
	private BorderScrollView scrollView;
	private LinearLayout mainLayout;
	private LinearLayout expandedLayout;
	private ImageView expandArrow;
	private LinearLayout bottomLayout;
	private DataLoader dataLoader;

	/**
	 * Starting at 2000 ms means the first back press always shows the toast, since the current
	 * time in milliseconds is far larger than 2000.
	 */
	private long lastBackPressTime = 2 * 1000;
	/**
	 * The first element is always the fixed notice entry with id "-1", added in onCreate and again
	 * on each non-empty reload.
	 */
	ArrayList<News> newsItems = new ArrayList<News>();

	@Override
	protected void onRequestStart(com.mm.yawei.ApiRequest request) {
		final ApiEndpoint resource = request.getApi();
		switch (resource) {
		// Only newlist shows a progress dialog; onRequestFinish, onRequestError and
		// onRequestFailed all dismiss it.
		case newlist:
			showProgressDialog("加载中");
			break;

		}

	}

	@Override
	protected void onRequestError(com.mm.yawei.ApiRequest request, int error) {
		cancelProgressDialog();
		// Any error shows the same news-failure toast, whatever endpoint the request used.
		ResourceCleaner.showToast(context, "获取新闻信息失败");

	}

	@Override
	protected void onRequestSuccess(com.mm.yawei.ApiRequest request,
			ApiResponse data) {
		final ApiEndpoint resource = request.getApi();
		switch (resource) {
		case newlist:
			NewsListResponse response = (NewsListResponse) data;
			// On an empty result newsItems is not touched, so the entries already shown stay in
			// place.
			if (response.getList().size() <= 0) {
				expandedLayout.setVisibility(View.VISIBLE);
				expandArrow.setVisibility(View.GONE);
				expandHeader.setVisibility(View.GONE);

			} else {
				expandHeader.setVisibility(View.VISIBLE);
				expandArrow.setVisibility(View.VISIBLE);

				// Clearing and re-adding the notice keeps it first and stops a reload from
				// duplicating earlier items.
				newsItems.clear();
				int year = Calendar.getInstance().get(Calendar.YEAR);
				// Calendar.MONTH is zero-based, hence the +1; a month value of 2 becomes 3 and is
				// padded to "03", while day 15 stays "15".
				int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
				int day = Calendar.getInstance().get(Calendar.DATE);
				News news = new News("-1", "市民填写诉求须知", year + "-"
						+ (month < 10 ? "0" + month : month) + "-"
						+ (day < 10 ? "0" + day : day), "");

				newsItems.add(news);
				newsItems.addAll(response.getList());
				newsAdapter.notifyDataSetChanged();

			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRequestFinish(com.mm.yawei.ApiRequest request) {
		cancelProgressDialog();

	}

	@Override
	protected void onRequestFailed(com.mm.yawei.ApiRequest request,
			ApiResponse data) {
		cancelProgressDialog();
		ResourceCleaner.showToast(context, data.getMessage());

	}

	@Override
	protected void initViews() {
		bannerImage = (ImageView) findViewById(R.id.banner);
		avatarView = (ImageView) findViewById(R.id.avatar);
		userNameView = (TextView) findViewById(R.id.username);
		expandHeader = (LinearLayout) findViewById(R.id.ll_expand_header);
		addSuqiuButton = (ImageView) findViewById(R.id.iv_add_suqiu);
		mySqButton = (ImageView) findViewById(R.id.iv_my_suqiu);
		policyButton = (ImageView) findViewById(R.id.iv_zczd);
		hotlineButton = (ImageView) findViewById(R.id.iv_phone);
		bmfwButton = (ImageView) findViewById(R.id.iv_bmfw);
		hottopicButton = (ImageView) findViewById(R.id.iv_hottopic);
		newsList = (CNListview) findViewById(R.id.news_list);
		scrollView = (BorderScrollView) findViewById(R.id.scrollView);
		mainLayout = (LinearLayout) findViewById(R.id.rl_main_part);
		expandedLayout = (LinearLayout) findViewById(R.id.rl_expand);
		expandArrow = (ImageView) findViewById(R.id.iv_expand_arrow);
		bottomLayout = (LinearLayout) findViewById(R.id.rl_main);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		avatarView.setOnClickListener(this);
		expandHeader.setOnClickListener(this);
		addSuqiuButton.setOnClickListener(this);
		mySqButton.setOnClickListener(this);
		policyButton.setOnClickListener(this);
		hotlineButton.setOnClickListener(this);
		bmfwButton.setOnClickListener(this);
		hottopicButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// One Intent is shared by all branches, and each branch sets its own target class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_hottopic:
			intent.setClass(context, HottopicActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_bmfw:
			intent.setClass(context, BmfwActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_phone:
			// A profile whose permission is "1" opens HotLineActivity. Any other permission, and
			// the case with no profile at all, opens HotLineDetailActivity.
			if (getApp().getUserProfile() != null) {
				if ("1".equals(getApp().getUserProfile().getPermission())) {
					intent.setClass(context, HotLineActivity.class);
				} else {
					intent.setClass(context, HotLineDetailActivity.class);
				}
			} else {
				intent.setClass(context, HotLineDetailActivity.class);

			}
			startActivity(intent);
			break;
		case R.id.ll_expand_header:
			// Example: a tag of true flips to false, which hides the expanded layout and shows
			// arrow_up. The cast needs the tag to be a Boolean, and onCreate makes sure it is.
			newsList.setTag(!(Boolean) newsList.getTag());
			expandedLayout
					.setVisibility((Boolean) newsList.getTag() ? View.VISIBLE
							: View.GONE);
			expandArrow.setImageResource((Boolean) newsList.getTag() ? R.drawable.arrow_down
					: R.drawable.arrow_up);
			newsAdapter.notifyDataSetChanged();
			break;
		case R.id.iv_my_suqiu:
			// Both suqiu entries require a logged-in profile; without one, the login dialog opens
			// instead of the screen.
			if (getApp().getUserProfile() == null) {
				AppUtils.showLoginDialog(context);
			} else {
				intent.setClass(context, MySQActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.iv_add_suqiu:
			if (getApp().getUserProfile() == null) {
				AppUtils.showLoginDialog(context);
			} else {
				intent.setClass(context, SuqiuAddActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.iv_zczd:
			intent.setClass(context, PolicyTypeActivity.class);
			startActivity(intent);
			break;
		case R.id.avatar:
			if (getApp().getUserProfile() != null) {
				intent.setClass(context, PersonalActivity.class);
				startActivity(intent);
			} else {
				AppUtils.showLoginDialog(context);
			}
			break;
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		// super.onCreate comes after setContentView because newsList, found in initViews, is used
		// later in this method.
		super.onCreate(savedInstanceState);
		dataLoader = new DataLoader(this);
		dataLoader.setListener(new MainCallback(this));
		dataLoader.start();

		newsList.setTag(true);
		// 列表首条固定为诉求须知
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int day = Calendar.getInstance().get(Calendar.DATE);
		News news = new News("-1", "市民填写诉求须知", year + "-"
				+ (month < 10 ? "0" + month : month) + "-"
				+ (day < 10 ? "0" + day : day), "");
		newsItems.add(news);
		// The adapter is attached after seeding, so the notice entry is visible before any news
		// arrives.
		newsAdapter = new MainListAdapter(this);
		newsList.setAdapter(newsAdapter);
		newsList.setOnItemClickListener(new MainNewsItemClickListener(this));
		// The result arrives in onRequestSuccess under newlist, which replaces the seeded list.
		getDelegate().getNewList("0");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			long currentTime = System.currentTimeMillis();
			// Example: two presses 1500 ms apart exit the app, while presses 2500 ms apart show
			// the toast again and reset the timestamp.
			if (currentTime - lastBackPressTime > 2 * 1000) {
				Toast.makeText(getApp(), "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
			} else {
				mm.frame.ActivityStack.finishAll();
				// Every activity is finished before the process is ended with System.exit.
				System.exit(0);
			}
			// Back presses are always consumed here and never passed to the superclass.
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
