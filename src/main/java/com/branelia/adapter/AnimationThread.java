/*
 * Thread subclass whose run starts the frame animation it was built with; calling run executes on
 * the caller's thread, while start runs it on a new one.
 */
package com.branelia.adapter;

import android.graphics.drawable.AnimationDrawable;

class AnimationThread extends Thread {

	final CaptionListAdapter adapter;
	
	final AnimationDrawable drawable;
	
	AnimationThread(CaptionListAdapter adapter,AnimationDrawable drawable) {
		this.adapter = adapter;
		this.drawable = drawable;
	}
	
	@Override
	public void run() {
		
		drawable.start();
	}

}
