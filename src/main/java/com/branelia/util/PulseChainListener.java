/*
 * Root of the pulse chain. It holds the view, the degrees and the caller's listener, which each
 * later link reads through its parent fields. When pulseChain's first 50 ms rotation ends, it
 * starts the first 100 ms swing.
 */
package com.branelia.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class PulseChainListener implements AnimationListener {
	final View view ;
	/**
	 * pulseChain passes these swapped, so fromValue is the caller's toDegree and toValue is its
	 * fromDegree.
	 */
	final int fromValue,toValue;
	final AnimationListener listener;
	PulseChainListener(View view, int fromValue, int toValue,
                       AnimationListener listener) {
		super();
		this.view = view;
		this.fromValue = fromValue;
		this.toValue = toValue;
		this.listener = listener;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		// With fromDegree 0 and toDegree 10, this swings 10 to -10.
		AnimUtils.rotateWithOffset(view, fromValue, toValue - fromValue, 100, 0, new PulseChainSecondListener(this));
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}

}
