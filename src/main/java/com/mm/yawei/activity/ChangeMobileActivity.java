/*
 * Runs the change-mobile-number screen as a chain of server requests, where each reply drives the
 * next step. The send button checks the typed number and calls validateUser. A failed validateuser
 * reply leads to sendRandomCode, while a successful one reports the number as taken. A successful
 * randomcheckcode reply starts the countdown and records the typed number in mobileNumber. The
 * confirm button sends that number and the typed code to checkCode, whose reply supplies a
 * temp_token for changeMobile. Once changemobile succeeds, the profile and the saved "username"
 * preference both take the new number.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.R;
import com.mm.yawei.model.User;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.ListResponse;
import mm.frame.util.PreferenceUtils;
import mm.frame.util.ResourceCleaner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号
 */
public class ChangeMobileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in onCreate with a 120000 ms span and 1000 ms ticks, started when a code is sent and
     * cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    // 顶部栏的控件
    private View containerView;
    private ImageView backButton;
    private TextView headerText;

    private EditText mobileInput; // 输入新手机号的输入框
    private EditText codeInput; // 验证码输入框
    Button sendCodeButton; // 发送验证码按钮
    private Button confirmButton; // 确定按钮

    /**
     * Set only when a randomcheckcode reply succeeds, from the input's text at that moment;
     * checkCode and changeMobile get this value, not whatever the input holds later.
     */
    private String mobileNumber; // 手机号
    /**
     * The temp_token read from the checkcode reply and passed straight to changeMobile.
     */
    private String tempToken;

    /**
     * Whatever dialog is shown here is dismissed in onRequestFinish; validateuser and any other
     * endpoint show no dialog.
     */
    @Override
    protected void onRequestStart(ApiRequest request) {
        ApiEndpoint endpoint = request.getApi();
        switch (endpoint) {
            case randomcheckcode:
                showProgressDialog("获取验证码", false);
                break;
            case checkcode:
                showProgressDialog("正在验证", false);
                break;
            case changemobile:
                showProgressDialog("正在修改手机号", false);
                break;
        }
    }

    /**
     * Endpoints other than these three, validateuser included, show no message on this error path.
     */
    @Override
    protected void onRequestError(ApiRequest request, int statusCode) {
        ApiEndpoint endpoint = request.getApi();
        switch (endpoint) {
            case randomcheckcode:
                ResourceCleaner.showToast(context, "发送验证码失败");
                break;
            case checkcode:
                ResourceCleaner.showToast(context, "验证验证码失败");
                break;
            case changemobile:
                ResourceCleaner.showToast(context, "修改手机失败");
                break;
        }
    }

    @Override
    protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
        ApiEndpoint endpoint = request.getApi();
        switch (endpoint) {
            case randomcheckcode:
                // 获取验证码成功

                // 更新 发送验证码按钮
                countDownTimer.start();
                ResourceCleaner.showToast(context, "验证码获取成功");
                // 获取手机号
                mobileNumber = mobileInput.getText().toString();

                break;
            case checkcode:
                // 验证码校验成功, 用临时令牌修改手机号
                ListResponse dataResponse = (ListResponse) response;
                try {
                    // The reply is read as a list whose first element is a JSONObject; a missing
                    // temp_token throws JSONException, which is only printed, so changeMobile is
                    // not sent.
                    JSONObject jsonObject = (JSONObject) dataResponse.getList().get(0);
                    tempToken = jsonObject.getString("temp_token");

                    User user = BaseApplication.getInstance().getUserProfile();
                    // With no user profile, nothing is sent and no message is shown.
                    if (user != null){
                        getDelegate().changeMobile(tempToken, user.getId(), mobileNumber);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case changemobile:
                ResourceCleaner.showToast(context, "修改手机号成功");
                // The new number is read back from the request's "new_moile" parameter rather than
                // from mobileNumber.
                String newMobile = request.getParams().get("new_moile");
                // 修改用户的数据保存的手机号
                BaseApplication.getInstance().getUserProfile().setMobile(newMobile);
                //保存到偏好设置
                PreferenceUtils.save(context, "username", newMobile);

                // The 1000 ms delay leaves the success toast visible before
                // ChangeMobileFinishRunnable runs; backButton only serves as the view that posts
                // it.
                backButton.postDelayed(new ChangeMobileFinishRunnable(this), 1000);
                break;
            // A successful validateuser reply means the number is already registered, so no code
            // is requested.
            case validateuser:
                ResourceCleaner.showToast(context, "手机号已经注册过了");
                break;
        }
    }

    /**
     * Dismisses the dialog that onRequestStart showed once a request ends.
     */
    @Override
    protected void onRequestFinish(ApiRequest request) {
        cancelProgressDialog();
    }

    @Override
    protected void onRequestFailed(ApiRequest request, ApiResponse response) {
        ApiEndpoint endpoint = request.getApi();
        switch (endpoint) {
            case randomcheckcode:
                ResourceCleaner.showToast(context, response.getMessage());
                break;
            case checkcode:
                ResourceCleaner.showToast(context, response.getMessage());
                break;
            case changemobile:
                ResourceCleaner.showToast(context, response.getMessage());
                break;
            case register:
                ResourceCleaner.showToast(context, response.getMessage());
                break;
            // 当用户输入完成之后服务器会返回该用户是不是已经注册
            case validateuser:
                // Reads the number back from the validateuser request's parameters and asks for a
                // code; the countdown and mobileNumber wait for the randomcheckcode reply.
                String mobile = request.getParams().get("");
                getDelegate().sendRandomCode(mobile);
                break;
        }
    }

    @Override
    protected void initViews() {
        containerView = findViewById(R.id.container);

        // 顶部栏的控件
        backButton = (ImageView) findViewById(R.id.back_button);
        headerText = (TextView) findViewById(R.id.title_text);

        mobileInput = (EditText) findViewById(R.id.mobile_input);
        codeInput = (EditText) findViewById(R.id.code_input);
        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        confirmButton = (Button) findViewById(R.id.confirm_button);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // 返回按钮
                this.finish();
                break;
            case R.id.send_code_button:
                // 发送验证码按钮
                String mobile = mobileInput.getText().toString();
                // Only exactly eleven ASCII digits pass: "12345678901" is accepted, while
                // "1234567890" (ten digits) or any text with a leading "+" is rejected.
                if (isEmpty(mobile) || !mobile.matches("\\d{11}")) {
                    ResourceCleaner.showToast(context, "手机号格式错误");
                    return;
                }
                // No code is requested here. The validateuser reply decides whether sendRandomCode
                // follows.
                getDelegate().validateUser(mobile);
                break;
            // mobileNumber stays empty until a randomcheckcode reply succeeds, which is why the
            // first check asks the user to get a code.
            case R.id.confirm_button:
                // 验证用户的验证码
                if (isEmpty(mobileNumber)) {
                    ResourceCleaner.showToast(context, "请先获取验证码");
                    return;
                }
                if (isEmpty(codeInput.getText().toString())) {
                    ResourceCleaner.showToast(context, "请填写验证码");
                    return;
                }

                // 校验验证码
                getDelegate().checkCode(mobileNumber, codeInput.getText().toString());
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // 切换整个的容器
        setContentView(R.layout.change_mobile_container);
        super.onCreate(savedInstanceState);

        // 120000 ms in 1000 ms steps gives 120 ticks, about two minutes.
        countDownTimer = new ChangeMobileCountdown(this, 120000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from firing callbacks after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
