/*
 * When the logo animation ends, calls init() on LogoActivity's delegate. Start and repeat events
 * do nothing, so the end of the animation is the only trigger.
 */
package com.mm.yawei.activity;

import android.view.animation.Animation;

class LogoAnimationListener implements Animation.AnimationListener {

	final LogoActivity activity;

	LogoAnimationListener(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.getDelegate().init();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
