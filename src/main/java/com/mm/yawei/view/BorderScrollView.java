/*
 * A ScrollView that passes each scroll change to one optional OnScrollChangedListener after the
 * base class has handled it; with no listener it acts as a plain ScrollView.
 */
package com.mm.yawei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

@SuppressLint("NewApi")
public class BorderScrollView extends ScrollView {
	private OnScrollChangedListener listener;

	public BorderScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BorderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderScrollView(Context context) {
		super(context);
	}

	public OnScrollChangedListener getOnScrollChangedListener() {
		return listener;
	}

	/**
	 * l and t are the new horizontal and vertical scroll offsets, and oldl and oldt the previous
	 * ones.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		this.listener = listener;
	}
}
