/*
 * Centered dialog built from dialog_confirm, whose confirm button is wired to
 * ConfirmClickListener. Because createContentView runs inside the base constructor, the view
 * fields are filled before this constructor returns. callback is package-visible so the click
 * listener can read it.
 */
package com.mm.yawei.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.yawei.R;

public class ConfirmDialog extends BottomDialog {
	
	private TextView titleView;
	
	private TextView messageView;
	
	private LinearLayout container;
	
	private Button confirmButton;
	
	/**
	 * Null until setConfirmListener is called; while null, pressing confirm only cancels the
	 * dialog.
	 */
	ConfirmListener callback;

	public ConfirmDialog(Activity activity) {
		super(activity, Gravity.CENTER);
	}

	@Override
	public View createContentView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);
		container = (LinearLayout) view.findViewById(R.id.container);
		titleView = (TextView) view.findViewById(R.id.title_text);
		messageView = (TextView) view.findViewById(R.id.message_text);
		confirmButton = (Button) view.findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		return view;
	}
	
	public void setConfirmListener(ConfirmListener callback){
		this.callback = callback;
	}

}
