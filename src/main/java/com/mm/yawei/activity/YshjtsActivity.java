/*
 * Shows a list of news items headed by a locally built "appeal notice" row dated today, with a
 * collapsible appeal section and buttons that open add and my-list screens once a user profile
 * exists. onCreate seeds the items with the notice row, binds YshjtsAdapter to the list and asks
 * the delegate for the list with argument "0". The request callbacks show and cancel a progress
 * dialog and, on success, rebuild the items as the notice row plus the returned news. The list
 * view's tag holds a Boolean expanded flag that the toggle click flips. Pressing back twice within
 * two seconds calls ActivityStack.finishAll and System.exit.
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

import com.mm.yawei.AppUtils;
import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.ApiRequest;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.DataLoader;
import com.mm.yawei.R;
import com.mm.yawei.model.News;
import com.mm.yawei.view.BorderScrollView;
import com.mm.yawei.view.CNListview;
import mm.frame.ActivityStack;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.NewsListResponse;
import mm.frame.util.ResourceCleaner;

import java.util.ArrayList;
import java.util.Calendar;

public class YshjtsActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView ivHeader;
	
	private ImageView backButton;
	
	private TextView titleText;
	
	private LinearLayout toggleLayout;//切换控件
	
	private ImageView addButton;//添加
	
	private ImageView myListButton;//我的列表
	
	private LinearLayout emptyLayout;
	
	private ImageView arrowImage;//箭头
	
	private LinearLayout  topLayout;//上
	
	private BorderScrollView scrollView;//滚动
	
	private LinearLayout bottomLayout;//下 
	
	CNListview listView;
	
	YshjtsAdapter adapter;//适配器
	
	private DataLoader dataLoader;//数据加载器
	
	ArrayList<News> items = new ArrayList<News>();//新闻列表
	
	@Override
	protected void onRequestStart(ApiRequest request) {
		ApiEndpoint endPoint = request.getApi();
		// Only the newlist endpoint shows a progress dialog; other endpoints start silently.
		switch (endPoint) {
		case newlist:
			showProgressDialog("加载中");
			break;
		default:
			break;
		}
	}
	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
		ApiEndpoint endPoint = request.getApi();
		switch (endPoint) {
		case newlist: {
			NewsListResponse newsRes = (NewsListResponse)response;
			// An empty result leaves the items untouched, so the notice row seeded in onCreate
			// stays in the list.
			if(newsRes.getList().size() > 0) {
				toggleLayout.setVisibility(View.VISIBLE);
				arrowImage.setVisibility(View.VISIBLE);
				// Clearing first keeps the notice row from appearing twice after onCreate already
				// added one.
				items.clear();
				
				//首条为诉求须知，日期为当天
				Calendar cal = Calendar.getInstance();
				int year = cal.get(Calendar.YEAR);//获取年份  
			    int month = cal.get(Calendar.MONTH)+1;//获取月份  
			    int day = cal.get(Calendar.DATE);//获取日  
				// Calendar.MONTH is zero-based, hence the +1 above; month 3 and day 5 are padded
				// to "-03-05", while month 11 and day 12 stay "-11-12".
				String showTime = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
				// This row is built on the device and placed ahead of the server items.
				items.add(new News("-1","市民填写诉求须知", showTime, ""));
				items.addAll(newsRes.getList());
				adapter.notifyDataSetChanged();
			}
			else {
				emptyLayout.setVisibility(View.VISIBLE);
				arrowImage.setVisibility(View.GONE);
				toggleLayout.setVisibility(View.GONE);
			}
		}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onRequestError(ApiRequest request, int errTag) {
		// The error and failure paths cancel the dialog themselves instead of relying on
		// onRequestFinish.
		cancelProgressDialog();
		ResourceCleaner.showToast(context, "获取新闻信息失败");
	}
	@Override
	protected void onRequestFinish(ApiRequest request) {
		cancelProgressDialog();
	}
	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse response) {
		cancelProgressDialog();
		ResourceCleaner.showToast(context, response.getMessage());
	}
	
	//获取布局中的控件
	@Override
	protected void initViews() {
		
		ivHeader = (ImageView)findViewById(R.id.img_top);//头部
		
		backButton = (ImageView)findViewById(R.id.backButton);//返回
		titleText = (TextView)findViewById(R.id.titleText);//标题
		
		toggleLayout = (LinearLayout)findViewById(R.id.linear_yshjts);//切换控件
		addButton = (ImageView)findViewById(R.id.img_yshjts_add);
		myListButton = (ImageView)findViewById(R.id.img_yshjts_mylist);
		listView = (CNListview)findViewById(R.id.comment_list);//诉求列表
		
		scrollView = (BorderScrollView)findViewById(R.id.sv);
		
		topLayout = (LinearLayout)findViewById(R.id.linear_top);
		emptyLayout = (LinearLayout)findViewById(R.id.layout_empty);
		arrowImage = (ImageView)findViewById(R.id.img_yshjts_arrow);
		bottomLayout = (LinearLayout)findViewById(R.id.linear_bottom);
	}
	@Override
	protected void initData() {
	}
	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		toggleLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		myListButton.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		
		// One Intent serves the whole switch, but only the add and my-list cases give it a target
		// class.
		Intent intent = new Intent();
		
		switch (v.getId()) {
		case R.id.backButton: //退出
			finish();
			break;
		case R.id.linear_yshjts://切换展开状态
			// Unboxing the tag needs the Boolean set in onCreate; a null tag would throw here.
			listView.setTag(!(Boolean)listView.getTag());
			// While expanded, the empty layout is shown and the arrow points up; collapsing hides
			// it and points the arrow down.
			emptyLayout.setVisibility(((Boolean)listView.getTag()) ? View.VISIBLE : View.GONE);
			arrowImage.setImageResource(((Boolean)listView.getTag()) ? R.drawable.arrows_up : R.drawable.arrows_down);
			adapter.notifyDataSetChanged();
			break;
		case R.id.img_yshjts_add://添加
			// Without a user profile, a login dialog is shown and no screen is opened.
			if(this.getApp().getUserProfile() == null) {
				AppUtils.showLoginDialog(context);
				return;
			}
			
			intent.setClass(context, YshjtsAddActivity.class);
			startActivity(intent);
			break;
		case R.id.img_yshjts_mylist:
			if(this.getApp().getUserProfile() == null) {
				AppUtils.showLoginDialog(context);
				return;
			}
			
			intent.setClass(context, MyYshjtsActivity.class);
			startActivity(intent);
			break;
		}
	}
	

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.yshjts_activity);
		
		super.onCreate(savedInstanceState);
		
		// The loader gets its listener before start is called.
		dataLoader = new DataLoader(this);
		dataLoader.setListener(new YshjtsStateListener(this));
		dataLoader.start();
		
		//控制诉求部分显示
		listView.setTag(true);
		
		//首条为诉求须知，日期为当天
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);//获取年份  
	    int month = cal.get(Calendar.MONTH)+1;//获取月份  
	    int day = cal.get(Calendar.DATE);//获取日  
		String showTime = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
		items.add(new News("-1","市民填写诉求须知", showTime, ""));
		
		//初始化适配器
		adapter = new YshjtsAdapter(this);
		listView.setAdapter(adapter);

		
		// The click listener is attached after the adapter is set, so it works on the same items
		// list.
		listView.setOnItemClickListener(new YshjtsItemClickListener(this));

		//加载数据列表
		this.getDelegate().getNewList("0");
	}
	
	/**
	 * The 2000 ms start value makes the first back press always fall into the toast branch, since
	 * the current time is far more than 2000 ms past it.
	 */
	private long lastBackPressTime = 2000l;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			long backTime = System.currentTimeMillis();
			// A second press within 2000 ms of the recorded one exits; a slower press just
			// restarts the window.
			if(backTime - lastBackPressTime > 2000l) {
				Toast.makeText(getApp() , "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime = backTime;
			}
			else {
				ActivityStack.finishAll();
				System.exit(0);
			}
			// The back key is consumed in both branches, so the default back handling never runs
			// for it.
			handled = true;
		}
		else {
			handled = super.onKeyDown(keyCode, event);
		}
 		return handled;
	}
}
