/*
 * Handles the server reply to unlocking a story, hiding loading in either case. On success it
 * broadcasts two true boolean events, plays a sound, swaps the tapped cell's lock image to its
 * unlocked picture, fades the three lock views from 1 to 0 and reloads the list.
 */
package com.branelia.library;

import com.branelia.manager.SoundEffectManager;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.util.AnimUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class UnlockStoryCallback extends HttpCallback<GyBaseResponse> {

	final CollectStoryActivity activity;
	
	UnlockStoryCallback(CollectStoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(GyBaseResponse response) {
		// 处理解锁故事成功的操作
		activity.showLoading(false);
		if (response.isSuccess()) {
			NotifyManager.notifyObservers(BooleanObserver10.class, true);
			NotifyManager.notifyObservers(BooleanObserver4.class, true);
			SoundEffectManager.getInstance().playSound(1005);
			activity.selectListener.lockImage.setImageResource(R.drawable.more_category_unlock_bg);
			// Only the lockImage fade gets a listener, which hides all three views when it ends;
			// the other two fades use the same arguments so they finish together.
			AnimUtils.fadeAlpha(1000, activity.selectListener.lockImage, 1f, 0, new UnlockAnimationListener(this));
			AnimUtils.fadeAlpha(1000, activity.selectListener.guabiBg, 1f, 0, null);
			AnimUtils.fadeAlpha(1000, activity.selectListener.guabiText, 1f, 0, null);
			// The reload starts straight away, without waiting for the fades to finish.
			activity.loadStories(true);
		}
	}
	
	@Override
	public void onFailed(GyBaseResponse response, Throwable throwable) {
		//不处理失败操作
		activity.showLoading(false);
	}
	
}
