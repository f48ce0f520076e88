/*
 * Presents a set of convenience-service entries and opens each one in WebViewActivity. initViews
 * binds the back image and thirteen text views by id, and initListeners makes this activity the
 * click listener on all fourteen. onClick maps the clicked id to a display name and a path, which
 * it passes to WebViewActivity as Intent extras. The back image finishes the activity, and the
 * request callbacks and initData have empty bodies.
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

/**
 * 
 * @ClassName: BmfwActivity
 * @Description: 便民服务
 */
public class BmfwActivity extends BaseActivity implements View.OnClickListener {

    // 顶部(标题前的)返回
    private ImageView backButton;

    private TextView providentFundView;// 公积金
    private TextView socialSecurityView;// 社保
    private TextView utilityPaymentView;// 生活
    /**
     * Entry for hospital appointment booking, bound to the yuyue id.
     */
    private TextView appointmentView;
    private TextView mobileHallView;// 手机营业厅
    private TextView vehicleViolationView;// 车违章
    private TextView drivingLicenseView;// 驾驶证
    private TextView etcView;// etc
    private TextView highwayFeeView;// 高速收费
    private TextView busTicketView;// 汽车票
    /**
     * Entry for flight lookup, bound to the hangban id.
     */
    private TextView flightView;
    private TextView tideView;// 潮汐
    private TextView airQualityView;// 空气质量

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that findViewById calls made during the base setup, such as
        // those in initViews, can resolve the ids of the bmfw layout.
        setContentView(R.layout.bmfw);
        super.onCreate(savedInstanceState);
    }

    /**
     * Overridden with an empty body, like the other request callbacks below; nothing in this class
     * issues an ApiRequest.
     */
    @Override
    protected void onRequestStart(ApiRequest request) {

    }

    @Override
    protected void onRequestFinish(ApiRequest request) {

    }

    @Override
    protected void onRequestSuccess(ApiRequest request, ApiResponse response) {

    }

    @Override
    protected void initViews() {
        // initListeners dereferences every field bound here, so an id missing from the bmfw layout
        // leaves a null that fails there with a NullPointerException.
        backButton = (ImageView) findViewById(R.id.back_image);
        providentFundView = (TextView) findViewById(R.id.gongjijin);
        socialSecurityView = (TextView) findViewById(R.id.shebao);
        utilityPaymentView = (TextView) findViewById(R.id.shenghuo);
        appointmentView = (TextView) findViewById(R.id.yuyue);
        mobileHallView = (TextView) findViewById(R.id.shouji);
        vehicleViolationView = (TextView) findViewById(R.id.weizhang);
        drivingLicenseView = (TextView) findViewById(R.id.jiashizheng);
        etcView = (TextView) findViewById(R.id.etc);
        // The bus-ticket and highway-fee views are bound in a different order than they are
        // declared; each lookup is independent, so the order has no effect.
        busTicketView = (TextView) findViewById(R.id.qiche);
        highwayFeeView = (TextView) findViewById(R.id.gaosu);
        flightView = (TextView) findViewById(R.id.hangban);
        tideView = (TextView) findViewById(R.id.chaoxi);
        airQualityView = (TextView) findViewById(R.id.kongqi);
    }

    @Override
    protected void initListeners() {
        // Every view registered here routes to onClick, which branches on getId, so a new entry
        // needs both a listener here and a case there.
        backButton.setOnClickListener(this);
        providentFundView.setOnClickListener(this);
        socialSecurityView.setOnClickListener(this);
        utilityPaymentView.setOnClickListener(this);
        appointmentView.setOnClickListener(this);
        mobileHallView.setOnClickListener(this);
        vehicleViolationView.setOnClickListener(this);
        drivingLicenseView.setOnClickListener(this);
        etcView.setOnClickListener(this);
        highwayFeeView.setOnClickListener(this);
        busTicketView.setOnClickListener(this);
        flightView.setOnClickListener(this);
        tideView.setOnClickListener(this);
        airQualityView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is made per click; for back_image and for ids without a case it is created
        // but never started.
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.back_image:
            finish();
            break;
        case R.id.gongjijin:
            // Each service case follows the same steps: target WebViewActivity, put extras under
            // the keys "name" and "path", then start it from context. A renamed key must match
            // what WebViewActivity reads.
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "公积金查询");
            intent.putExtra("path", "");
            context.startActivity(intent);
            break;
        case R.id.shebao:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "社保查询");
            intent.putExtra("path", "");
            context.startActivity(intent);
            break;
        case R.id.shenghuo:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "生活缴费");
            intent.putExtra("path", "");
            context.startActivity(intent);
            break;
        case R.id.yuyue:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "预约挂号");
            intent.putExtra("path", "");
            context.startActivity(intent);
            break;
        case R.id.shouji:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "手机营业厅");
            intent.putExtra("path", "");
            context.startActivity(intent);
            break;
        case R.id.weizhang:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "机动车违法查询");
            intent.putExtra("path", "");
            context.startActivity(intent);
            break;
        // This case sits before jiashizheng although the fields are declared the other way round;
        // switch matching does not depend on case order.
        case R.id.etc:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "ETC办理");
            intent.putExtra("path", "");
            context.startActivity(intent);
            break;
        case R.id.jiashizheng:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "驾驶证信息查询");
            // The path is an absolute http address handed to WebViewActivity unchanged; the name
            // is the label passed alongside it.
            intent.putExtra("path",
                    "http://app1.henanga.gov.cn/jmth5/queryTraffic/queryTrafficJszMsg");
            context.startActivity(intent);
            break;
        case R.id.qiche:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "汽车票");
            intent.putExtra("path", "http://hengshui.changtu.com/");
            context.startActivity(intent);
            break;
        case R.id.gaosu:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "高速通行费查询");
            intent.putExtra("path", "http://gstxfcx.yyhj.hnzwfw.gov.cn/gaosu.html");
            context.startActivity(intent);
            break;
        case R.id.hangban:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "航班查询");
            intent.putExtra("path", "");
            context.startActivity(intent);
            break;
        case R.id.chaoxi:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "潮汐查询");
            intent.putExtra("path", "");
            context.startActivity(intent);
            break;
        case R.id.kongqi:
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("name", "空气水质查询");
            intent.putExtra("path", "");
            context.startActivity(intent);
            break;
        // Ids without a case fall through here and do nothing, so the Intent built above is
        // dropped.
        default:
            break;
        }

    }

    /**
     * Failures and errors are ignored, so this screen shows nothing when a request fails.
     */
    @Override
    protected void onRequestFailed(ApiRequest request, ApiResponse response) {

    }

    @Override
    protected void onRequestError(ApiRequest request, int state) {

    }

    /**
     * Empty because every entry and its extras are fixed in onClick, so nothing has to be loaded
     * before the screen is shown.
     */
    @Override
    protected void initData() {

    }

}
