/*
 * Starts the held AnimationDrawable when run, letting the start be passed on as a Runnable instead
 * of being called in place.
 */
package com.branelia.fragment;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable2 implements Runnable {
	final ChatMessageAdapter chatFragment;
	final AnimationDrawable animation;

	AnimationStartRunnable2(ChatMessageAdapter l, AnimationDrawable a) {
		this.chatFragment = l;
		this.animation = a;
	}

	@Override
	public void run() {
		animation.start();
	}
}
