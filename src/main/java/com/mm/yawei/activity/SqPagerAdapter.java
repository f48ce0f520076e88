/*
 * Serves MySQActivity's ViewPager from that activity's fragments list. The page count is the list
 * size and page i is fragments.get(i), so the list order fixes the page order.
 */
package com.mm.yawei.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mm.yawei.BaseFragment;

class SqPagerAdapter extends FragmentPagerAdapter {

	final MySQActivity activity;

	SqPagerAdapter(MySQActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	public BaseFragment getFragment(int index) {
		return activity.fragments.get(index);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int index) {
		return getFragment(index);
	}

}
