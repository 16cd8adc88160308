/*
 * Handles the medal reply after a lesson upload on the speaking-finish screen. A failed call or a
 * null body adds the upload task back to the upload task manager. With a body, it broadcasts
 * whether speaking is allowed and shows a lucky bag popup or checks for a difficulty upgrade. It
 * then notifies BooleanObserver3 observers and shows any medals won.
 */
package com.branelia.library;

import android.view.Gravity;

import com.branelia.network.response.MedalResponse;
import com.branelia.upload.UploadTask;
import com.branelia.upload.UploadTaskManager;
import com.branelia.widget.LuckyBagPopupWindow;
import com.cyrerex.lib.utils.GyLog;
import com.branelia.event.NotifyManager;
import com.branelia.event.BooleanObserver3;
import com.branelia.event.BooleanObserver8;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MedalCallback implements Callback<MedalResponse> {
	final SpeakFinishActivity activity;
	final UploadTask task;
	MedalCallback(SpeakFinishActivity baseActivity, UploadTask uploadTask) {
		activity = baseActivity;
		task = uploadTask;
	}

	@Override public void onFailure(Call<MedalResponse> call, Throwable t) {
		activity.showLoading(false);
		UploadTaskManager.getInstance().addTask(task);
	}

	@Override public void onResponse(Call<MedalResponse> call, Response<MedalResponse> serviceResponse) {
		activity.showLoading(false);
		MedalResponse response = serviceResponse.body();
		// With no body there is nothing to show, so only the task is added back.
		if (response == null) {
			UploadTaskManager.getInstance().addTask(task);
			return;
		}
		GyLog.d("11111111111", "" + response.speakStatus + "<--------------------baseData.speakStatus");
		boolean canSpeak = false;
		// Any positive speakStatus counts as allowed; zero or negative sends false.
		if (response.speakStatus > 0) {
			canSpeak = true;
		}
		NotifyManager.notifyObservers(BooleanObserver8.class, canSpeak);
		// The popup needs both the model and a selected bag. When it is shown, the difficulty
		// check waits for its dismissal; otherwise the check runs at once.
		if (response.luckBagModel != null && response.luckBagModel.selectLuckBag != null) {
			LuckyBagPopupWindow popupMenu = new LuckyBagPopupWindow(activity, response.luckBagModel);
			popupMenu.setOnDismissListener(new LuckyBagDismissListener(this));
			popupMenu.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);							
		} else {
			activity.checkDifficultyUpgrade();
		}
		
		NotifyManager.notifyObservers(BooleanObserver3.class, true);
		
		// Adds the task back when a relogin is required, after all the screen updates above have
		// already run.
		if (response.needRelogin()) {
			UploadTaskManager.getInstance().addTask(task);
		}
		
		// 显示获得的徽章
		if (response.medalModel != null) {
			activity.sourceTag = response.medalModel.coverPath;
			activity.showWinMedal(activity.sourceTag);
		}
		
		// When both medals are present, both are shown and sourceTag ends up holding the second
		// cover path.
		if (response.medalModel2 != null) {
			activity.sourceTag = response.medalModel2.coverPath;
			activity.showWinMedal(activity.sourceTag);
		}			
	}
}
