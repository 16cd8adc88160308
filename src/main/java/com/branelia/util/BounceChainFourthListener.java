/*
 * Bounce-chain link: when the third swing ends, it starts the fourth, from the root's toValue -
 * fromValue back to fromValue, then hands on to BounceChainFifthListener.
 */
package com.branelia.util;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class BounceChainFourthListener implements AnimationListener {
	final BounceChainThirdListener parent ;

	BounceChainFourthListener(BounceChainThirdListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Three hops (Third, Second, BounceChainListener) reach the root. With values 10 and 0,
		// this swings -10 to 10.
		AnimUtils.rotateWithOffset(parent.parent.parent.view,
				parent.parent.parent.toValue - parent.parent.parent.fromValue, parent.parent.parent.fromValue, 100, 0, new BounceChainFifthListener(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
