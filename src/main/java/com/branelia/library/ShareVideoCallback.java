/*
 * Handles the share-video reply on the speaking-finish screen. On success it deletes the local
 * work record keyed by elapsedTime and shows the sicenceMedal cover if one is present. It then
 * opens the template choice page. A failure or an unsuccessful reply only hides the loading state.
 */
package com.branelia.library;

import com.branelia.db.ProductionDbManager;
import com.branelia.network.response.ShareVideoResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShareVideoCallback implements Callback<ShareVideoResponse> {
	final SpeakFinishActivity activity;
	ShareVideoCallback(SpeakFinishActivity baseActivity) {
		activity = baseActivity;
	}

	@Override public void onFailure(Call<ShareVideoResponse> call, Throwable t) {
		activity.showLoading(false);
	}

	@Override public void onResponse(Call<ShareVideoResponse> call, Response<ShareVideoResponse> serviceResponse) {

		activity.showLoading(false);
		ShareVideoResponse response = serviceResponse.body();
		if (response != null && response.isSuccess()) {
			// 分享视频生成成功，删除本地保存的作品记录
			if (activity.elapsedTime > 0) {
				ProductionDbManager dbManager = new ProductionDbManager(activity);
				dbManager.deleteProduction("" + activity.elapsedTime);
				dbManager.closeDB();
			}

			// 展现徽章
			activity.sourceTag = null;
			// sourceTag is cleared first, so without sicenceMedal showWinMedal gets null instead
			// of a cover path left by MedalCallback.
			if (response.sicenceMedal != null)
				activity.sourceTag = response.sicenceMedal.coverPath;

			// Navigation waits 10 ms, or 5000 ms when showWinMedal returns true, so the medal
			// stays visible before the page changes.
			int showTime = 10;
			if (activity.showWinMedal(activity.sourceTag))
				showTime = 5000;

			// sceneTitle and videoPath carry the id and the path to ShareNavigateTask.
			activity.sceneTitle = response.videoId;
			activity.videoPath = response.videoPath;
			// 显示徽章时延时5秒，再进入模板选择页面
			activity.getHandler().postDelayed(new ShareNavigateTask(this), showTime);
		}
	}
}
