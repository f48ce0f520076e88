/*
 * Drives phone-number registration as a chain of requests handled in the request callbacks.
 * Tapping the code button checks the phone and asks for a code; on success the phone field is
 * locked, its text is kept in verifiedPhone and a resend countdown starts. Tapping register checks
 * the form and sends the code for checking. A successful check yields tempToken, which is sent
 * with the form fields in the register request, and success of that request closes the screen a
 * second later. tempToken and verifiedPhone carry state from one callback to the next.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.dialog.GenderDialog;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.ListResponse;
import mm.frame.util.ResourceCleaner;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private TextView agreementLink;
	private Button registerButton;
	Button getCodeButton;
	EditText phoneInput;
	private EditText codeInput, passwordInput;
	private EditText nameInput, addressInput;
	TextView selectorView;
	private CheckBox agreementCheckBox;
	private GenderDialog pickerDialog;
	/**
	 * Set from the check-code reply and passed to every register call; it is null until a code
	 * check succeeds.
	 */
	private String tempToken;
	private CountDownTimer countDownTimer;
	/**
	 * Also re-read from the phone field after a code check succeeds, just before register is sent.
	 */
	private String verifiedPhone;
	@Override 
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.get_code_btn:// 获取验证码
			String phone = phoneInput.getText().toString();
			// The pattern must match the whole string, so only exactly 11 digits pass: a 10-digit
			// number, or one with a space or plus sign, is refused before any request is made.
			if (isEmpty(phone) || !phone.matches("\\d{11}")) {
				ResourceCleaner.showToast(context, "手机号格式错误");
				return;
			}
			// The reply arrives in onRequestSuccess or onRequestFailed under randomcheckcode.
			getDelegate().sendRandomCode(phone);
			break;
		case R.id.register_btn:
			if (isEmpty(verifiedPhone)) {
				ResourceCleaner.showToast(context, "请先获取验证码");
				return;
			}
			String code = codeInput.getText().toString();
			if (isEmpty(code)) {
				ResourceCleaner.showToast(context, "请填写验证码");
				return;
			}
			if (isEmpty(verifiedPhone)) {
				ResourceCleaner.showToast(context, "请先获取验证码");
				return;
			}
			String password = passwordInput.getText().toString();
			if (isEmpty(password)) {
				ResourceCleaner.showToast(context, "请输入密码");
				return;
			}
			// Length is counted in chars: "12345" is refused and "123456" passes; no upper bound
			// or character rule is applied.
			if (password.length() < 6) {
				ResourceCleaner.showToast(context, "密码不能小于6位");
				return;
			}
			if (isEmpty(phoneInput.getText().toString())
					|| !phoneInput.getText().toString()
							.matches("\\d{11}")) {
				ResourceCleaner.showToast(context, "手机号格式错误");
				return;
			}
			String name = nameInput.getText().toString();
			// Gender is whatever text selectorView shows, set through the picker dialog, and it is
			// not checked, so an untouched selector sends its current text.
			String gender = selectorView.getText().toString();
			String address = addressInput.getText().toString();
			if (isEmpty(name)) {
				ResourceCleaner.showToast(context, "请填写您的姓名");
				return;
			}
			if (isEmpty(address)) {
				ResourceCleaner.showToast(context, "请填写您的联系地址");
				return;
			}
			if (!agreementCheckBox.isChecked()) {
				ResourceCleaner.showToast(context, "请同意注册协议");
				return;
			}
			// verifiedPhone is set only when the code request succeeds, where it takes the phone
			// field's text; the checks above stop a register tap before any code was requested.
			getDelegate()
					.checkCode(verifiedPhone, code);
			break;
		case R.id.agreement_et:// 弹出一个webview
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("path",
					"https://www.appeal-portal.example/webview/protocal.html");
			intent.putExtra("name", "注册协议");
			startActivity(intent);
			return;
		case R.id.type_tv:// 弹出dialog
			// The dialog is built on the first tap and reused for later taps.
			if (pickerDialog == null) {
				pickerDialog = new GenderDialog(context,
						new RegisterInputCallback(this));
			}
			pickerDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		phoneInput = (EditText) findViewById(R.id.phone_et);
		// The verification code field is the view with id confirm_pwd_et.
		codeInput = (EditText) findViewById(R.id.confirm_pwd_et);
		getCodeButton = (Button) findViewById(R.id.get_code_btn);
		passwordInput = (EditText) findViewById(R.id.pwd_et);
		registerButton = (Button) findViewById(R.id.register_btn);
		agreementCheckBox = (CheckBox) findViewById(R.id.agreement_cb);
		agreementLink = (TextView) findViewById(R.id.agreement_et);
		nameInput = (EditText) findViewById(R.id.name_et);
		addressInput = (EditText) findViewById(R.id.address_et);
		selectorView = (TextView) findViewById(R.id.type_tv);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		agreementLink.setOnClickListener(this);
		selectorView.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the views are already present if the base
		// class looks them up during its own onCreate.
		setContentView(R.layout.activity_register);
		super.onCreate(savedInstanceState);
		// 120000 ms in total with a 1000 ms interval gives about 120 ticks; the timer is only
		// started by a successful code request, not here.
		countDownTimer = new RegisterCountDownTimer(this, 1000 * 120, 1000);// 倒数计时器
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it does not keep calling back into a destroyed activity.
		countDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onRequestStart(ApiRequest request) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case randomcheckcode:
			// Only the code and check requests show a progress dialog; onRequestFinish closes it
			// after every request.
			showProgressDialog("获取验证码", false);
			break;
		case checkcode:
			showProgressDialog("正在验证", false);
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int errorCode) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case register:
			ResourceCleaner.showToast(context, "注册失败");
			break;
		// An error on qdenable still goes on to register, using the current form text and whatever
		// tempToken holds.
		case qdenable:
			String password = passwordInput.getText().toString();
			String name = nameInput.getText().toString();
			String gender = selectorView.getText().toString();
			String address = addressInput.getText().toString();
			getDelegate().register(tempToken,
					verifiedPhone, password, name, gender, address);
			break;
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse result) {
		try {
			ApiEndpoint endpoint = request.getApi();
			switch (endpoint) {
			case randomcheckcode:
				// Starting the timer here ties the countdown to a code that was actually sent, not
				// to the tap.
				countDownTimer.start();
				ResourceCleaner.showToast(context, "验证码获取成功");
				// Locking the field keeps the phone number from changing after the code was sent
				// to it.
				phoneInput.setEnabled(false);
				verifiedPhone = phoneInput.getText().toString();
				break;
			case validateuser:
				ResourceCleaner.showToast(context, "手机号已经注册过了");
				break;
			case checkcode:
				// The reply is cast to a list response and the temp_token of its first element is
				// read; a missing key throws JSONException, caught below, and register is then
				// never sent.
				ListResponse listResult = (ListResponse) result;
				JSONObject resultObject = (JSONObject) listResult.getList()
						.get(0);
				tempToken = resultObject.getString("temp_token");
				String pwd = passwordInput.getText().toString();
				String nameText = nameInput.getText().toString();
				String genderText = selectorView.getText().toString();
				String addressText = addressInput.getText().toString();
				verifiedPhone = phoneInput.getText().toString();
				getDelegate().register(tempToken,
						verifiedPhone, pwd, nameText, genderText, addressText);
				break;
			case register:
				ResourceCleaner.showToast(context, "注册成功");
				// Finishing waits 1000 ms through a runnable posted on the back button's view, so
				// the success toast shows before the screen closes.
				backButton.postDelayed(new RegisterFinishRunnable(this),1000);
				break;
			case qdenable:
				String password = passwordInput.getText().toString();
				String name = nameInput.getText().toString();
				String gender = selectorView.getText().toString();
				String address = addressInput.getText().toString();
				getDelegate().register(tempToken,
						verifiedPhone, password, name, gender, address);
				break;
			}
		} catch (JSONException e) {
			// Only the check-code branch parses JSON; on failure the trace is printed and nothing
			// else happens.
			e.printStackTrace();
		}
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
		// Runs for every request and closes the dialog opened in onRequestStart.
		cancelProgressDialog();
	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse result) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case qdenable:
			ResourceCleaner.showToast(context, "请求失败");
			break;
		case register:
			// Failures reported by the server show the message carried in the response.
			ResourceCleaner.showToast(context, result.getMessage());
			break;
		case randomcheckcode:
			ResourceCleaner.showToast(context, result.getMessage());
			break;
		case checkcode:
			ResourceCleaner.showToast(context, result.getMessage());
			break;
		case validateuser:
			// A failed validateuser request is followed by a code request for the phone read from
			// that request's parameters.
			String phone = request.getParams().get("");
			getDelegate().sendRandomCode(phone);
			break;
		}
	}
}
