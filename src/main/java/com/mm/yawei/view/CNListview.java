/*
 * A ListView with a transparent selector that measures its height with a near-unbounded limit, so
 * it sizes itself to all its rows instead of scrolling them.
 */
package com.mm.yawei.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

public class CNListview extends ListView {
	public CNListview(Context context) {
		super(context);
		// A fully transparent selector, so pressed rows show no highlight.
		this.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	public CNListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	public CNListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
		// bits store the mode; with AT_MOST the list takes the full height of its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

		// Runs on every measure, so the list stays unfocusable even if it was made focusable
		// earlier.
		setFocusable(false);

	}
}
