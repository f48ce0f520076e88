/*
 * Lets the signed-in user change their password: onClick checks the three inputs and calls
 * modifyPassword on the delegate, and the request callbacks react only to the modifypassword
 * endpoint. A progress dialog is shown when that request starts and cancelled when any request
 * finishes. On success the new password is stored and the screen closes a second later. A failed
 * call shows the server's message, and a request error shows a fixed toast.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.User;

import com.mm.yawei.ApiRequest;
import mm.frame.extend.response.ApiResponse;
import mm.frame.util.PreferenceUtils;
import mm.frame.util.ResourceCleaner;

public class UpdatePwdActivity extends BaseActivity implements OnClickListener {
	private ImageView backButton;
	private EditText oldPasswordInput,newPasswordInput,confirmPasswordInput;
	private Button submitButton;
	private User userInfo;	
	
	@Override
	protected void onRequestStart(ApiRequest request) {
		
		// The endpoint is cast to ApiEndpoint; other endpoints fall to default and do nothing, so
		// the dialog appears only for the password change.
		switch((ApiEndpoint) request.getEndpoint()){
		case modifypassword:
			showProgressDialog("操作中");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int error) {
		switch((ApiEndpoint) request.getEndpoint()){
		case modifypassword:
			ResourceCleaner.showToast(context, "修改密码失败");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse result) {	
		switch((ApiEndpoint) request.getEndpoint()){
		case modifypassword:
			ResourceCleaner.showToast(context, "修改成功");
			// The saved login takes the new password, so the next start logs in with it.
			PreferenceUtils.save(context, "password", request.getParams().get("new_password"));
			// Posting through a view runs the Runnable on the UI thread, so the screen closes 1000
			// ms later rather than at once.
			backButton.postDelayed(new Runnable(){
				@Override
				public void run() {
					UpdatePwdActivity.this.finish();
				}
				
			},1000L);
			break;
		default:
			break;
		}	
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
		// This is not filtered by endpoint, so every finished request dismisses the dialog.
		cancelProgressDialog();
	}

	/**
	 * This gets the server's response and its message, while onRequestError gets only an error
	 * code.
	 */
	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse result) {
		switch((ApiEndpoint) request.getEndpoint()){
		case modifypassword:
			ResourceCleaner.showToast(context, result.getMessage());
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		backButton=(ImageView) findViewById(R.id.back_button);
		oldPasswordInput=(EditText) findViewById(R.id.old_password);
		newPasswordInput=(EditText) findViewById(R.id.new_password);
		confirmPasswordInput=(EditText)findViewById(R.id.confirm_password);
		submitButton=(Button) findViewById(R.id.update);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_button:
			finish();		
			break;
		case R.id.update:
			String oldPassword=oldPasswordInput.getText().toString();
			String newPassword=newPasswordInput.getText().toString();
			String confirmPassword=confirmPasswordInput.getText().toString();
			// Checks run in order: old, new, confirmation, then match. The first failure shows a
			// toast and returns, so modifyPassword is called only when all pass.
			if(isEmpty(oldPassword)){
				ResourceCleaner.showToast(context, "请输入旧密码");
				return;
			}
			if(isEmpty(newPassword)){
				ResourceCleaner.showToast(context, "请输入新密码");
				return;
			}
			if(isEmpty(confirmPassword)){
				ResourceCleaner.showToast(context, "请确认旧密码");
				return;
			}
			// Only the new password and the confirmation are compared; the old password is only
			// checked for presence before being sent.
			if(!newPassword.equals(confirmPassword)){
				ResourceCleaner.showToast(context, "两次密码不一致");
				return;
			}
			// userInfo is the profile read in onCreate and supplies the account id;
			// onRequestSuccess later reads the new password back from the request params under
			// new_password.
			getDelegate().modifyPassword(userInfo.getId(), oldPassword, newPassword);
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_password_update);
		super.onCreate(savedInstanceState);
		// Read once per creation; the submit path depends on it for the user id.
		userInfo=getApp().getUserProfile();
	}
}
