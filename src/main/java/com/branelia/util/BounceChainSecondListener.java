/*
 * Bounce-chain link: when the first swing ends, it starts the second, from its parent's toValue -
 * fromValue back to fromValue, then hands on to BounceChainThirdListener.
 */
package com.branelia.util;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class BounceChainSecondListener implements AnimationListener {
	final BounceChainListener parent;
	BounceChainSecondListener(BounceChainListener parent) {
		super();
		this.parent = parent;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		// With parent fromValue 10 and toValue 0, this swings -10 to 10.
		AnimUtils.rotateWithOffset(parent.view, parent.toValue - parent.fromValue, parent.fromValue, 100, 0, new BounceChainThirdListener(this));
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}

}
