/*
 * Pages forward every 5000 ms: setAdapter posts message 0 to the handler it creates, the handler
 * flips to the next page and reposts, and window attach and detach restart and cancel the pending
 * tick.
 */
package com.mm.yawei.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoViewPager extends ViewPager {
	/**
	 * Null until the first setAdapter call, so attaching or detaching before any adapter is set
	 * does nothing.
	 */
	Handler handler;

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		if (null == handler) {
			handler = new AutoViewPagerHandler(this);
		}
		// Clearing message 0 first keeps only one pending tick, so another setAdapter call
		// restarts the 5000 ms countdown rather than adding a second timer.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 5000);
	}

	/**
	 * The tick stops while the pager is off the window and starts again when it is back on it.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (null != handler) {
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 5000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (null != handler) {
			handler.removeMessages(0);
		}
	}

	public AutoViewPager(Context context) {
		super(context);
	}

	public AutoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
