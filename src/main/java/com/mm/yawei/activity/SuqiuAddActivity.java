/*
 * Lets a user compose and submit an appeal with a title, content, area, type, category, contact
 * details, visibility, a notification choice and attached photos. onCreate shows a notice dialog,
 * prefills contact fields from the user profile and requests the category list that fills the
 * spinner. Submitting checks every field, maps the type label to a numeric code and calls
 * submitAppeal. On success, the returned id drives a chain of uploadAppealFile calls, one image at
 * a time from the head of imagePaths, before a delayed runnable is posted. Photos come back
 * through onActivityResult and are compressed in background tasks, and any files still listed are
 * deleted when the activity is destroyed.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.ApiRequest;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.adapter.SuqiuImageAdapter;
import com.mm.yawei.dialog.BottomDialog;
import com.mm.yawei.dialog.ConfirmDialog;
import com.mm.yawei.dialog.ListPopupWindow;
import com.mm.yawei.model.User;

import java.io.File;
import java.util.ArrayList;

import mm.frame.extend.PhotoPicker;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.ListResponse;
import mm.frame.util.ResourceCleaner;

public class SuqiuAddActivity extends BaseActivity implements View.OnClickListener {

	@Override
	@SuppressLint("NewApi")
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		submitButton = (Button) findViewById(R.id.btn_submit);
		titleInput = (EditText) findViewById(R.id.et_title);
		contentInput = (EditText) findViewById(R.id.et_content);
		countText = (TextView) findViewById(R.id.tv_address);
		cityText = (TextView) findViewById(R.id.tv_organ);
		typeText = (TextView) findViewById(R.id.tv_type);
		nameInput = (EditText) findViewById(R.id.et_name);
		spinnerLayout = (LinearLayout) findViewById(R.id.spinner_laout);
		categorySpinner = (Spinner) findViewById(R.id.spinner);
		addressInput = (EditText) findViewById(R.id.et_address);
		pickerLayout = (LinearLayout) findViewById(R.id.img_layout);
		publicRadioGroup = (RadioGroup) findViewById(R.id.rg_secret_or_public);
		optionRadioGroup = (RadioGroup) findViewById(R.id.rg_sms_select);
		imageGrid = (GridView) findViewById(R.id.img_grid);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		cityText.setOnClickListener(new SuqiuAddCityClickListener(this));
		typeText.setOnClickListener(new SuqiuAddTypeClickListener(this));
		publicRadioGroup.setOnCheckedChangeListener(new SuqiuAddRadioListener(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		pickerLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		spinnerLayout.setOnClickListener(this);
		findViewById(R.id.ll_by_map).setOnClickListener(this);
		contentInput.addTextChangedListener(new SuqiuAddTextWatcher(this));
	}

	/**
	 * Prefills name, phone and address from the stored profile; a null profile leaves the fields
	 * untouched, and an address that is null or the literal text "null" is skipped so that word
	 * never appears in the field.
	 */
	public void fillUserInfo() {
		userInfo = getApp().getUserProfile();
		if (userInfo != null) {
			nameInput.setText(userInfo.getNickname());
			phoneInput.setText(userInfo.getMobile());
			if (userInfo.getAddress() != null && !"null".equals(userInfo.getAddress())) {
				addressInput.setText(userInfo.getAddress());
			}
		}
	}

	public void showPicker() {
		// The popup is built once and reused; it is handed photoPicker and the same imagePaths
		// list object.
		if (pickerDialog == null) {
			pickerDialog = new SuqiuAddPopupMenu(context, photoPicker, imagePaths);
		}
		pickerDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** 不同返回码的处理 **/
		if (resultCode == RESULT_OK) {
			// Codes 1 and 2 are the two request codes given to PhotoPicker in onCreate: 1 returns
			// a list of chosen images, and 2 a single camera shot whose path photoPicker holds.
			switch (requestCode) {
			case 1:
				handleSelectedImages(data);// 多图选择返回处理
				break;
			case 2:
				uploadPhoto();// 单图拍摄处理
				break;
			case 1006:
				// 1006 is the request code used when EditAddressMap is opened from the map row;
				// its "address" extra replaces the typed address.
				String address = data.getStringExtra("address");
				addressInput.setText(address);
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_submit:
			String title = titleInput.getText().toString();//标题
			String content = contentInput.getText().toString();//上诉内容
			String area = cityText.getText().toString();
			String type = null;//问题类型
			
			String name = nameInput.getText().toString();
			// Sex, event times and the receive flag start as fixed values; of these, only the
			// receive flag is changed below.
			String sex = "男";
			String address = addressInput.getText().toString();
			String phone = phoneInput.getText().toString();
			String eventTimeStart = "";
			String eventTimeEnd = "";
			String isPublic = "不公开";
			String eventClass = "";
			String isreceived = "";
			// Maps the type label to its code, so "咨询" gives "2"; any other label leaves type
			// null, which the check below rejects.
			switch (typeText.getText().toString()) {
			case "诉求":
				type = "3";
				break;
			case "咨询":
				type = "2";
				break;
			case "建议":
				type = "4";
				break;
			case "表扬":
				type = "6";
				break;
			case "无效":
				type = "8";
				break;
			}
			// Anything other than the public button, including no selection, yields "不公开".
			if (publicRadioGroup.getCheckedRadioButtonId() == R.id.rb_public) {
				isPublic = "公开";
			} else if (publicRadioGroup.getCheckedRadioButtonId() == R.id.rb_secrect) {
				isPublic = "不公开";
			} else {
				isPublic = "不公开";
			}
			eventClass = categorySpinner.getSelectedItem() == null ? "" : categorySpinner.getSelectedItem().toString();
			// An unselected (no type list yet) or empty category falls back to "诉求".
			if (isEmpty(eventClass))
				eventClass = "诉求";
		
			boolean canSubmit = true;
			// All nine values must be non-empty; a single blank field shows one toast and nothing
			// is sent.
			if (isEmpty(title) || isEmpty(content) || isEmpty(area) || isEmpty(name) || isEmpty(address) || isEmpty(phone) || isEmpty(isPublic)
					|| isEmpty(eventClass) || isEmpty(type)) {
				canSubmit = false;
			}
			if (!canSubmit) {
				ResourceCleaner.showToast(context, "请检查信息的是否填写完整");
				return;
			}
			// The receive flag stays "true" unless the rb_no button is checked, so no selection
			// counts as yes.
			isreceived = "true";
			if (optionRadioGroup.getCheckedRadioButtonId() == R.id.rb_yes) {
				isreceived = "true";
			}

			if (optionRadioGroup.getCheckedRadioButtonId() == R.id.rb_no) {
				isreceived = "false";
			}
			// The visibility label is sent as "true" or "false", and the appeal is filed under the
			// id of the profile held in userInfo.
			getDelegate().submitAppeal(userInfo.getId(), title, content,
					area, name, sex, address, phone, isPublic.equals("公开") ? "true" : "false",
					eventClass, isreceived, type,eventTimeStart, eventTimeEnd);
			break;
		case R.id.ll_by_map:
			Intent intent = new Intent(context, EditAddressMap.class);
			startActivityForResult(intent, 1006);
			break;

		default:
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_suqiu_add_new);
		super.onCreate(savedInstanceState);
		userInfo = getApp().getUserProfile();
		photoPicker = new PhotoPicker(context, 1, 2);
		// The adapter receives the same imagePaths list that the upload chain and deleteTempFiles
		// work through.
		imageAdapter = new SuqiuImageAdapter(context, findViewById(R.id.title_layout), imagePaths);
		imageGrid.setAdapter(imageAdapter);

		 // The notice dialog is shown every time the screen is created, before the profile prefill
		 // and the category request.
		 if (noticeDialog == null) {
         noticeDialog = new ConfirmDialog(context);
         noticeDialog.setConfirmListener(new SuqiuAddConfirmCallback(this));
		 }
		 noticeDialog.show();
		 fillUserInfo();
		 // The reply arrives in onRequestSuccess under appealtype and fills categorySpinner.
		 getDelegate().getAppealTypes();
	}

	/** 文件删除 **/
	private void deleteTempFiles() {
		// Deletes each file whose path is still in imagePaths; the result of each delete call is
		// ignored.
		for (String item : imagePaths) {
			File file = new File(item);
			file.delete();
		}
	}

	/** 上传照片 **/
	private void uploadPhoto() {
		// photoPicker supplies the path of the camera shot it set up under request code 2.
		String fileName = photoPicker.getPhotoPath();
		// Each image is compressed by its own SuqiuAddImageCompressTask.
		new SuqiuAddImageCompressTask(this).execute(fileName);
	}

	/** 处理完成的照片 **/
	private void handleSelectedImages(Intent data) {
		if (data != null) {
			ArrayList<String> list = data.getStringArrayListExtra("images");
			if (list != null) {
				for (String item : list) {
					// Each returned path is logged before its compress task starts; a null intent
					// or a missing "images" list does nothing.
					logInfo(item);
					new SuqiuAddImageCompressTask(this).execute(item);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Temporary image files are removed before the base class tears down.
		deleteTempFiles();
		super.onDestroy();
	}

	@Override
	protected void onRequestStart(ApiRequest request) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case appealadd:
			showProgressDialog("正在发表诉求");
			break;
		case appealUpload:
			showProgressDialog("正在上传图片");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int errorCode) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case appealadd:
			ResourceCleaner.showToast(context, "发表失败");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse response) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case appealadd:
			ResourceCleaner.showToast(context, "诉求发表成功");
			ListResponse result = (ListResponse) response;
			// The new appeal's id is the first list item; an empty id stops here, with no upload
			// and no finish runnable.
			issueId = (String) result.getList().get(0);
			if (isEmpty(issueId)) {
				return;
			} else {
				// Uploads start with the first path only; each appealUpload success then sends the
				// next one.
				if (imagePaths.size() > 0) {
					getDelegate().uploadAppealFile(userInfo.getToken(), issueId, imagePaths.get(0));
				} else {
					titleText.postDelayed(new SuqiuAddFinishRunnable(this), 1000);
				}
			}
			break;
		case appealUpload:
			// The head path is dropped only after its upload succeeds; three images give three
			// uploads, leaving 2, 1 and then 0 paths before the success toast.
			imagePaths.remove(0);
			if (imagePaths.size() > 0) {
				getDelegate().uploadAppealFile(userInfo.getToken(), issueId, imagePaths.get(0));
			} else {
				ResourceCleaner.showToast(context, "图片上传成功");
				titleText.postDelayed(new SuqiuAddDelayedFinishRunnable(this), 1000);
			}
			break;
		case appealtype:
			ListResponse data = (ListResponse) response;
			// An empty type list leaves the spinner without an adapter, so submit falls back to
			// the default category.
			if (data.getList().size() > 0) {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, data.getList());
				categorySpinner.setAdapter(adapter);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestFinish(ApiRequest request) {
		// Every request ends by closing the progress dialog, whatever its outcome.
		cancelProgressDialog();
	}

	@Override
	protected void onRequestFailed(ApiRequest request, ApiResponse response) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case appealadd:
			ResourceCleaner.showToast(context, response.getMessage());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The profile is reread on each resume, so submit uses the latest stored user.
		userInfo = getApp().getUserProfile();
	}

	private ImageView backButton;
	private TextView titleText;
	private Button submitButton;// 提交按钮
	private EditText titleInput;// 标题
	private EditText contentInput;// 内容
	TextView countText;
	TextView typeText;// 信件分类
	TextView cityText;
	private EditText nameInput;// 姓名
	private LinearLayout spinnerLayout;
	private Spinner categorySpinner;
	private EditText addressInput;// 地址
	private LinearLayout pickerLayout;// 图片选择布局
	private RadioGroup publicRadioGroup, optionRadioGroup;// 是否公开
	private GridView imageGrid;// 图片布局的网格
	private EditText phoneInput;// 电话
	private int selectedIndex = 0;
	SuqiuImageAdapter imageAdapter;
	

	ListPopupWindow typePicker;
	BottomDialog pickerDialog;

	ConfirmDialog noticeDialog;

	ListPopupWindow cityPicker;

	/** 用户信息 **/
	private User userInfo;
	/**
	 * Id returned by appealadd; every follow-up image upload is tied to it.
	 */
	private String issueId;
	PhotoPicker photoPicker;
	/**
	 * Paths of images to attach; the same list object goes to the image adapter and the popup
	 * menu, is consumed from the front during upload, and its files are deleted from disk on
	 * destroy.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	private boolean enabled = true;
	

}
