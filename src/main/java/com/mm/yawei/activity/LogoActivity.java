/*
 * Shows a full-screen logo with a fade-out animation, then sends the user to MainActivity either
 * directly or after an automatic login. The animation listener is handed this activity. Request
 * results come back through the onRequest* callbacks and are dispatched on the ApiEndpoint of each
 * request. An INIT success stores the AppConfig on the application object and calls tryAutoLogin.
 * That method chooses between a saved username/password login, a third-party save, or going
 * straight to MainActivity. Login errors and failures also end in MainActivity, so startup does
 * not stop on a login problem.
 */
package com.mm.yawei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.BaseMActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.AppConfig;
import com.mm.yawei.model.User;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.SessionUtil;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.ListResponse;
import mm.frame.util.PreferenceUtils;
import mm.frame.util.ResourceCleaner;

public class LogoActivity extends BaseMActivity {

	private ImageView logoImage;
	/**
	 * Set only by a successful INIT response; checkInitAndLogin uses its null state to decide
	 * between logging in and showing the failure dialog.
	 */
	private AppConfig initInfo;

	private void playLogoAnimation() {
		Animation anim = AnimationUtils.loadAnimation(LogoActivity.this, R.anim.logo_fade_out);
		// The listener gets this activity so it can call back into it once the fade-out ends.
		anim.setAnimationListener(new LogoAnimationListener(this));
		logoImage.startAnimation(anim);
	}

	private void tryAutoLogin() {
		// Decision order: when auto-login is on and both saved credentials are non-empty, a client
		// login is sent. Otherwise, if the third-party flag is set, thirdSave is sent. In every
		// other case the user goes straight to MainActivity.
		if (isAutoLoginEnabled()) {
			String username = PreferenceUtils.get(LogoActivity.this, "username");
			String password = PreferenceUtils.get(LogoActivity.this, "password");
			if (!isEmpty(username) && !isEmpty(password)) {
				getDelegate().clientLogin(username, password);
			} else if (SessionUtil.isThirdLogin(context)) {
				getDelegate().thirdSave();
			} else {
				goToMain();
			}
		} else {
			goToMain();
		}
	}

	private boolean isAutoLoginEnabled() {
		String val = PreferenceUtils.get(context, "autoLogin");
		// Only the exact stored value "no" turns auto-login off; any other value, including null,
		// counts as enabled.
		return !"no".equals(val);
	}

	private void checkInitAndLogin() {
		// Reached from an INIT failure; it proceeds only if an earlier INIT success already filled
		// initInfo, otherwise it shows the dialog and stays on this screen.
		if (initInfo != null) {
			tryAutoLogin();
		} else {
			showTextDialog("获取系统初始化信息失败啦\n请检查网络连接重试");
		}
	}

	private void goToMain() {
		startActivity(new Intent(LogoActivity.this, MainActivity.class));
		// Finishing here keeps back navigation from MainActivity from returning to the logo
		// screen.
		finish();
	}

	@Override
	protected void onRequestStart(ApiRequest request) {
	}

	@Override
	protected void onRequestError(ApiRequest request, int error) {
		final ApiEndpoint resource = request.getApi();
		switch (resource) {
		case INIT:
			goToMain();
			break;
		// indexenable calls indexEnable again on error, the same call it makes on success.
		case indexenable:
			getDelegate().indexEnable();
			break;
		case THIRD_SAVE:
			goToMain();
			break;
		case CLIENT_LOGIN:
			goToMain();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse data) {
		final ApiEndpoint resource = request.getApi();
		switch (resource) {
		case CLIENT_LOGIN:
			ResourceCleaner.showToast(context, "登录成功");
			// Expects the response list to hold at least one User; an empty list would throw here.
			User user = (User) ((ListResponse) data).getList().get(0);
			getApp().setUserProfile(user);
			// The credentials are read back from the request parameters and saved, so the next
			// launch can auto-login with them.
			String username = request.getParams().get("username");
			String password = request.getParams().get("password");
			PreferenceUtils.save(context, "username", username);
			PreferenceUtils.save(context, "password", password);
			// Unlike goToMain, this clears the whole activity stack before opening MainActivity.
			mm.frame.ActivityStack.finishAll();
			startActivity(new Intent(context, MainActivity.class));
			break;

		case indexenable:
			getDelegate().indexEnable();
			break;
		case THIRD_SAVE:
			showTextDialog("登录成功");
			ResourceCleaner.showToast(context, "登录成功");

			User thirdUser = (User) ((ListResponse) data).getList().get(0);
			getApp().setUserProfile(thirdUser);
			String thirdUsername = request.getParams().get("username");
			String thirdPassword = request.getParams().get("password");
			// Setting this flag makes a later tryAutoLogin pick thirdSave whenever the saved
			// username or password is empty.
			SessionUtil.setThirdLogin(context, true);

			PreferenceUtils.save(context, "username", thirdUsername);
			PreferenceUtils.save(context, "password", thirdPassword);
			mm.frame.ActivityStack.finishAll();
			startActivity(new Intent(context, MainActivity.class));
			break;
		case INIT:
			initInfo = (AppConfig) ((ListResponse) data).getList().get(0);
			getApp().setAppConfig(initInfo);
			tryAutoLogin();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onRequestFinish(ApiRequest request) {

	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse data) {
		final ApiEndpoint resource = request.getApi();
		switch (resource) {
		case INIT:
			checkInitAndLogin();
			break;

		case THIRD_SAVE:
			goToMain();
			break;
		case CLIENT_LOGIN:
			goToMain();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		logoImage = (ImageView) findViewById(R.id.logo_img);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, because logoImage, looked up in initViews, is
		// used right after super.onCreate returns.
		setContentView(R.layout.activity_logo);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		playLogoAnimation();
	}
}
