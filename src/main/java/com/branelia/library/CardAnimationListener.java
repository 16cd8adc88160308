/*
 * Shows the activity's cover view while a card slide animation runs and hides it when the
 * animation ends, reaching the activity through the ShowCardsRunnable.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class CardAnimationListener implements Animation.AnimationListener {

	final ShowCardsRunnable runnable;
	
	CardAnimationListener(ShowCardsRunnable r) {
		runnable = r;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		runnable.activity.coverView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		runnable.activity.coverView.setVisibility(View.GONE);
	}
}
