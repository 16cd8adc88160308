/*
 * Pulse-chain link: when the third swing ends, it starts the fourth, from the root's toValue -
 * fromValue back to fromValue, then hands on to BounceChainNinthListener.
 */
package com.branelia.util;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class BounceChainEighthListener implements AnimationListener {

	final BounceChainSeventhListener parent ;

	BounceChainEighthListener(BounceChainSeventhListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Three parent hops (Seventh, PulseChainSecond, PulseChainListener) reach the root. With
		// root values 10 and 0, this swings -10 to 10.
		AnimUtils.rotateWithOffset(parent.parent.parent.view, parent.parent.parent.toValue - parent.parent.parent.fromValue,
				parent.parent.parent.fromValue, 100, 0, new BounceChainNinthListener(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
