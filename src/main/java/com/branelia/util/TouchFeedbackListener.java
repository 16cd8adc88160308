/*
 * Touch listener giving pressed-state feedback on the view it was built with; the v argument is
 * not used. It skips tagged, unclickable or disabled views, and runs the ViewUtils text-colour
 * helpers on each remaining event. Unless a StateListDrawable is present, it sets the gray filter
 * on ACTION_DOWN and clears it on ACTION_UP or ACTION_CANCEL.
 */
package com.branelia.util;

import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class TouchFeedbackListener implements View.OnTouchListener {
	final View view ;
	TouchFeedbackListener(View view) {
		super();
		this.view = view;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Tagging the view with the string ignore_touch_effect turns all feedback off.
		if ("ignore_touch_effect".equals(view.getTag())) {
			return false;
		}
		// no feedback for views that are not clickable or are disabled
		if (!view.isClickable()
				|| !view.isEnabled()) {
			return false;
		}

		// These text-colour calls run on every event that gets this far, moves included, before
		// the drawable check.
		if (view instanceof ViewGroup) {
			ViewUtils.applyTextColorRecursive((ViewGroup) view, 0);
		} else if (view instanceof TextView) {
			ViewUtils.applyDimmedTextColor(((TextView) view));
		}

		// No gray filter is applied when the image drawable or the background is a
		// StateListDrawable.
		if ((ViewUtils
				.getImageViewDrawable(view) != null && (ViewUtils
				.getImageViewDrawable(view) instanceof StateListDrawable))
				|| (view.getBackground() != null && (view
						.getBackground() instanceof StateListDrawable))) {
			return false;
		} else {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ViewUtils.setGrayFilter(view);
				// A ViewGroup with no background also gets the filter applied through its
				// children.
				if (view instanceof ViewGroup
						&& view.getBackground() == null) {
					ViewUtils.setGrayFilterRecursive(
							(ViewGroup) view, true);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				ViewUtils.clearGrayFilter(view);
				if (view instanceof ViewGroup
						&& view.getBackground() == null) {
					ViewUtils.setGrayFilterRecursive(
							(ViewGroup) view, false);
				}
			}
		}
		// Always returns false, so the event is not consumed and the view's own touch and click
		// handling still runs.
		return false;
	}

}
