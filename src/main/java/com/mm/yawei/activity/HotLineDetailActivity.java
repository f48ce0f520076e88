/*
 * Shows a fixed introduction text with a back button that closes the screen. It sends no requests,
 * so every request callback is empty, and the only work is looking up two views and setting the
 * text after super.onCreate.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;

public class HotLineDetailActivity extends BaseActivity implements View.OnClickListener {


    private ImageView backButton;
    private TextView contentText;

    /**
     * The leading spaces indent the first line of the paragraph when it is shown.
     */
    private String introText = "        12345市长公开电话于2002年7月开通，与2014年2月开通的961890群众服务热线两个号码并行使用，整合了卫生、计生、商务、文化市场等18条政务服务热线，实行7x24小时全天候服务，接听处理群众生产生活中遇到各种问题和困难。";

    @Override
    protected void onRequestStart(ApiRequest request) {

    }

    @Override
    protected void onRequestError(ApiRequest request, int errorCode) {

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
        backButton = (ImageView) findViewById(R.id.hlit_back);
        contentText = (TextView) findViewById(R.id.hotlineintro_content);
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
        Intent intent = new Intent();

        // The dispatch goes by view id, and only the back button's id has an action.
        switch (v.getId()) {
            case R.id.hlit_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hotline_detail);

        super.onCreate(savedInstanceState);

        // This comes after super.onCreate because contentText is assigned in initViews.
        contentText.setText(introText);
    }
}
