/*
 * Once an unlock animation ends, hides the lock image and the guabiBg and guabiText views of the
 * book adapter, so they stay visible while it runs. Only the end callback acts; start and repeat
 * are empty.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class HideViewsAnimationListener implements Animation.AnimationListener {
	final CategoryUnlockCallback owner;
	HideViewsAnimationListener(CategoryUnlockCallback o) {
		owner = o;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.activity.bookAdapter2.lockImage.setVisibility(View.GONE);
		owner.activity.bookAdapter2.guabiBg.setVisibility(View.GONE);
		owner.activity.bookAdapter2.guabiText.setVisibility(View.GONE);
	}
}
