/*
 * Runnable that starts the given AnimationDrawable when run; ChatMessageAdapter posts it 10 ms
 * after binding a right voice bubble in state 2.
 */
package com.branelia.library;

import android.graphics.drawable.AnimationDrawable;

class RightAnimationStartRunnable	implements Runnable
{
	final ChatMessageAdapter adapter;
	final AnimationDrawable drawable;
	
	RightAnimationStartRunnable (ChatMessageAdapter adapter,AnimationDrawable drawable)
	{
		this.adapter = adapter;
		this.drawable = drawable;
	}
	
	@Override
	public void run()// 启动帧动画 
    {
    	drawable.start ();
    }
}
