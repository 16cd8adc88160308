/*
 * Bounce-chain link: when the fifth swing ends, it starts the sixth and last swing, from the
 * root's toValue - fromValue back to fromValue, then hands on to BounceChainFinalListener.
 */
package com.branelia.util;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class BounceChainSixthListener implements AnimationListener {
	final BounceChainFifthListener parent ;

	BounceChainSixthListener(BounceChainFifthListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Five parent hops reach BounceChainListener. With values 10 and 0, this swings -10 to 10.
		AnimUtils.rotateWithOffset(parent.parent.parent.parent.parent.view,
				parent.parent.parent.parent.parent.toValue - parent.parent.parent.parent.parent.fromValue, parent.parent.parent.parent.parent.fromValue, 100, 0, new BounceChainFinalListener(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
