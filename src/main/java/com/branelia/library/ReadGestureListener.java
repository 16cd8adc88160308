/*
 * Turns gestures on the current card into actions: a fast leftward fling shows the next card. A
 * single tap schedules audio for the current question after 500 ms, playing its word when
 * touchType is 0 and its example otherwise. Other gestures keep the default handling.
 */
package com.branelia.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ReadGestureListener extends GestureDetector.SimpleOnGestureListener {

	final PlayReadActivity activity;
	
	ReadGestureListener(PlayReadActivity owner) {
		activity = owner;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return super.onDoubleTap(e);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return super.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Fling velocity is in pixels per second, so only a leftward swipe faster than 400
		// advances; rightward flings do nothing.
		if (velocityX < -400) {
			activity.showNextCard();
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (activity.touchType == 0) {
			activity.scheduleWordPlay(activity.currentQuestion, 500);
		} else {
			activity.scheduleExamplePlay(activity.currentQuestion, 500);
		}
		return super.onSingleTapUp(e);
	}
}
