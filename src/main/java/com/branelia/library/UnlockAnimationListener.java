/*
 * Animation listener that, when the lock-image fade ends, hides the lockImage, guabiBg and
 * guabiText views of the cell held in selectListener.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class UnlockAnimationListener implements Animation.AnimationListener {

	final UnlockStoryCallback outer;
	
	UnlockAnimationListener(UnlockStoryCallback outer) {
		this.outer = outer;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Reads selectListener at the end of the animation, so it must still point to the same
		// cell; GONE also frees the layout space of the faded views.
		outer.activity.selectListener.lockImage.setVisibility(View.GONE);
		outer.activity.selectListener.guabiBg.setVisibility(View.GONE);
		outer.activity.selectListener.guabiText.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	
	
}
