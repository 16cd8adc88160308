package com.branelia.fragment;

import android.view.MotionEvent;
import android.view.View;

class CaptionTouchListener implements View.OnTouchListener {
	final PeSongPlayFragment fragment;

	CaptionTouchListener(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// ACTION_DOWN marks the next scroll-state change as user-started.
		// Returning false lets the list still handle the touch.
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
			this.fragment.isPrepared = true;
		return false;
	}
}
