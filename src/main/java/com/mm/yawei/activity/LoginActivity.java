/*
 * Validates a phone number and password, sends a CLIENT_LOGIN request through
 * getDelegate().clientLogin, and on success stores the returned User and the credentials before
 * switching to MainActivity. The callbacks also handle THIRD_SAVE responses, which take the same
 * path and additionally set the third-party login flag in SessionUtil. A progress dialog opens
 * when either request starts and is closed in onRequestFinish. Text links lead to FindPwdActivity
 * and RegisterActivity.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.User;

import mm.frame.ActivityStack;
import com.mm.yawei.ApiRequest;
import mm.frame.extend.SessionUtil;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.ListResponse;
import mm.frame.util.PreferenceUtils;
import mm.frame.util.ResourceCleaner;

/**
 * 用户登录
 * 
 */
public class LoginActivity extends BaseActivity implements OnClickListener {

	// Resources
	// ------------------------------------------------------------------------------------------------

	private ImageView backButton;

	private TextView titleView;

	private EditText phoneInput;

	private EditText passwordInput;

	private Button loginButton;

	private TextView forgotPasswordView;

	private TextView registerView;

	// Life Cycle
	// ------------------------------------------------------------------------------------------------

	@Override
	protected void onRequestStart(ApiRequest request) {
		switch (request.getApi()) {
		case CLIENT_LOGIN:
			showProgressDialog("登录中...");
			break;
		case THIRD_SAVE:
			showProgressDialog("登录中...");
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int statusCode) {
		// Only a transport error on CLIENT_LOGIN shows a dialog; a THIRD_SAVE error gets no
		// message here.
		switch (request.getApi()) {
		case CLIENT_LOGIN:
			showTextDialog("登录失败");
			break;
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse response) {

		ListResponse listResponse = null;
		String username = "";
		String password = "";
		String msg = "";

		switch (request.getApi()) {
		case CLIENT_LOGIN:
			msg = "登录成功";
			ResourceCleaner.showToast(context, msg);
			listResponse = (ListResponse) response;
			// The response list must hold at least one entry; the first is taken as the logged-in
			// user and stored as the app's user profile.
			User user = (User) listResponse.getList().get(0);
			getApp().setUserProfile(user);
			// Credentials are read from the request parameters, not the input fields, so what is
			// saved is exactly what was sent with the accepted request.
			username = request.getParams().get("username");
			password = request.getParams().get("password");
			PreferenceUtils.save(context, "username", username);
			PreferenceUtils.save(context, "password", password);

			// Profile and credentials are stored before finishAll and the MainActivity start, so
			// they are already in place when the next screen opens.
			ActivityStack.finishAll();
			startActivity(new Intent(context, MainActivity.class));
			break;
		case THIRD_SAVE:
			showTextDialog("登录成功");
			msg = "登录成功";
			ResourceCleaner.showToast(context, msg);
			listResponse = (ListResponse) response;
			User thirdUser = (User) listResponse.getList().get(0);
			getApp().setUserProfile(thirdUser);
			username = request.getParams().get("username");
			password = request.getParams().get("password");
			// Differs from CLIENT_LOGIN only in the extra success dialog and this flag, which
			// marks the session as a third-party login.
			SessionUtil.setThirdLogin(context, true);
			PreferenceUtils.save(context, "username", username);
			PreferenceUtils.save(context, "password", password);

			ActivityStack.finishAll();
			startActivity(new Intent(context, MainActivity.class));
			break;
		}
	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse response) {
		switch (request.getApi()) {
		case CLIENT_LOGIN:
			ResourceCleaner.showToast(context, response.getMessage());
			break;
		case THIRD_SAVE:
			ResourceCleaner.showToast(context, response.getMessage());
			break;
		}
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
		cancelProgressDialog();
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.login_back_button);
		titleView = (TextView) findViewById(R.id.title_text);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		passwordInput = (EditText) findViewById(R.id.password_input);

		loginButton = (Button) findViewById(R.id.login_button);
		forgotPasswordView = (TextView) findViewById(R.id.forgot_password);
		registerView = (TextView) findViewById(R.id.register);

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgotPasswordView.setOnClickListener(this);
		registerView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent is created up front and reused by the forgot-password and register branches;
		// the back and login branches ignore it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.login_back_button:
			finish();
			break;
		case R.id.login_button:
			String username = phoneInput.getText().toString();
			String password = passwordInput.getText().toString();
			// Checks run in order (empty phone, empty password, then format), so only the first
			// problem found is reported.
			if (isEmpty(username)) {
				ResourceCleaner.showToast(context, "请填写手机号");
				return;
			}
			if (isEmpty(password)) {
				ResourceCleaner.showToast(context, "请填写密码");
				return;
			}

			// matches requires the whole string to be exactly 11 digits: "12345678901" passes,
			// while "1234567890" (10 digits) or "+12345678901" fail.
			if (!username.matches("\\d{11}")) {
				ResourceCleaner.showToast(context, "请手机号格式不正确");
				return;
			}

			getDelegate().clientLogin(username, password);
			break;
		case R.id.forgot_password:
			intent.setClass(context, FindPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.register:
			intent.setClass(context, RegisterActivity.class);
			startActivity(intent);
			break;
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);

	}
}
