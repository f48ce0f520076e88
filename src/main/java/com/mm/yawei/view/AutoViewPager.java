package com.mm.yawei.view;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

public class AutoViewPager extends ViewPager {
	Handler handler;

	@Override
	public void setAdapter(PagerAdapter arg0) {
		super.setAdapter(arg0);
		if (null == handler) {
			handler = new AutoViewPagerHandler(this);
		}
		// Clears any pending tick before scheduling, so repeated setAdapter calls keep one
		// 5-second cycle instead of stacking several.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 5000);
	}

	protected AutoViewPager() {
		super(null);
	}

}
