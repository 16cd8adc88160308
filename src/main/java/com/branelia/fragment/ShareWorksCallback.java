/*
 * Handles the reply and upload progress of sharing one unpublished work. On success it deletes the
 * local work, notifies BooleanObserver4 listeners with true, may load the scene info, and then
 * posts PopBackAndRefreshRunnable. On failure it only hides the upload progress. Progress
 * callbacks are posted through the fragment's handler so UI updates run on that handler's thread.
 */
package com.branelia.fragment;

import com.branelia.AppConfig;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.NotifyManager;
import com.branelia.network.model.WorksModel;
import com.branelia.network.response.ShareVideoResponse;
import com.branelia.network2.base.QmCallback;

class ShareWorksCallback extends QmCallback{

	final UnpublishWorksFragment fragment;
	final WorksModel model;

	ShareWorksCallback(UnpublishWorksFragment fragment, WorksModel model) {
		this.fragment = fragment;
		this.model = model;
	}

	public void onShareSuccess(ShareVideoResponse response){
		// Progress is hidden before checking the reply, so an unsuccessful reply also ends the
		// progress display.
		fragment.showUploadProgress(false);

		if(response.isSuccess()){
			fragment.deleteWork(model.id);
			NotifyManager.notifyObservers(BooleanObserver4.class, true);
			// Scene info is requested only when loading is not switched off in config and none has
			// been loaded yet.
			if(!AppConfig.skipSceneInfoLoad && fragment.sceneInfoResponse == null){
				fragment.onSceneIdChanged(model.sceneId);
			}
			// The delay is 10 ms normally and 5000 ms when a medal is shown, leaving time for the
			// medal display before the pop.
			int delayTime = 10;
			if(response.sicenceMedal != null){ // // 获得勋章

				fragment.showWinMedal(response.sicenceMedal.coverPath);
				delayTime = 5000;
			}
			final String videoId = response.videoId;
			fragment.getHandler().postDelayed(new PopBackAndRefreshRunnable(this, videoId), delayTime);
		}
	}

	public void onShareFailed(ShareVideoResponse response,Throwable error){
		fragment.showUploadProgress(false);
	}

	@Override
	public void onProgress(final int total, final int current) {
		// The arguments are swapped here: the constructor takes progress then max, so current and
		// total arrive in that order.
		fragment.getHandler().post(new ShareProgressRunnable(this, current, total));
	}

	@Override
	public void onFailed(Object response, Throwable error) {
		onShareFailed((ShareVideoResponse) response, error);
	}

	@Override
	public void onSuccess(Object response) {
		onShareSuccess((ShareVideoResponse) response);
	}
}
