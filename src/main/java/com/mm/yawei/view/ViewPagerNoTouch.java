/*
 * ViewPager whose swipe paging stays off until setScanScroll(true). Both touch hooks check the
 * same flag, so one call turns interception and touch handling on or off together. scrollTo and
 * setCurrentItem simply pass through.
 */
package com.mm.yawei.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerNoTouch extends ViewPager {

	private boolean scanScrollEnabled;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While scanScrollEnabled is false (its default), touches are neither intercepted nor
		// consumed, so swiping never changes pages.
		if (scanScrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scanScrollEnabled) {
			return super.onTouchEvent(ev);
		}
		return false;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	/**
	 * Page changes from code still go through regardless of the flag.
	 */
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	public ViewPagerNoTouch(Context context) {
		super(context);
	}

	public ViewPagerNoTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Can be changed at any time, and the change applies from the next touch event.
	 */
	public void setScanScroll(boolean enabled) {
		this.scanScrollEnabled = enabled;
	}
}
