/*
 * On any touch, hides the more panel and face keyboard. It returns false so the touched view still
 * receives and handles the event.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

class HidePanelTouchListener2 implements View.OnTouchListener {
	final ChatBaseActivity activity;
	
	HidePanelTouchListener2(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.moreLayout.setVisibility(View.GONE);
		activity.faceKeyboard.setVisibility(View.GONE);
		return false;
	}
}
