/*
 * Shows one appeal taken from the launching intent and lets the signed-in user rate how it was
 * handled. initData reads the appeal and an optional title. onCreate fetches the user profile and
 * calls bindAppeal, which fills the texts and sets each radio group and whether it can be changed.
 * Tapping the evaluate button turns the checked choices into "1" or "0" strings and sends a
 * satisfaction request. On success the appeal is updated and bound again, an event with code 1 is
 * posted on the default EventBus, and the screen closes a second later.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.ApiRequest;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.R;
import com.mm.yawei.model.Appeal;
import com.mm.yawei.model.BaseEvent;
import com.mm.yawei.model.User;

import mm.frame.extend.response.ApiResponse;
import mm.frame.util.ResourceCleaner;

import de.greenrobot.event.EventBus;

public class SQDetailActivity extends BaseActivity implements
		View.OnClickListener {
	public ImageView backButton;
	public TextView titleView, subtitleView;

	private LinearLayout contentLayout, attachmentLayout;
	private View divider;
	private TextView topicView;
	private TextView contentView;
	private TextView submitTimeView;
	private TextView evaluateButton;

	private LinearLayout replyLayout;
	private TextView handleResultView;
	private TextView replyContentView;
	private TextView handleTimeView;
	private RadioButton ratingYesButton, ratingNoButton;
	private RadioButton replyYesButton, replyNoButton;
	private RadioButton handlingYesButton, handlingNoButton;
	private RadioGroup replyGroup;
	private RadioGroup handlingGroup;
	private RadioGroup ratingGroup;
	/**
	 * Read from the "appeal" intent extra; when it is null, bindAppeal leaves the views untouched.
	 */
	private Appeal appealItem;
	private LinearLayout ratingPanel;
	private LinearLayout replyPanel;
	private String titleName;
	private LinearLayout ratingLayout;
	private RadioGroup statusGroup;
	private RadioButton statusYesButton;
	private RadioButton statusNoButton;
	/**
	 * Null when no user profile exists; evaluation is then refused in onClick.
	 */
	private User userInfo;

	/**
	 * Does nothing on a null appeal, so the layout keeps its defaults.
	 */
	private void bindAppeal(Appeal appeal) {
		if (appeal != null) {
			topicView.setText("主题: " + appeal.getTitle());
			contentView.setText(appeal.getContent());
			submitTimeView.setText("诉求时间: " + appeal.getDateTime());

			replyContentView.setText(appeal.getReplyContent());
			handleTimeView.setText("处理时间: " + appeal.getReplyDateTime());
			// When a reply time exists it is appended in brackets after the department, so
			// department D with time T reads "D(T)".
			handleResultView.setText(appeal.getReplyDepartment());
			if (!isEmpty(appeal.getReplyDateTime())) {
				handleResultView
						.append("(" + appeal.getReplyDateTime() + ")");
			}
			if (!isEmpty(appeal.getPublicable())) {
				// Only "1" checks the yes button; any other non-empty value checks no.
				statusGroup.check(appeal.getPublicable().equals("1") ? statusYesButton
						.getId() : statusNoButton.getId());
			}
			// 没有内容时隐藏这块布局
			if (isEmpty(appeal.replyDate)) {
				attachmentLayout.setVisibility(View.GONE);
			} else {
				attachmentLayout.setVisibility(View.VISIBLE);
			}
			// Only a service-process value of "-1" leaves the reply buttons editable; "0", "1" or
			// an empty value locks both.
			if ("-1".equals(appeal.getServiceProcess())) {
				replyYesButton.setEnabled(true);
				replyNoButton.setEnabled(true);
			} else {
				replyYesButton.setEnabled(false);
				replyNoButton.setEnabled(false);
			}
			if ("-1".equals(appeal.getDealResult())) {
				handlingYesButton.setEnabled(true);
				handlingNoButton.setEnabled(true);
			} else {
				handlingYesButton.setEnabled(false);
				handlingNoButton.setEnabled(false);
			}
			if (!isEmpty(appeal.getServiceProcess())) {
				// "0" checks no, and every other non-empty value, "-1" included, checks yes, so an
				// editable group starts on yes. For example, "-1" gives enabled buttons with yes
				// checked, while "0" gives disabled buttons with no checked.
				replyGroup.check(appeal.getServiceProcess().equals("0") ? replyNoButton
						.getId() : replyYesButton.getId());

			}
			if (!isEmpty(appeal.getDealResult())) {
				handlingGroup.check(appeal.getDealResult().equals("0") ? handlingNoButton
						.getId() : handlingYesButton.getId());
			}

			// The enabled states set above decide this button: it stays usable while either value
			// is "-1", so serviceProcess "0" with dealResult "-1" still shows 评价.
			if ((handlingYesButton.isEnabled() || replyYesButton.isEnabled())) {
				evaluateButton.setText("评价");
				evaluateButton.setEnabled(true);
			} else {
				evaluateButton.setText("已评价");
				evaluateButton.setEnabled(false);
			}
		}
	}

	@Override
	protected void onRequestStart(ApiRequest request) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case satisfaction:
			// Only satisfaction shows a dialog; onRequestFinish closes it after every request.
			showProgressDialog("操作中");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestError(ApiRequest request, int errorCode) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case satisfaction:
			ResourceCleaner.showToast(context, "评价失败");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(ApiRequest request, ApiResponse result) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case satisfaction:
			ResourceCleaner.showToast(context, "已评价");
			// The stored value comes from the request's keytype parameter, and bindAppeal then
			// redraws from the changed appeal.
			appealItem.setSatisfied(request.getParams().get("keytype"));
			bindAppeal(appealItem);
			// Listeners on the default bus receive code 1; the screen closes 1000 ms later through
			// a runnable posted on the title view.
			EventBus.getDefault().post(new BaseEvent(1));
			titleView.postDelayed(new SQDetailFinishRunnable(this),1000);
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
	protected void onRequestFailed(ApiRequest request, ApiResponse result) {
		ApiEndpoint endpoint = request.getApi();
		switch (endpoint) {
		case satisfaction:
			ResourceCleaner.showToast(context, result.getMessage());
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.page_back);
		titleView = (TextView) findViewById(R.id.page_title);
		subtitleView = (TextView) findViewById(R.id.page_subtitle);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		attachmentLayout = (LinearLayout) findViewById(R.id.attachment_layout);
		divider = findViewById(R.id.divider);
		topicView = (TextView) findViewById(R.id.topic);
		contentView = (TextView) findViewById(R.id.content_question);
		ratingLayout = (LinearLayout) findViewById(R.id.rating_layout);
		statusGroup = (RadioGroup) findViewById(R.id.status_group);
		statusYesButton = (RadioButton) findViewById(R.id.status_yes);
		statusNoButton = (RadioButton) findViewById(R.id.status_no);
		submitTimeView = (TextView) findViewById(R.id.question_time);
		replyLayout = (LinearLayout) findViewById(R.id.reply_layout);
		handleResultView = (TextView) findViewById(R.id.reply_content);
		replyContentView = (TextView) findViewById(R.id.add_question);
		handleTimeView = (TextView) findViewById(R.id.add_question_time);
		ratingGroup = (RadioGroup) findViewById(R.id.rating_group);
		ratingYesButton = (RadioButton) findViewById(R.id.satisfied_yes);
		ratingNoButton = (RadioButton) findViewById(R.id.satisfied_no);

		ratingGroup = (RadioGroup) findViewById(R.id.rating_group);
		ratingYesButton = (RadioButton) findViewById(R.id.satisfied_yes);
		ratingNoButton = (RadioButton) findViewById(R.id.satisfied_no);

		ratingGroup = (RadioGroup) findViewById(R.id.rating_group);
		replyGroup = (RadioGroup) findViewById(R.id.reply_rating_group);
		replyYesButton = (RadioButton) findViewById(R.id.reply_yes);
		replyNoButton = (RadioButton) findViewById(R.id.reply_no);
		handlingGroup = (RadioGroup) findViewById(R.id.handling_group);
		handlingYesButton = (RadioButton) findViewById(R.id.handling_yes);
		handlingNoButton = (RadioButton) findViewById(R.id.handling_no);
		ratingPanel = (LinearLayout) findViewById(R.id.rating_panel);
		replyPanel = (LinearLayout) findViewById(R.id.reply_panel);
		evaluateButton = (TextView) findViewById(R.id.evaluate_btn);
	}

	@Override
	protected void initData() {
		// Both extras are read here, and the appeal is bound in onCreate after super.onCreate
		// returns.
		appealItem = (Appeal) getIntent().getSerializableExtra("appeal");
		titleName = getIntent().getStringExtra("tileName");
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		evaluateButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each status stays empty unless one of its buttons is checked.
		String handleStatus = "", replyStatus = "", ratingStatus = "";// 评价状态
		if (v == backButton) {
			finish();
		}
		if (v == evaluateButton) {
			if (ratingYesButton.isChecked()) {
				ratingStatus = "1";
			}
			if (ratingNoButton.isChecked()) {
				ratingStatus = "0";
			}
			if (handlingYesButton.isChecked()) {
				handleStatus = "1";
			}
			if (handlingNoButton.isChecked()) {
				handleStatus = "0";
			}
			if (replyYesButton.isChecked()) {
				replyStatus = "1";
			}
			if (replyNoButton.isChecked()) {
				replyStatus = "0";
			}
			// Only the rating choice is required; the handling and reply statuses may be sent
			// empty.
			if (isEmpty(ratingStatus)) {
				ResourceCleaner.showToast(context, "请选择满意 或者 不满意");
				return;
			}
			if (userInfo == null) {
				ResourceCleaner.showToast(context, "你还没有登录，不能评价");
				return;
			}

			// Sent with the user's token and the appeal id; the result comes back under
			// satisfaction in the callbacks above.
			getDelegate().submitSatisfaction(
					userInfo.getToken(),
					appealItem.getId(), ratingStatus, handleStatus,
					replyStatus);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the views exist if the base class looks them
		// up there; titleView is used directly afterwards.
		setContentView(R.layout.activity_sq_detail);
		super.onCreate(savedInstanceState);
		titleView.setText("我的诉求");
		// When the tileName extra is non-empty, it replaces the default title.
		if (!isEmpty(titleName)) {
			titleView.setText(titleName);
		}
		// Read once here and not refreshed anywhere else in this class.
		userInfo = getApp().getUserProfile();
		bindAppeal(appealItem);
	}
}
