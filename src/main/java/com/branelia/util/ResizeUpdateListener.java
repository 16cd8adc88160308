/*
 * Update listener for animateSize. It turns the animator's 1-to-100 value into a fraction, writes
 * the interpolated width and height into the view's layout params, then requests layout so the new
 * size is applied.
 */
package com.branelia.util;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

final class ResizeUpdateListener implements ValueAnimator.AnimatorUpdateListener{
	final View view ;
	final int startWidth,endWidth,startHeight,endHeight ;
	private IntEvaluator evaluator;
	ResizeUpdateListener(View view, int startWidth, int endWidth,
                         int startHeight, int endHeight) {
		super();
		this.view = view;
		this.startWidth = startWidth;
		this.endWidth = endWidth;
		this.startHeight = startHeight;
		this.endHeight = endHeight;
		evaluator = new IntEvaluator();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// For example, value 25 gives 0.25. A width going from 100 to 500 then evaluates to 200,
		// and a height from 40 to 80 evaluates to 50.
		float f=((int)animation.getAnimatedValue())/100f;
		// The view must already have layout params.
		view.getLayoutParams().width=evaluator.evaluate(f, startWidth, endWidth);
		view.getLayoutParams().height=evaluator.evaluate(f, startHeight, endHeight);
		view.requestLayout();
	}
	
}
