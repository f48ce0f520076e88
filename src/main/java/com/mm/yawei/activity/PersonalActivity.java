/*
 * Personal-center screen with four entries: back closes it, three others open the user-info,
 * password and mobile-change activities, and logout opens a confirmation dialog. The request
 * callbacks act only on the logout endpoint. Start shows a progress dialog, and error and failure
 * show a toast. Success clears the in-memory user profile, the UserDao store and the saved
 * username and password preferences, then closes the screen. onRequestFinish closes the progress
 * dialog for any request.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.database.UserDao;
import com.mm.yawei.model.User;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.dialog.ConfirmDialogBuilder;
import mm.frame.extend.response.ApiResponse;
import mm.frame.util.PreferenceUtils;
import mm.frame.util.ResourceCleaner;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {
	private View rootView;

	private ImageView backButton;
	private TextView headerText;
	private TextView userInfoItem;
	private TextView updatePasswordItem;
	private TextView changeMobileItem;
	private Button logoutButton;

	User userInfo;

	@Override
	protected void onRequestStart(ApiRequest request) {
		// Only logout shows a progress dialog. onRequestFinish closes the dialog for every request
		// type.
		ApiEndpoint type = request.getApi();
		switch (type) {
		case logout:
			showProgressDialog("正在退出登录");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int errorType) {
		ApiEndpoint type = request.getApi();
		switch (type) {
		case logout:
			ResourceCleaner.showToast(context, "退出登录失败");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
		ApiEndpoint type = request.getApi();
		switch (type) {
		case logout:
			ResourceCleaner.showToast(context, "已退出登录");
			// forget the logged-in user and the saved credentials
			getApp().setUserProfile(null);
			new UserDao(context).clear();
			// The credentials are blanked by overwriting the keys with empty strings rather than
			// by removing them.
			PreferenceUtils.save(context, "username", "");
			PreferenceUtils.save(context, "password", "");
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
		cancelProgressDialog();
	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse response) {
		ApiEndpoint type = request.getApi();
		switch (type) {
		case logout:
			ResourceCleaner.showToast(context, response.getMessage());
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		rootView = findViewById(R.id.root_view);
		backButton = (ImageView) findViewById(R.id.personal_back);
		headerText = (TextView) findViewById(R.id.header_text);
		userInfoItem = (TextView) findViewById(R.id.user_info_item);
		updatePasswordItem = (TextView) findViewById(R.id.update_password_item);
		changeMobileItem = (TextView) findViewById(R.id.change_mobile_item);
		logoutButton = (Button) findViewById(R.id.logout_button);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		userInfoItem.setOnClickListener(this);
		changeMobileItem.setOnClickListener(this);
		updatePasswordItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// These are independent ifs, but each compares by identity against one view, so one click
		// matches at most one branch.
		if (v == backButton) {
			finish();
		}
		if (v == userInfoItem) {
			startActivity(new Intent(context, UserinfoActivity.class));
		}
		if (v == updatePasswordItem) {
			startActivity(new Intent(context, UpdatePwdActivity.class));
		}
		if (v == changeMobileItem) {
			startActivity(new Intent(context, ChangeMobileActivity.class));
		}
		if (v == logoutButton) {
			// Logout is not sent from here. The dialog's listener, a PersonalCallback built with
			// this activity, handles the user's choice.
			ConfirmDialogBuilder logoutDialog = new ConfirmDialogBuilder(context);
			logoutDialog.setMessage("确定要退出吗？");
			logoutDialog.setConfirmText("退出");
			logoutDialog.setCancelText("取消");
			logoutDialog.setListener(new PersonalCallback(this));
			logoutDialog.show();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal);
		super.onCreate(savedInstanceState);
		// The profile is read once at creation, so a later change to the app's profile does not
		// update this field.
		userInfo = getApp().getUserProfile();
	}
}
