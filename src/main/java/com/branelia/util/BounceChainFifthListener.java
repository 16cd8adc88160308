/*
 * Bounce-chain link: when the fourth swing ends, it starts the fifth, from the root's fromValue to
 * toValue - fromValue, then hands on to BounceChainSixthListener.
 */
package com.branelia.util;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class BounceChainFifthListener implements AnimationListener {
	final BounceChainFourthListener parent ;

	BounceChainFifthListener(BounceChainFourthListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Four parent hops reach BounceChainListener. With root fromValue 10 and toValue 0, this
		// swings 10 to -10.
		AnimUtils.rotateWithOffset(parent.parent.parent.parent.view,
				parent.parent.parent.parent.fromValue, parent.parent.parent.parent.toValue - parent.parent.parent.parent.fromValue, 100, 0, new BounceChainSixthListener(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
