/*
 * Unlock confirm handler that buys the story at the stored position through the collected stories
 * activity.
 */
package com.branelia.library;

import com.branelia.widget.UnlockPopupwindow;

class UnlockCallbackImpl implements UnlockPopupwindow.UnlockCallBack {

	final StoryItemClickListener outer;
	final int position;
	
	UnlockCallbackImpl(StoryItemClickListener outer, int position) {
		this.outer = outer;
		this.position = position;
	}
	
	@Override
	public void unlock() {
		// 购买当前故事
		outer.activity.purchaseStory(outer.activity.stories.get(position));
	}

}
