/*
 * Keeps MyYshjtsActivity's tab radio group in step with its ViewPager: selecting page 0, 1 or 2
 * checks the first, second or third tab button. Any other index, and all scroll events, change
 * nothing.
 */
package com.mm.yawei.activity;

import android.support.v4.view.ViewPager;

import com.mm.yawei.R;

class YshjtsPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyYshjtsActivity activity;

	YshjtsPageChangeListener(MyYshjtsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		if (index == 0) {
			activity.tabGroup.check(R.id.tab_button_one);
		}
		if (1 == index) {
			activity.tabGroup.check(R.id.tab_button_two);
		}
		if (2 == index) {
			activity.tabGroup.check(R.id.tab_button_three);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
