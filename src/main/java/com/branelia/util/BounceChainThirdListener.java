/*
 * Bounce-chain link: when the second swing ends, it starts the third, from the root's fromValue to
 * toValue - fromValue, then hands on to BounceChainFourthListener.
 */
package com.branelia.util;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class BounceChainThirdListener implements AnimationListener {
	final BounceChainSecondListener parent ;

	BounceChainThirdListener(BounceChainSecondListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// parent.parent is the root BounceChainListener. With values 10 and 0, this swings 10 to
		// -10.
		AnimUtils.rotateWithOffset(parent.parent.view, parent.parent.fromValue, parent.parent.toValue - parent.parent.fromValue, 100, 0, new BounceChainFourthListener(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
