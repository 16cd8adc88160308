/*
 * Last link of the pulse chain: after the sixth swing, it rotates the view from the root's
 * fromValue to its toValue in 50 ms, which lands on the caller's original fromDegree. It also
 * hands that step the caller's listener.
 */
package com.branelia.util;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

class BounceChainEleventhListener implements AnimationListener {

	final BounceChainTenthListener parent ;

	BounceChainEleventhListener(BounceChainTenthListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		AnimationSet animationSet = new AnimationSet(true);

		// Six parent hops reach the root PulseChainListener. With fromDegree 0 and toDegree 10,
		// this turns 10 back to 0.
		Animation animRotate = new RotateAnimation(
				parent.parent.parent.parent.parent.parent.fromValue,
				parent.parent.parent.parent.parent.parent.toValue,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animRotate.setDuration(50);

		animationSet.addAnimation(animRotate);

		animationSet.setFillAfter(true);
		// The caller's listener, if any, hears only this final step, not the swings before it.
		if (parent.parent.parent.parent.parent.parent.listener != null) {
			animationSet
					.setAnimationListener(parent.parent.parent.parent.parent.parent.listener);
		}
		parent.parent.parent.parent.parent.parent.view.startAnimation(animationSet);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
