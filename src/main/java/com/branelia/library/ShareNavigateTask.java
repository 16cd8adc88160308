/*
 * Opens the template choice page with the video id and path that ShareVideoCallback stored in
 * sceneTitle and videoPath. It then notifies BooleanObserver7 and BooleanObserver6 observers with
 * true and closes the speaking-finish screen.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver6;
import com.branelia.event.BooleanObserver7;
import com.branelia.event.NotifyManager;

class ShareNavigateTask implements Runnable {
	final ShareVideoCallback callback;
	ShareNavigateTask(ShareVideoCallback cb) {
		callback = cb;
	}

	/** 进入模板选择页面并关闭当前页面 */
	@Override
	public void run() {

        MouldboardChooseActivity.start(callback.activity, callback.activity.sceneTitle, callback.activity.videoPath);

        NotifyManager.notifyObservers(BooleanObserver7.class, true);
        NotifyManager.notifyObservers(BooleanObserver6.class, true);
        callback.activity.finish();

	}
}
