/*
 * Fetches policy categories from the server and shows them in a list, refetching with the typed
 * text when the search button is pressed. The request callbacks act only on the policytypes
 * endpoint: start shows a progress dialog, error and failure show a toast, and success fills the
 * adapter. onRequestFinish closes the dialog after every request. The view fields are used in
 * onCreate after super.onCreate, so they must already be filled by then; initViews is the only
 * place that assigns them.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.adapter.PolicyTypeAdapter;
import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.NewsListResponse;
import mm.frame.util.ResourceCleaner;

public class PolicyTypeActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private EditText searchInput;
	private ImageButton searchButton;
	private ListView listView;
	/**
	 * Created on the first successful response rather than in onCreate, so the list has no adapter
	 * until data arrives.
	 */
	PolicyTypeAdapter adapter;

	@Override
	protected void onRequestStart(ApiRequest request) {
		ApiEndpoint endpoint = (ApiEndpoint) request.getEndpoint();

		// Only the policytypes endpoint gets a dialog; other endpoints start silently.
		switch (endpoint) {
		case policytypes:
			showProgressDialog("正在获取政策分类");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int errorCode) {
		ApiEndpoint endpoint = (ApiEndpoint) request.getEndpoint();

		switch (endpoint) {
		case policytypes:
			ResourceCleaner.showToast(context, "获取政策分类列表失败");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
		ApiEndpoint endpoint = (ApiEndpoint) request.getEndpoint();
		switch (endpoint) {
		case policytypes: {
			NewsListResponse newsListResponse = (NewsListResponse) response;
			// The null check keeps a single adapter across repeated searches instead of attaching
			// a new one each time.
			if (adapter == null) {
				adapter = new PolicyTypeAdapter(context);
				listView.setAdapter(adapter);
			}
			// Replaces the items rather than appending, so each search shows only its own results.
			adapter.items = newsListResponse.getList();
			adapter.notifyDataSetChanged();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
		// Runs for every request whatever its endpoint or outcome, so the dialog shown at start is
		// always dismissed.
		cancelProgressDialog();
	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse response) {
		ApiEndpoint endpoint = (ApiEndpoint) request.getEndpoint();

		switch (endpoint) {
		case policytypes:
			ResourceCleaner.showToast(context, response.getMessage());
			break;

		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.backButton);
		titleView = (TextView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.listView);
		searchInput = (EditText) findViewById(R.id.searchInput);
		searchButton = (ImageButton) findViewById(R.id.searchButton);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.backButton) {
			this.finish();

		} else if (view.getId() == R.id.searchButton) {
			// The text is passed unchanged; an empty box sends the same empty term as the initial
			// load.
			String content = searchInput.getText().toString();
			getDelegate().getPolicyTypes(content);

		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle args) {

		// The layout is set before super.onCreate so that the view lookups made there can find
		// these widgets.
		setContentView(R.layout.activity_policytype);
		super.onCreate(args);

		titleView.setText("政策查询");

		// The initial load uses an empty search term.
		getDelegate().getPolicyTypes("");

		listView.setOnItemClickListener(new PolicyTypeItemClickListener(this));
	}

}
