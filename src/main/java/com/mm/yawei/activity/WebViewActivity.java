/*
 * Shows a web page whose address and title arrive as intent extras, with the back key stepping
 * through page history before leaving. The extras are read in initData and used in initListeners,
 * so that order must hold.
 */
package com.mm.yawei.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.view.ProgressWebView;

public class WebViewActivity extends BaseActivity {
	private TextView titleView;	
	private ImageButton backButton;
	private String url,title="详情";
	ProgressWebView webView;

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
		titleView=(TextView) findViewById(R.id.title_view);
		backButton=(ImageButton) findViewById(R.id.back_button);
		webView=(ProgressWebView)findViewById(R.id.web_view);
	}
	
	@Override
	public void finish(){
		super.finish();
		// The view is destroyed after super.finish on every close path that calls finish,
		// including the back key below.
		webView.destroy();
	}

	@Override
	protected void initData() {
		// getStringExtra gives null when an extra is missing, so the default title is replaced
		// even then.
		title=intent.getStringExtra("name");
		url=intent.getStringExtra("path");
	}

	@Override
	protected void initListeners() {
		titleView.setText(title);
		backButton.setOnClickListener(new WebViewCloseListener(WebViewActivity.this));
		// An empty or missing path loads a fixed default page instead.
		if(isEmpty(url)){
			webView.loadUrl("https://www.baidu.com/");
		}else{
			webView.loadUrl(url);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_web_view);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back key walks the web history before closing the screen
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				this.finish();
			}
			// Returning true consumes the back press, so the base handling does not also close the
			// screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
