/*
 * Shows one policy passed in by the launching screen as a serializable "policy" extra. initData
 * reads the extra, and onCreate fills the name, filing time, responsible unit and HTML-rendered
 * content. The screen sends no requests of its own, so its request callbacks do nothing, and back
 * is the only action.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.Policy;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;

public class PolicyDetailActivity extends BaseActivity implements
		View.OnClickListener {
	public ImageView backButton;
	public TextView titleText;
	public TextView subtitleText;

	public View rootView;
	public TextView policyNameText;
	public TextView fillTimeText;
	public TextView unitText;
	public TextView contentText;

	private Policy policy;

	private void bindPolicy(Policy policy) {
		// A missing extra leaves policy null, and the text views then keep whatever the layout
		// defines.
		if (policy != null) {
			policyNameText.setText(policy.getQuestion());
			// The labels are joined by string concatenation, so a null date or department shows as
			// the label followed by "null".
			fillTimeText.setText("填报时间：" + policy.getDate());
			unitText.setText("    责任单位：" + policy.getDepartment());
			// The content is parsed as HTML, so tags in it render as formatting instead of
			// appearing as literal text.
			contentText.setText(Html.fromHtml(policy.getContent()));
		}
	}

	@Override
	protected void onRequestStart(ApiRequest request) {

	}

	@Override
	protected void onRequestError(ApiRequest request, int reason) {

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
		backButton = (ImageView) findViewById(R.id.header_back);
		titleText = (TextView) findViewById(R.id.header_title);
		subtitleText = (TextView) findViewById(R.id.header_subtitle);
		rootView = findViewById(R.id.root_view);
		policyNameText = (TextView) findViewById(R.id.policy_name_text);
		fillTimeText = (TextView) findViewById(R.id.fill_time_text);
		unitText = (TextView) findViewById(R.id.unit_text);
		contentText = (TextView) findViewById(R.id.content_text);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		policy = (Policy) intent.getSerializableExtra("policy");
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_policy_detail);
		super.onCreate(savedInstanceState);
		titleText.setText("政策详情");
		// policy is set in initData and the text views in initViews, so both must have run before
		// this call.
		bindPolicy(policy);
	}
}
