/*
 * Keeps the activity's cover view visible only while the watched animation runs: it shows the view
 * on start and hides it on end, and repeats change nothing.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class ViewVisibilityAnimationListener implements Animation.AnimationListener {

	final PlayReadActivity activity;
	
	ViewVisibilityAnimationListener(PlayReadActivity owner) {
		activity = owner;
	}
	
    @Override
    public void onAnimationStart(Animation animation) {
        activity.coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.coverView.setVisibility(View.GONE);
    }
}
