/*
 * Watches the rebound animation of a ReboundScrollView and sets its lastTop back to 0 when the
 * animation ends; start and repeat do nothing.
 */
package com.mm.yawei.view;

import android.view.animation.Animation;

class ReboundAnimationListener implements Animation.AnimationListener {
	final ReboundScrollView owner;

	ReboundAnimationListener(ReboundScrollView reboundScrollView) {
		owner = reboundScrollView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.lastTop = 0;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
