/*
 * Bottom dialog built from dialog_gender with two choices and a cancel entry. Each choice passes a
 * fixed text to the GenderListener and closes the dialog.
 */
package com.mm.yawei.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.mm.yawei.R;

public class GenderDialog extends BottomDialog {

	GenderListener listener;
	
	public GenderDialog(Activity activity, GenderListener listener) {
		super(activity);
		
		// Assigned only after the base constructor has built the view; this works because the
		// click handlers read listener only when tapped.
		this.listener = listener;
	}

	@Override
	public View createContentView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_gender, null);
		view.findViewById(R.id.male_text).setOnClickListener(new MaleClickListener(this));
		view.findViewById(R.id.female_text).setOnClickListener(new FemaleClickListener(this));
		view.findViewById(R.id.cancel_text).setOnClickListener(new DismissClickListener(this));
		return view;
	}

}
