/*
 * Receives the result of MP4 creation on the second finish screen. On both outcomes it clears the
 * submitting flag and the loading state, then calls generateVideo again. On success it keeps the
 * path in stashedText, sets wasRestored, and stores the work in the production database.
 */
package com.branelia.library;

import com.branelia.db.ProductionDbManager;
import com.branelia.download.Mp4ResultListener;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

class Mp4CreateCallback implements Mp4ResultListener {
	final SpeakFinishActivity2 activity;
	final long startTime;
	Mp4CreateCallback(SpeakFinishActivity2 baseActivity, long time) {
		activity = baseActivity;
		startTime = time;
	}

	@Override
	public void onProgress(int progress, int max) {
	}

	@Override
	public void onSuccess(String mp4Path) {
		activity.showLoading(false);
		// Logs the milliseconds elapsed since startTime.
		GyLog.d("SpeakFinishActivity2", "createMP4 spent time : " + (System.currentTimeMillis() - startTime));
		activity.submitting = false;
		activity.wasRestored = true;
		activity.stashedText = mp4Path;
		ProductionDbManager dbManager = new ProductionDbManager(activity);
		// ShareInfoCallback later uses savedTime as the key to delete this record once sharing
		// succeeds.
		activity.savedTime = dbManager.storeProduction(activity.sceneInfo, activity.lessonInfo, activity.stashedText);
		dbManager.closeDB();
		activity.generateVideo();
	}

	@Override
	public void onFailed() {
		activity.submitting = false;
		activity.showLoading(false);
		activity.showToast(R.string.speakfinish_makemp4_failed);
		activity.generateVideo();
	}
}
