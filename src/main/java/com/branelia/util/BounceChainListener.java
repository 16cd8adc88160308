/*
 * Root of the bounce chain. It holds the view, the degrees and the caller's listener, which every
 * later link reads through its parent fields. When the first 50 ms rotation ends, it starts the
 * first 100 ms swing.
 */
package com.branelia.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class BounceChainListener implements AnimationListener {
	final View view;
	/**
	 * bounceChain passes these swapped, so fromValue is the caller's toDegree and toValue is its
	 * fromDegree.
	 */
	final int fromValue, toValue;
	final AnimationListener listener;

	BounceChainListener(View _view, int fromValue, int toValue,
                        AnimationListener _listener) {
		super();
		this.view = _view;
		this.fromValue = fromValue;
		this.toValue = toValue;
		this.listener = _listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// With fromDegree 0 and toDegree 10, this swings 10 to -10.
		AnimUtils.rotateWithOffset(view, fromValue, toValue - fromValue, 100, 0,
				new BounceChainSecondListener(this));
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

}
