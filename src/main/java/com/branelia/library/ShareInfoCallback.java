/*
 * Handles the share-video reply on the second finish screen. On success it deletes the stored work
 * record, if there is one, and keeps the returned video id and path. It then opens the template
 * choice page 10 ms later. Failure only hides the loading state.
 */
package com.branelia.library;

import com.branelia.db.ProductionDbManager;
import com.branelia.network.response.ShareVideoResponse;
import com.branelia.network2.base.QmCallback;
import com.cyrerex.lib.utils.GyLog;

class ShareInfoCallback extends QmCallback<ShareVideoResponse> {
	final SpeakFinishActivity2 activity;
	final long startTime;
	ShareInfoCallback(SpeakFinishActivity2 baseActivity, long time) {
		activity = baseActivity;
		startTime = time;
	}

	@Override
	public void onSuccess(ShareVideoResponse response) {
		GyLog.d("SpeakFinishActivity2", "requestShareInfo spent time : " + (System.currentTimeMillis() - startTime));
		
		activity.showLoading(false);
		if (response.isSuccess()) {
			// 分享视频生成成功，删除本地保存的作品记录
			if (activity.savedTime > 0) {
				ProductionDbManager dbManager = new ProductionDbManager(activity);
				dbManager.deleteProduction("" + activity.savedTime);
				dbManager.closeDB();
			}

			// stashedAudio takes the video id and stashedText the path; ShareNavigateTask2 reads
			// both.
			activity.stashedAudio = response.videoId;
			activity.stashedText = response.videoPath;
			activity.getHandler().postDelayed(new ShareNavigateTask2(this), 10);
		}
	}

	@Override
	public void onFailed(ShareVideoResponse response, Throwable error) {
		activity.showLoading(false);
	}
}
