package com.mm.yawei.view;

import android.os.Handler;
import android.os.Message;

// Moves the pager to the next page (wrapping to the first) and schedules the next move.
class AutoViewPagerHandler extends Handler {
	final AutoViewPager pager;

	AutoViewPagerHandler(AutoViewPager viewPager) {
		this.pager = viewPager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Pages rotate only with two or more pages. With no adapter, or zero or one page, no
			// new tick is sent, so the cycle stops until setAdapter runs again.
			if (null != pager.getAdapter() && pager.getAdapter().getCount() > 1) {
				int currentItem = pager.getCurrentItem();
				int count = pager.getAdapter().getCount() ;
				int next = currentItem + 1;
				// Wraps past the last page, e.g. count 3 and current item 2 gives next 3, which
				// becomes 0.
				int setCurrentItem = next >=count ? 0 : next;
				pager.setCurrentItem(setCurrentItem);
				pager.handler.removeMessages(0);
				pager.handler.sendEmptyMessageDelayed(0, 5000);
			}
			break;
		default:
			break;
		}
	}
}
