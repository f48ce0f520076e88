/*
 * Shows the signed-in user's nickname, mobile number and address, and links to two other screens:
 * the version update screen and an about page opened in WebViewActivity. It sends no requests, so
 * every request callback is empty.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.yawei.BaseActivity;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.R;
import com.mm.yawei.model.User;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;

public class UserinfoActivity extends BaseActivity implements OnClickListener {
	private ImageView backButton;
	private TextView titleView,nameView,mobileView,updateEntry,aboutEntry,addressView;
	private User userInfo;
	
	@Override
	protected void onRequestStart(ApiRequest request) {
	
	}

	@Override
	protected void onRequestError(ApiRequest request, int error) {
	
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse result) {
		
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
	
	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse result) {
	
	}

	@Override
	protected void initViews() {
		backButton=(ImageView) findViewById(R.id.user_back_button);
		titleView=(TextView) findViewById(R.id.title_view);
		nameView=(TextView) findViewById(R.id.name);
		mobileView=(TextView) findViewById(R.id.mobile);
		updateEntry=(TextView) findViewById(R.id.version_update_entry);
		aboutEntry=(TextView) findViewById(R.id.about_entry);
		addressView=(TextView) findViewById(R.id.address);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		updateEntry.setOnClickListener(this);
		aboutEntry.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// These are separate ifs rather than else-if; each view matches at most one of them, so at
		// most one branch acts per click.
		if(v==backButton){
			finish();
		}
		if(v==updateEntry){
			startActivity(new Intent(context, UpdateActivity.class));
		}
		if(v==aboutEntry){
			Intent intent=new Intent(context,WebViewActivity.class);
			// WebViewActivity.initData reads these two extras, using path as the page to load and
			// name as the title.
			intent.putExtra("path", "https://app.example/webview/about.html");
			intent.putExtra("name", "关于我们");
			startActivity(intent);
		}
	}

	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_user_info);
		super.onCreate(savedInstanceState);
		userInfo=BaseApplication.getInstance().getUserProfile();
		// With no stored profile, the three fields keep whatever the layout gives them;
		// setContentView comes before super.onCreate, so initViews has already found them by this
		// point.
		if(userInfo!=null){
			nameView.setText(userInfo.getNickname());
			mobileView.setText(userInfo.getMobile());
			addressView.setText(userInfo.getAddress());
		}
	}
}
