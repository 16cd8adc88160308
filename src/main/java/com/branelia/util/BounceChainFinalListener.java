/*
 * Last link of the bounce chain: after the sixth swing, it rotates the view from the root's
 * fromValue back to toValue in 50 ms. From 50 ms on, it scales the view up about its centre and
 * fades it to transparent over 400 ms. All three run in one fill-after set that reports to the
 * caller's listener.
 */
package com.branelia.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.branelia.AppEnvironment;

class BounceChainFinalListener implements AnimationListener {
	final BounceChainSixthListener parent ;

	BounceChainFinalListener(BounceChainSixthListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		AnimationSet animationSet = new AnimationSet(true);

		// Six parent hops reach the root BounceChainListener, whose swapped values make this turn
		// toDegree back to fromDegree.
		Animation animRotate = new RotateAnimation(
				parent.parent.parent.parent.parent.parent.fromValue,
				parent.parent.parent.parent.parent.parent.toValue,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animRotate.setDuration(50);

		float toValue;
		float screenWidth = AppEnvironment.screenWidth;
		float screenHeight = AppEnvironment.screenHeight;
		// The ratios below use the view's current laid-out size and the screen size from
		// AppEnvironment.
		float viewWidth = parent.parent.parent.parent.parent.parent.view.getWidth();
		float viewHeight = parent.parent.parent.parent.parent.parent.view.getHeight();
		// scale factor that makes the view cover the screen
		toValue = screenHeight / viewHeight > screenWidth / viewWidth ? screenHeight
				/ viewHeight
				: screenWidth / viewWidth;

		// Scales to three times the larger ratio. For example, a 108x96 view on a 1080x1920 screen
		// gives ratios 10 and 20, so it grows to 60 times its size.
		Animation animScaleFade = new ScaleAnimation(1, toValue * 3,
				1, toValue * 3, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		animScaleFade.setDuration(400);
		// Scale and fade wait for the 50 ms rotation. The set has no duration of its own, so each
		// child keeps its own timing and the whole set lasts 450 ms.
		animScaleFade.setStartOffset(50);

		Animation animAlpha = new AlphaAnimation(1, 0);
		animAlpha.setDuration(400);
		animAlpha.setStartOffset(50);

		animationSet.addAnimation(animRotate);
		animationSet.addAnimation(animScaleFade);
		animationSet.addAnimation(animAlpha);

		animationSet.setFillAfter(true);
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
