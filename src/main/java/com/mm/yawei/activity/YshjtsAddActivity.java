/*
 * Collects an appeal form (title, content, area, category, subject, contact details, visibility
 * and type), checks that every field is filled, and sends it through the delegate's submitAppeal.
 * Server replies come back in the onRequest callbacks, keyed by API. A successful appealadd yields
 * an id, and the files in imagePaths are then uploaded one at a time against that id. Each
 * appealUpload success removes the head of the list and sends the next file. Picked images go
 * through YshjtsAddImageCompressTask, and onDestroy deletes any files still listed.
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

import com.mm.yawei.ApiRequest;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.adapter.SuqiuImageAdapter;
import com.mm.yawei.dialog.BottomDialog;
import com.mm.yawei.dialog.ConfirmDialog;
import com.mm.yawei.dialog.ListPopupWindow;
import com.mm.yawei.model.User;
import mm.frame.extend.PhotoPicker;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.ListResponse;
import mm.frame.util.ResourceCleaner;

import java.io.File;
import java.util.ArrayList;

public class YshjtsAddActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Built in onCreate over the imagePaths reference and the end_layout view.
	 */
	SuqiuImageAdapter imageAdapter;

	ConfirmDialog noticeDialog;

	ListPopupWindow cityPicker, categoryPicker, areaPicker;

	BottomDialog pickerDialog;

	private User userInfo;

	/**
	 * Id the server returns for the submitted appeal. Every image upload in the chain is sent
	 * against it.
	 */
	private String resultId;

	private ImageView backButton;

	private TextView titleText;

	private Button submitButton;

	// 标题,概述
	private EditText titleInput, contentInput;

	// 区域，分类，领域
	TextView countView, categoryView, subjectView, cityView;

	private EditText nameInput, phoneInput, addressInput;

	private LinearLayout locationLayout, imageContainer;

	private Spinner typeSpinner;

	private RadioGroup openRadioGroup, typeGroup;

	private GridView imageGrid;

	private PhotoPicker photoPicker;

	private int selectedIndex = 0;

	/**
	 * Upload queue. The chain always sends index 0 and removes it on success, and onDestroy
	 * deletes whatever paths remain.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();

	private boolean isFirst = true;

	/**
	 * Handles the request-code-1 result: each path in the "images" string-list extra is logged and
	 * passed to its own compress task. A null intent or a missing extra is ignored.
	 */
	private void handleSelectedImages(Intent data) {
		if (data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra("images");
			if (paths != null) {
				for (String path : paths) {
					logInfo(path);
					new YshjtsAddImageCompressTask(this).execute(path);
				}
			}
		}
	}

	// 分类名称 -> 服务端代码
	private String toCategoryCode(String category) {
		// Only "营商环境" has a code. Any other label returns an empty string, which the submit check
		// treats as an incomplete form.
		String categoryCode = "";
		switch (category) {
		case "营商环境":
			categoryCode = "448";
			break;
		default:
			break;
		}
		return categoryCode;
	}

	// 领域名称 -> 服务端代码
	private String toSubjectCode(String subject) {
		// Maps the listed subject labels to codes 449 through 469. Any label not listed gives an
		// empty string and so blocks submission.
		String subjectCode = "";
		switch (subject) {
		case "开办企业":
			subjectCode = "449";
			break;
		case "办理施工许可":
			subjectCode = "450";
			break;
		case "获得电力":
			subjectCode = "451";
			break;
		case "获得用水":
			subjectCode = "452";
			break;
		case "获得用气":
			subjectCode = "453";
			break;
		case "获得网络":
			subjectCode = "454";
			break;
		case "知识产权保护":
			subjectCode = "455";
			break;
		case "获得信贷":
			subjectCode = "456";
			break;
		case "不动产登记":
			subjectCode = "457";
			break;
		case "缴纳税费":
			subjectCode = "458";
			break;
		case "跨境贸易":
			subjectCode = "459";
			break;
		case "政府采购情况":
			subjectCode = "460";
			break;
		case "招标投标情况":
			subjectCode = "461";
			break;
		case "信用环境":
			subjectCode = "462";
			break;
		case "交通服务":
			subjectCode = "463";
			break;
		case "社会服务":
			subjectCode = "464";
			break;
		case "保护中小投资者":
			subjectCode = "465";
			break;
		case "执行合同":
			subjectCode = "466";
			break;
		case "办理破产":
			subjectCode = "467";
			break;
		case "注销企业":
			subjectCode = "468";
			break;
		case "劳动力市场监管":
			subjectCode = "469";
			break;
		}
		return subjectCode;
	}

	/**
	 * File.delete returns false instead of throwing when a file is missing, so absent files are
	 * skipped without error.
	 */
	private void deleteImageFiles() {
		for (String path : imagePaths) {
			File file = new File(path);
			file.delete();
		}
	}

	/**
	 * Handles the request-code-2 result: compresses the file at the path PhotoPicker reports. The
	 * file is not uploaded here.
	 */
	private void uploadPhoto() {
		String path = photoPicker.getPhotoPath();
		new YshjtsAddImageCompressTask(this).execute(path);
	}

	@Override
	protected void onRequestStart(ApiRequest req) {
		// Only submit and image-upload requests show a progress dialog. Other APIs, such as
		// appealtype, start with no dialog.
		switch (req.getApi()) {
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
	protected void onRequestError(ApiRequest req, int statusCode) {
		// Only a failed submit shows a toast. Errors from other APIs, uploads included, produce no
		// message here.
		switch (req.getApi()) {
		case appealadd:
			ResourceCleaner.showToast(context, "发表失败");
			break;
		default:
			break;
		}

	}

	@Override
	protected void onRequestSuccess(ApiRequest req, ApiResponse res) {
		switch (req.getApi()) {
		case appealadd:
			ResourceCleaner.showToast(context, "投诉发表成功");
			// The new appeal's id is read from element 0 of the list response.
			resultId = (String) ((ListResponse) res).getList().get(0);
			// If no id comes back, nothing more happens: no image is uploaded and the screen stays
			// open.
			if (!isEmpty(resultId)) {
				// 有图片时逐张上传，否则延时结束
				if (imagePaths.size() > 0)
					getDelegate().uploadAppealFile(
							userInfo.getId(),
							resultId,
							imagePaths.get(0));
				else
					titleText.postDelayed(new YshjtsAddFinishRunnable(this),
							1000);
			}
			break;
		// Example with three images: appealadd sends imagePaths[0]. Each appealUpload success
		// removes index 0 and sends the new head, so the third success empties the list and
		// schedules the finish.
		case appealUpload:
			// This works only because uploads go out strictly one at a time from index 0.
			imagePaths.remove(0);
			if (imagePaths.size() > 0) {
				getDelegate().uploadAppealFile(
						userInfo.getId(),
						resultId,
						imagePaths.get(0));
			} else {
				ResourceCleaner.showToast(context, "图片上传成功");
				titleText.postDelayed(new YshjtsAddDelayedFinishRunnable(this),
						1000);
			}
			break;
		case appealtype:
			// The spinner is filled only for a non-empty list. Otherwise it has no selection, and
			// submit falls back to "诉求".
			ListResponse listResponse = (ListResponse) res;
			if (listResponse.getList().size() > 0) {
				typeSpinner.setAdapter(new ArrayAdapter<String>(context,
						R.layout.spiner_item, listResponse.getList()));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestFinish(ApiRequest req) {
		// Start shows a loading dialog, so every finished request must dismiss it here.
		cancelProgressDialog();
	}

	@Override
	protected void onRequestFailed(ApiRequest req, ApiResponse res) {
		switch (req.getApi()) {
		case appealadd:
			ResourceCleaner.showToast(context, res.getMessage());
			break;

		default:
			break;
		}

	}

	@Override
	@SuppressLint("NewApi")
	protected void initViews() {
		// This method assigns imageGrid, which onCreate uses right after super.onCreate returns.
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.title_text);

		submitButton = (Button) findViewById(R.id.submit_btn);

		// 标题,概述
		titleInput = (EditText) findViewById(R.id.title_input);
		contentInput = (EditText) findViewById(R.id.content_input);

		// 区域，分类，领域
		countView = (TextView) findViewById(R.id.area_view);
		// cityView is bound to occurTime_view, and it is the view whose text submit sends as the
		// area. countView holds area_view.
		cityView = (TextView) findViewById(R.id.occurTime_view);
		categoryView = (TextView) findViewById(R.id.category_view);
		subjectView = (TextView) findViewById(R.id.subject_view);

		nameInput = (EditText) findViewById(R.id.name_input);

		imageContainer = (LinearLayout) findViewById(R.id.image_container);
		typeSpinner = (Spinner) findViewById(R.id.type_spinner);

		addressInput = (EditText) findViewById(R.id.address_input);
		locationLayout = (LinearLayout) findViewById(R.id.location_extend);

		openRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_1);
		typeGroup = (RadioGroup) findViewById(R.id.radioGroup_2);

		imageGrid = (GridView) findViewById(R.id.image_grid);

		phoneInput = (EditText) findViewById(R.id.phone_input);

		// Submit later reads these views' labels back, and category and subject are converted to
		// codes only at that point.
		cityView.setOnClickListener(new YshjtsAddCityClickListener(this));
		categoryView.setOnClickListener(new EnvTypeClickListener(this));
		subjectView.setOnClickListener(new ServiceItemClickListener(this));

		openRadioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		imageContainer.setOnClickListener(this);
		findViewById(R.id.constantAddress).setOnClickListener(this);
		contentInput.addTextChangedListener(new CharCountWatcher(this));
	}

	/**
	 * Reloads the stored profile and pre-fills name, phone and address from it. With no profile,
	 * userInfo becomes null and the fields are left unchanged.
	 */
	public void fillUserInfo() {
		userInfo = getApp().getUserProfile();

		if (userInfo != null) {
			nameInput.setText(userInfo.getNickname());
			phoneInput.setText(userInfo.getMobile());
			addressInput.setText(userInfo.getAddress());
		}
	}

	/**
	 * The picker popup is built on first use and reused afterwards, as in SuqiuAddActivity.showPicker().
	 */
	public void showPicker() {
		if (pickerDialog == null) {
			pickerDialog = new SuqiuAddPopupMenu(context, photoPicker, imagePaths);
		}
		pickerDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1 and 2 are the ones given to PhotoPicker in onCreate, and 1006
		// is the map request sent from onClick. super is reached only on OK.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {

			case 2:
				uploadPhoto();
				break;
			case 1:
				handleSelectedImages(data);
				break;
			case 1006:
				// The map screen returns its result under "address", and it replaces any address
				// the user typed.
				String location = data.getStringExtra("address");
				addressInput.setText(location);
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.submit_btn:
			// Every field is read as text first. Category and subject labels are then turned into
			// codes before validation.
			String title = titleInput.getText().toString();
			String content = contentInput.getText().toString();

			String area = cityView.getText().toString();
			String categoryCode = categoryView.getText().toString();
			// 代码 ->
			categoryCode = toCategoryCode(categoryCode);

			String subjectCode = subjectView.getText().toString();
			// 代码 ->
			subjectCode = toSubjectCode(subjectCode);
			String name = nameInput.getText().toString();
			String address = addressInput.getText().toString();
			String phone = phoneInput.getText().toString();

			String isPublic;

			// Only radio_value_1 makes the appeal public. With no button checked, it defaults to
			// "不公开".
			if (openRadioGroup.getCheckedRadioButtonId() == R.id.radio_value_1) {
				isPublic = "公开";
			} else {
				if (openRadioGroup.getCheckedRadioButtonId() == R.id.radio_value_2) {
					isPublic = "不公开";
				} else
					isPublic = "不公开";
			}

			// If the spinner has no selection or an empty one, the type falls back to "诉求".
			Object selectedType = typeSpinner.getSelectedItem();
			String eventClass = selectedType == null ? "" : selectedType.toString();

			if (isEmpty(eventClass))
				eventClass = "诉求";
			// categoryCode and subjectCode are empty here when the picked label has no code mapping.
			if (isEmpty(title) || isEmpty(content) || isEmpty(area) || isEmpty(name)
					|| isEmpty(address) || isEmpty(phone) || isEmpty(isPublic)
					|| isEmpty(eventClass) ||
					isEmpty(categoryCode) || isEmpty(subjectCode)
					) {
				ResourceCleaner.showToast(context, "请检查信息的是否填写完整");
				return;
			}

			// The visibility label becomes the "true" or "false" string that the request carries.
			isPublic = isPublic.equals("公开") ? "true" : "false";
			if (typeGroup.getCheckedRadioButtonId() == R.id.radio_value_3) {
			}
			// isreceived is "false" only when radio_value_4 is checked.
			String isreceived = typeGroup.getCheckedRadioButtonId() == R.id.radio_value_4 ? "false"
					: "true";

			// userInfo comes from the profile loaded in onCreate or onResume. The gender argument
			// is the fixed "男", and the argument after isreceived is an empty string.
			getDelegate().submitAppeal(
					userInfo.getUsername(),
					title,
					content,
					area,//区域
					name,
					"男",
					address,
					phone,
					isPublic,//是否公开
					eventClass,
					isreceived,
					"",
					categoryCode,//分类
					subjectCode//领域
					);
			break;
		case R.id.constantAddress:
			// Request code 1006 is handled in onActivityResult, which writes the returned address
			// into addressInput.
			startActivityForResult(new Intent(context, EditAddressMap.class),
					1006);
			break;
		default:
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView runs before super.onCreate, so the layout's views already exist when the
		// base class runs initViews and initListeners.
		setContentView(R.layout.ydl_add_activity);
		super.onCreate(savedInstanceState);

		userInfo = getApp().getUserProfile();

		photoPicker = new PhotoPicker(context, 1, 2);

		imageAdapter = new SuqiuImageAdapter(context,
				findViewById(R.id.end_layout), imagePaths);
		imageGrid.setAdapter(imageAdapter);
		// noticeDialog starts null in each new instance, so this branch always builds the dialog.
		// Its confirm action goes to YshjtsAddConfirmCallback.
		if (noticeDialog == null) {
			noticeDialog = new ConfirmDialog(context);
			noticeDialog
					.setConfirmListener(new YshjtsAddConfirmCallback(this));
		}

		noticeDialog.show();
		fillUserInfo();

		// The reply fills typeSpinner in onRequestSuccess.
		getDelegate().getAppealTypes();

	}

	@Override
	protected void onDestroy() {
		// Files that were already uploaded have been removed from the list, so only the files not
		// yet sent are deleted.
		deleteImageFiles();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// userInfo is reloaded on every resume, but the form fields keep their current text.
		userInfo = getApp().getUserProfile();
	}

}
