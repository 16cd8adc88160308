/*
 * Pulse-chain link: when the first swing ends, it starts the second, from its parent's toValue -
 * fromValue back to fromValue, then hands on to BounceChainSeventhListener.
 */
package com.branelia.util;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class PulseChainSecondListener implements AnimationListener {
	final PulseChainListener parent;
	PulseChainSecondListener(PulseChainListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// With parent values 10 and 0, this swings -10 to 10.
		AnimUtils.rotateWithOffset(parent.view, parent.toValue - parent.fromValue,
				parent.fromValue, 100, 0, new BounceChainSeventhListener(this));
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}

}
