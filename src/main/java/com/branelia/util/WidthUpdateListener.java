/*
 * Update listener for animateWidth. It divides the animator's 1-to-100 value by 100, writes the
 * interpolated width into the view's layout params, then requests layout.
 */
package com.branelia.util;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final View view ;
	final int startWidth,endWidth;
	private IntEvaluator evaluator;
	WidthUpdateListener(View view, int startWidth, int endWidth) {
		super();
		this.view = view;
		this.startWidth = startWidth;
		this.endWidth = endWidth;
		evaluator = new IntEvaluator();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// For example, value 50 with a width going from 0 to 300 gives 150.
		float f=((int)animation.getAnimatedValue())/100f;
		view.getLayoutParams().width=evaluator.evaluate(f, startWidth, endWidth);
		view.requestLayout();
	}
	
}
