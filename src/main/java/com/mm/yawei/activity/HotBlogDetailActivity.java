/*
 * Shows the detail of one hot topic on a screen. initData reads the topic id from the intent extra
 * "hotpic_id", and onCreate uses it to ask the delegate for the topic detail. The delegate's
 * callbacks then drive the screen: a progress dialog opens when a request starts and closes when
 * it finishes, a failure shows a toast, and on success the first returned HotTopic is stored in
 * hotBlogDetail and written into the text views by bindDetail. Only the back button gets a
 * listener here, and it closes the screen.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.AppUtils;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.HotTopic;
import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.ListResponse;
import mm.frame.util.ResourceCleaner;

public class HotBlogDetailActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView titleText;

    public RelativeLayout headerLayout;

    public View emptyView;

    public RelativeLayout toolbarLayout;

    public ImageView avatarImage;
    public TextView blogTitle;
    public TextView blogSummary;
    public TextView publishTime;
    public TextView handlingUnit;
    public TextView followButton;

    public TextView sourceText;
    public TextView statusText;

    public EditText commentInput;
    public TextView submitButton;

    private String hotPicId;
    private HotTopic hotBlogDetail;

    /**
     * 绑定详情至视图显示
     */
    private void bindDetail(HotTopic detail) {
        // A null detail leaves every view with its layout text.
        if (detail != null) {
            blogTitle.setText(detail.getNickname());
            blogSummary.setText(detail.getReplyCount());
            // The raw date from the model is shown as relative time through
            // AppUtils.formatTimeAgo.
            publishTime.setText(AppUtils.formatTimeAgo(detail.getDate()));
            handlingUnit.setText("处理单位:" + detail.getReplyDepartment());
            sourceText.setText(detail.getQuestion());
            statusText.setText(detail.getContent());
            // A flag of "0" means the user does not follow the topic yet, so the button offers
            // "关注". Any other value, null included, gives "取消关注".
            if ("0".equals(detail.getFlagCare())) {
                followButton.setText("关注");
            } else {
                followButton.setText("取消关注");
            }
        }
    }

    @Override
    protected void onRequestStart(ApiRequest request) {
        ApiEndpoint endpoint = request.getApi();

        switch (endpoint) {
            case hottopicdetail:
                showProgressDialog("正在获取详情");
                break;
            case commentlist:
                // Only the first page, with page parameter "0", opens a dialog. Later pages, or a
                // missing page value where get returns null, load without one.
                if ("0".equals(request.getParams().get("page"))) {
                    showProgressDialog("获取评论列表");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestError(ApiRequest request, int errorCode) {
        ApiEndpoint endpoint = request.getApi();

        switch (endpoint) {
            case hottopicdetail:
                // These toasts cover errors that come with an error code. Server failures carrying
                // a message go through onRequestFailed.
                ResourceCleaner.showToast(context, "获取话题信息失败");
                break;
            case commentlist:
                ResourceCleaner.showToast(context, "获取评论列表");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
        ApiEndpoint endpoint = request.getApi();

        switch (endpoint) {
            case hottopicdetail:
                // The detail arrives as a ListResponse, and only its first element is used. The
                // response must hold at least one item.
                hotBlogDetail = (HotTopic) ((ListResponse) response).getList().get(0);
                bindDetail(hotBlogDetail);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestFinish(ApiRequest request) {
        // This runs after every request, including comment pages that opened no dialog.
        cancelProgressDialog();
    }

    @Override
    protected void onRequestFailed(ApiRequest request, ApiResponse response) {
        // The message comes from the server's failed response, so its wording is not set here.
        ResourceCleaner.showToast(context, response.getMessage());
    }

    @Override
    protected void initViews() {
        // Each lookup depends on setContentView having run in onCreate first. Otherwise
        // findViewById returns null and the later casts and setText calls fail.
        backButton = (ImageView) findViewById(R.id.ab_back);
        titleText = (TextView) findViewById(R.id.ab_title);

        headerLayout = (RelativeLayout) findViewById(R.id.hotline_container);
        toolbarLayout = (RelativeLayout) findViewById(R.id.ab_container);
        emptyView = findViewById(R.id.listview_empty);

        backButton = (ImageView) findViewById(R.id.ab_back);
        titleText = (TextView) findViewById(R.id.ab_title);

        avatarImage = (ImageView) findViewById(R.id.hotblogdetail_avatar);
        blogTitle = (TextView) findViewById(R.id.hotblogdetail_title);
        blogSummary = (TextView) findViewById(R.id.hotblogdetail_excerpt);
        publishTime = (TextView) findViewById(R.id.hotblogdetail_time);
        handlingUnit = (TextView) findViewById(R.id.hotblogdetail_handlingunit);
        followButton = (TextView) findViewById(R.id.hotblogdetail_btn_watch);

        sourceText = (TextView) findViewById(R.id.hotblogdetail_source);
        statusText = (TextView) findViewById(R.id.hotblogdetail_sttext);
        commentInput = (EditText) findViewById(R.id.hotblogdetail_commentinput);
        submitButton = (TextView) findViewById(R.id.hotblogdetail_subbtn);
    }

    @Override
    protected void initData() {
        // This is null when the extra is absent. onCreate then skips the detail request.
        hotPicId = getIntent().getStringExtra("hotpic_id");
    }

    @Override
    protected void initListeners() {
        // The follow and submit views get no listener here, and onClick reacts only to the back
        // button.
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
        // The layout goes in before super.onCreate because the lookups in initViews need it.
        // titleText and hotPicId are only set in initViews and initData, and both are read
        // right after this call.
        setContentView(R.layout.activity_hotblog_detail);

        super.onCreate(savedInstanceState);

        titleText.setText("热门话题");
        // With no id, no request is made and the screen keeps its layout defaults.
        if (!isEmpty(hotPicId)) {
            // When a user profile exists its id goes with the request. Otherwise an empty string
            // is sent in its place.
            if (getApp().getUserProfile() != null) {
                getDelegate().getHotTopicDetail(hotPicId, getApp().getUserProfile().getId());
            } else {
                getDelegate().getHotTopicDetail(hotPicId, "");
            }
        }
    }
}
