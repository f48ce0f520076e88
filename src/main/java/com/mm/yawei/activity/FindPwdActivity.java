/*
 * Runs the password-reset screen as a chain of requests. Tapping the get-code button checks the
 * phone format, calls validateUser, and on success requests a verification code. When the code is
 * sent, the phone field is locked, the number is stored and a countdown starts. Submit then calls
 * resetPassword with that stored number, the typed code and the new password. Every request opens
 * a progress dialog in onRequestStart that onRequestFinish closes.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.util.ResourceCleaner;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	EditText phoneInput;
	private EditText codeInput;
	Button getCodeButton;
	private EditText passwordInput;
	private Button submitButton;
	/**
	 * Created in onCreate with 120000 ms total and 1000 ms ticks (120 ticks); it is started only
	 * after a code is sent and cancelled in onDestroy.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Set only when a code request succeeds; submit is refused while it is empty, so a reset
	 * always uses the number the code went to.
	 */
	private String verifiedPhone;

	@Override
	protected void onRequestStart(ApiRequest request) {

		switch (request.getApi()) {
		case randomcheckcode:
			showProgressDialog("获取验证码", false);
			break;
		case checkcode:
			showProgressDialog("正在验证", false);
			break;
		case resetpassword:
			showProgressDialog("正在重置密码", false);
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int errNo) {

		switch (request.getApi()) {
		case randomcheckcode:
			ResourceCleaner.showToast(context, "获取验证码失败");
			break;
		case validateuser:
			ResourceCleaner.showToast(context, "该手机号没有注册");
			break;
		case resetpassword:
			ResourceCleaner.showToast(context, "重置密码失败");
			break;
		}

	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse response) {

		switch (request.getApi()) {
		case randomcheckcode:
			// Disabling phoneInput here keeps verifiedPhone equal to the number the code was
			// actually sent to, since the field can no longer be edited.
			countDownTimer.start();
			ResourceCleaner.showToast(context, "验证码获取成功");
			phoneInput.setEnabled(false);
			verifiedPhone = phoneInput.getText().toString();
			break;
		case validateuser:
			// A registered number leads straight to the code request, so one tap chains
			// validateUser into sendRandomCode.
			String phone = request.getParams().get("");
			getDelegate().sendRandomCode(phone);
			break;
		case resetpassword:
			ResourceCleaner.showToast(context, "密码重置成功");
			// Finishing waits 1000 ms so the success toast appears before the screen closes.
			backButton.postDelayed(new FindPwdFinishRunnable(this), 1000);
			break;
		}
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
		// Runs after every request regardless of endpoint, closing the dialog that onRequestStart
		// opened.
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
		case validateuser:
			ResourceCleaner.showToast(context, "该手机号没有注册");
			break;
		case resetpassword:
			ResourceCleaner.showToast(context, response.getMessage());
			break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_verifycode);
		getCodeButton = (Button) findViewById(R.id.btn_get_verify_code);
		passwordInput = (EditText) findViewById(R.id.et_password);
		submitButton = (Button) findViewById(R.id.btn_submit);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_submit:
			// 检查手机号，验证码，密码是否填写
			if (isEmpty(verifiedPhone)) {
				ResourceCleaner.showToast(context, "请先验证手机号");
				return;
			}
			String code = codeInput.getText().toString();
			if (isEmpty(code)) {
				ResourceCleaner.showToast(context, "请填写验证码");
				return;
			}
			if (isEmpty(verifiedPhone)) {
				ResourceCleaner.showToast(context, "请先验证手机号");
				return;
			}
			String password = passwordInput.getText().toString();
			if (isEmpty(password)) {
				ResourceCleaner.showToast(context, "请输入密码");
				return;
			}
			// Passes the stored verifiedPhone rather than the current phoneInput text.
			getDelegate().resetPassword(code, verifiedPhone, password);
			break;
		case R.id.btn_get_verify_code:
			// 验证手机号的格式，验证是否已经注册，获得验证码，倒计时
			String phone = phoneInput.getText().toString();
			// Only exactly eleven digits pass, for example 13800000000; ten or twelve digits or
			// any non-digit shows the format toast and sends nothing.
			if (!isEmpty(phone) && phone.matches("\\d{11}")) {
				getDelegate().validateUser(phone);
			} else {
				ResourceCleaner.showToast(context, "手机号格式错误");
			}
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle saveInstance) {
		// The layout is set before super.onCreate so the view lookups in initViews, run during it,
		// find this layout's views.
		setContentView(R.layout.au_find_pwd);
		super.onCreate(saveInstance);
		countDownTimer = new ResetPasswordCountdown(this, 120000, 1000);
	}

	@Override
	protected void onDestroy() {
		countDownTimer.cancel();
		super.onDestroy();
	}

}
