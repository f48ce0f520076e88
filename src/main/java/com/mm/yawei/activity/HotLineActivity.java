/*
 * Shows the hotline list. onCreate sets the layout, lets the base class look up the views,
 * attaches a HotLineAdapter and a HotLineItemClickListener to the ListView, then asks the delegate
 * for the policy stat types. A successful policystattypes response replaces the adapter's rows. A
 * progress dialog spans each request, a server failure shows its message as a toast, and
 * error-code callbacks are left empty.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.adapter.HotLineAdapter;
import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.NewsListResponse;
import mm.frame.util.ResourceCleaner;

public class HotLineActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView titleText;

    private LinearLayout listContainer;
    private View emptyView;
    private RelativeLayout toolbarLayout;

    private TextView loadingText;
    private ListView hotlineList;

    /**
     * Created in onCreate before the request is sent, so the success callback always finds it set.
     */
    HotLineAdapter hotlineAdapter;

    /**
     * 初始化列表视图
     */
    private void initListViews() {
        // Called from initViews, so it uses the layout that onCreate set before super.onCreate.
        listContainer = (LinearLayout) findViewById(R.id.hotline_container);

        emptyView = findViewById(R.id.listview_empty);
        toolbarLayout = (RelativeLayout) findViewById(R.id.ab_container);

        backButton = (ImageView) findViewById(R.id.ab_back);
        titleText = (TextView) findViewById(R.id.ab_title);

        loadingText = (TextView) findViewById(R.id.loadingbar_text);
        hotlineList = (ListView) findViewById(R.id.hotline_list);
    }

    @Override
    protected void onRequestStart(ApiRequest request) {
        ApiEndpoint endpoint = request.getApi();
        switch (endpoint) {
            case policystattypes:
                showProgressDialog("正在加载");
                break;
            default:
                break;
        }
    }

    /**
     * No toast or retry happens for errors that come with a code.
     */
    @Override
    protected void onRequestError(ApiRequest request, int errorCode) {

    }

    @Override
    protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
        ApiEndpoint endpoint = request.getApi();

        switch (endpoint) {
            case policystattypes:
                NewsListResponse newsList = (NewsListResponse) response;
                // Clearing before addAll replaces the rows instead of appending, so a repeated
                // load does not duplicate entries. notifyDataSetChanged then redraws the list.
                hotlineAdapter.dataList.clear();
                hotlineAdapter.dataList.addAll(newsList.getList());
                hotlineAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestFinish(ApiRequest request) {
        // The dialog is closed for every request, whether it ended in success, failure or error.
        cancelProgressDialog();
    }

    @Override
    protected void onRequestFailed(ApiRequest request, ApiResponse response) {
        ResourceCleaner.showToast(context, response.getMessage());
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.ab_back);
        titleText = (TextView) findViewById(R.id.ab_title);

        initListViews();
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
        if (v == backButton) {
            finish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be in place before super.onCreate, because titleText and hotlineList are
        // used right after that call.
        setContentView(R.layout.activity_hotline_index);

        super.onCreate(savedInstanceState);

        titleText.setText("热线情况");
        hotlineAdapter = new HotLineAdapter(context);
        hotlineList.setAdapter(hotlineAdapter);
        hotlineList.setOnItemClickListener(new HotLineItemClickListener(this));

        // The list fills asynchronously through onRequestSuccess. Until then the adapter is empty.
        getDelegate().getPolicyStatTypes();
    }
}
