/*
 * On each animation frame, copies the animator's integer value into the top margin of the
 * fragment's bindLine view, which moves it vertically. Frames that arrive while the fragment is
 * inactive are skipped and leave the view untouched.
 */
package com.branelia.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	final GyCaptureFragment fragment;
	final ViewGroup.MarginLayoutParams params;
	MarginAnimatorListener(GyCaptureFragment fragme, ViewGroup.MarginLayoutParams lp) {
		fragment = fragme;
		params = lp;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer val = (Integer)animation.getAnimatedValue();
		if(fragment.isFragmentActive()) {
			params.topMargin = val.intValue();
			fragment.bindLine.setLayoutParams(params);				
		}
	}	
}
