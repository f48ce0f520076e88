/*
 * Shows the installed version beside the newest Android version from the app config. The update
 * button either reports that nothing is newer or opens the configured download address in another
 * app. Every request callback is empty, so this screen sends no requests. Its version text comes
 * from SessionUtil and the app config, read in onCreate and read again on each click.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.yawei.BaseActivity;
import com.mm.yawei.DataLoader;
import com.mm.yawei.R;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.SessionUtil;
import mm.frame.extend.response.ApiResponse;
import mm.frame.util.ResourceCleaner;

public class UpdateActivity extends BaseActivity implements OnClickListener{
	public ImageView backButton;
	public TextView titleView,versionLabel,currentVersionView,latestVersionView,tipView;
	public DataLoader updater;
	public Button updateButton;
	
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
		backButton=(ImageView) findViewById(R.id.update_back_button);
		titleView=(TextView) findViewById(R.id.update_title_view);
		versionLabel=(TextView) findViewById(R.id.version_label);
		currentVersionView=(TextView) findViewById(R.id.version_current);
		latestVersionView=(TextView) findViewById(R.id.version_latest);
		tipView=(TextView) findViewById(R.id.tip);
		updateButton=(Button) findViewById(R.id.update_button);
	}
	@Override
	protected void initData() {
		
	}
	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);		
	}
	
	@Override
	public void onClick(View v) {
		if(v==backButton){
			finish();
		}
		if(v==updateButton){
			// Equality is exact string comparison, not version order: with a current value of 1.3
			// and a configured 1.2 the strings differ, so the download link still opens.
			if(SessionUtil.getCurrentVersion(context).equals(getApp().getAppConfig().getAndroidLastVersion())){
				ResourceCleaner.showToast(context, "当前已经是最新版本");
			}else{
				// open the download address in an external viewer
				Uri uri = Uri.parse(getApp().getAppConfig().getAndroidUpdateUrl());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		}
	}

	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the lines after it already use titleView
		// and the version views, so they depend on initViews having run inside super.onCreate.
		setContentView(R.layout.activity_update);
		super.onCreate(savedInstanceState);
		titleView.setText("更新升级");
		updater=new DataLoader(context);
		currentVersionView.setText("当前版本："+SessionUtil.getCurrentVersion(context));
		latestVersionView.setText("最新版本："+getApp().getAppConfig().getAndroidLastVersion());
		// These texts are set once here, while onClick reads both versions afresh on every press.
		tipView.setText("最新版本"+getApp().getAppConfig().getAndroidLastVersion()+"请及时下载");
	}
}
