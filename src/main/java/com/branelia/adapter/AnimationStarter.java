/*
 * Runnable that starts a frame animation when run; ChildMessageAdapter posts it to the activity
 * handler after binding a row whose voice clip is playing.
 */
package com.branelia.adapter;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter implements Runnable {

	final ChildMessageAdapter adapter;
	
	final  AnimationDrawable drawable;
	
	AnimationStarter(ChildMessageAdapter whichAdapter,AnimationDrawable dra) {
	          adapter = whichAdapter;
	          drawable = dra;
	}
	
	@Override
	public void run() {
		
		drawable.start();
	}

}
