/*
 * Handles the medal reply for the second finish screen. On success it may flag the speak-step
 * notice for first showing, checks the gold reward and notifies BooleanObserver3 observers. It
 * then opens the score dialog. On failure it adds the upload task back to the upload task manager.
 */
package com.branelia.library;

import com.branelia.manager.LessonCacheManager;
import com.branelia.network.response.MedalResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.upload.UploadTask;
import com.branelia.upload.UploadTaskManager;
import com.cyrerex.lib.utils.GyLog;
import com.branelia.event.NotifyManager;
import com.branelia.event.BooleanObserver3;
import com.branelia.util.DialogFactory;

class MedalCallback2 extends QmCallback<MedalResponse> {
	final SpeakFinishActivity2 activity;
	final UploadTask task;
	MedalCallback2(SpeakFinishActivity2 baseActivity, UploadTask uploadTask) {
		activity = baseActivity;
		task = uploadTask;
	}

	@Override
	public void onSuccess(MedalResponse response) {
		activity.showLoading(false);
		GyLog.d("11111111111", "" + response.speakStatus + "<--------------------baseData.speakStatus");
		// Only a positive speakStatus sets the flag; zero or less leaves it unchanged.
		if (response.speakStatus > 0) {
			LessonCacheManager.getInstance().setFirstShowSpeakStepNoticeDialog(true);
		}

		activity.checkGoldReward();
		NotifyManager.notifyObservers(BooleanObserver3.class, true);

		// A relogin adds the task back, but the score dialog below is still shown.
		if (response.needRelogin()) {
			UploadTaskManager.getInstance().addTask(task);
		}
		
		// 显示成长值，金币，得分
		activity.submitting = true;
		// Score is shown times ten and cut to an int, so 8.75 becomes 87; submitting stays true
		// until DialogDismissResetListener clears it.
		DialogFactory.showGetStarOnSpeakFinish(activity, response.growCount, activity.goldReward, (int)(activity.score * 10), new FinishActionClickListener(this), new DialogDismissResetListener(this));
	}

	@Override
	public void onFailed(MedalResponse response, Throwable error) {
		activity.showLoading(false);
		UploadTaskManager.getInstance().addTask(task);
	}
}
