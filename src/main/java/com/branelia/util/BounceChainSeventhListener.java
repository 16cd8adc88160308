/*
 * Pulse-chain link: when the second swing ends, it starts the third, from the root's fromValue to
 * toValue - fromValue, then hands on to BounceChainEighthListener.
 */
package com.branelia.util;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class BounceChainSeventhListener implements AnimationListener {
	final PulseChainSecondListener parent;
	BounceChainSeventhListener(PulseChainSecondListener parent) {
		super();
		this.parent = parent;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		// parent.parent is the root PulseChainListener. With values 10 and 0, this swings 10 to
		// -10.
		AnimUtils.rotateWithOffset(parent.parent.view, parent.parent.fromValue,
				parent.parent.toValue - parent.parent.fromValue, 100, 0, new BounceChainEighthListener(this));		
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}

}
