/*
 * Opens the template choice page with the video id and path that ShareInfoCallback stored in
 * stashedAudio and stashedText. It then notifies BooleanObserver7 and BooleanObserver6 observers
 * with true and closes the second finish screen.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver6;
import com.branelia.event.BooleanObserver7;
import com.branelia.event.NotifyManager;

class ShareNavigateTask2 implements Runnable {
	final ShareInfoCallback callback;
	ShareNavigateTask2(ShareInfoCallback cb) {
		callback = cb;
	}

	/** 进入模板选择页面并关闭当前页面 */
	@Override
	public void run() {

        MouldboardChooseActivity.start(callback.activity, callback.activity.stashedAudio, callback.activity.stashedText);

        NotifyManager.notifyObservers(BooleanObserver7.class, true);
        NotifyManager.notifyObservers(BooleanObserver6.class, true);
        callback.activity.finish();

	}
}
