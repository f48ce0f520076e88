/*
 * Displays one Policy, passed in the "policy" Intent extra, as a read-only detail page. initData
 * reads the extra, and once super.onCreate has filled the view fields, onCreate sets the title and
 * hands the policy to bindPolicy; the only interaction is the back button.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.Policy;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;

/**
 * 案例选登详情
 * 
 */
public class HottopicDetailActivity extends BaseActivity implements
		OnClickListener {

	// Model
	// ------------------------------------------------------------------------------------------------

	private Policy policy;

	// Resources
	// ------------------------------------------------------------------------------------------------

	public ImageView backButton;

	public TextView titleView;

	public TextView subtitleView;

	public View contentContainer;

	public TextView policyTitleView;

	public TextView fillTimeView;

	public TextView unitView;

	/** 内容 */
	public TextView contentView;

	/** 回复内容 */
	public TextView extraContentView;

	// Life Cycle
	// ------------------------------------------------------------------------------------------------

	@Override
	protected void onRequestStart(ApiRequest request) {
	}

	/**
	 * Like onRequestStart, these request hooks do nothing, since the shown code of this screen
	 * sends no request.
	 */
	@Override
	protected void onRequestError(ApiRequest request, int statusCode) {
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse response) {
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		titleView = (TextView) findViewById(R.id.title_view);
		subtitleView = (TextView) findViewById(R.id.subtitle_view);
		contentContainer = findViewById(R.id.content_container);

		policyTitleView = (TextView) findViewById(R.id.hottopic_detail_title);
		fillTimeView = (TextView) findViewById(R.id.hottopic_detail_filltime);
		unitView = (TextView) findViewById(R.id.hottopic_detail_unit);
		contentView = (TextView) findViewById(R.id.hottopic_detail_content);
		extraContentView = (TextView) findViewById(R.id.hottopic_detail_extra_content);
	}

	@Override
	protected void initData() {
		policy = (Policy) getIntent().getSerializableExtra("policy");
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Compared by reference to the stored backButton field rather than by id, so only that
		// exact view finishes the screen.
		if (v == backButton) {
			finish();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_hottopic_detail);
		// The title and bindings come after super.onCreate, because both the view fields and
		// policy are set in initViews and initData, which must have run by then.
		super.onCreate(savedInstanceState);
		titleView.setText("案例选登详情");
		bindPolicy(policy);
	}

	// Binding
	// ------------------------------------------------------------------------------------------------

	private void bindPolicy(Policy policy) {
		// A missing extra leaves every detail view at its layout default instead of failing.
		if (policy != null) {

			policyTitleView.setText(policy.getQuestion());

			fillTimeView.setText("填报时间：" + policy.getDate());

			unitView.setText("    责任单位：" + policy.getDepartment());

			// Content and reply arrive as HTML and are rendered into styled text through
			// Html.fromHtml rather than shown with their tags.
			contentView.setText(Html.fromHtml(policy.getContent()));

			extraContentView.setText(Html.fromHtml(policy.getReplyContent()));

		}
	}

}
