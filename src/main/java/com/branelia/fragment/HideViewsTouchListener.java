/*
 * Touch listener that hides the fragment's more panel and face panel whenever the view it is
 * attached to is touched.
 */
package com.branelia.fragment;

import android.view.MotionEvent;
import android.view.View;

class HideViewsTouchListener implements View.OnTouchListener {
	
	final GroupChatFragment fragment;
	
	HideViewsTouchListener(GroupChatFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.moreLayout.setVisibility(View.GONE);
		fragment.faceLayout.setVisibility(View.GONE);
		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}
}
