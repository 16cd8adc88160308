/*
 * Handles the server reply to an add-star request on the speaking-finish screen. A positive grow
 * count shows a star notice dialog, and closing that dialog may lead to the play notice. Zero or
 * less shows the play notice directly, and only during the novice guide.
 */
package com.branelia.library;

import com.branelia.network.response.AddStarResponse;
import com.branelia.widget.SpeakFinishPlayNoticeWindow;
import com.branelia.util.DialogFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddStarCallback2 implements Callback<AddStarResponse> {
	final SpeakFinishActivity activity;
	AddStarCallback2(SpeakFinishActivity baseActivity) {
		activity = baseActivity;
	}

	@Override public void onFailure(Call<AddStarResponse> call, Throwable t) {

	}

	@Override public void onResponse(Call<AddStarResponse> call, Response<AddStarResponse> serviceResponse) {

		AddStarResponse response = serviceResponse.body();
		// A null body or an unsuccessful result shows nothing.
		if (response != null && response.isSuccess()) {
			if (response.growCount > 0) {
				DialogFactory.showGetStarNotice(activity, response.growCount, new GrowDialogDismissListener(this));
			} else {
				if (activity.noviceGuide) {
					// 没有成长值时提示如何播放视频
					SpeakFinishPlayNoticeWindow.showWindow(activity, new PlayNoticeCloseListener(this));
				}
			}
		}
	}
}
