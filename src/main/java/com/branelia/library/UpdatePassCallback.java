/*
 * Reports a passed section and updates the watch screen from the reply. passType picks which pass
 * flag is set: 1 listen, 2 watch, 4 play. Passing play also records whether the last game
 * finished, then shows the medal dialog, the completion dialog or the novice-guide window, and
 * posts StoryFinishedEvent. Each successful reply ends by refreshing the arrows and the pending
 * hint.
 */
package com.branelia.library;

import com.branelia.model.NoviceCompleteEvent;
import com.branelia.model.StoryFinishedEvent;
import com.branelia.network.response.UpdatePassResponse;
import com.branelia.widget.DialogGetMedalList;
import com.branelia.widget.NoviceGuiderCompleteWindow;
import com.cyrerex.lib.utils.GyLog;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdatePassCallback implements Callback<UpdatePassResponse> {
    final WatchTvActivity activity;
    final int passType;

    UpdatePassCallback(WatchTvActivity watchTvActivity, int passType) {
        this.activity = watchTvActivity;
        this.passType = passType;
    }

    @Override
    public void onFailure(Call<UpdatePassResponse> apiCall, Throwable th) {
        // Loading is cleared on failure as well as on every response.
        this.activity.showLoading(false);
    }

    @Override
    public void onResponse(Call<UpdatePassResponse> apiCall, Response<UpdatePassResponse> apiResponse) {
        this.activity.showLoading(false);
        UpdatePassResponse updatePassResponse = apiResponse.body();
        if (updatePassResponse != null && updatePassResponse.isSuccess()) {
            // Any other passType sets no flag but still reaches the arrow and hint refresh below.
            switch (this.passType) {
                case 1:
                    this.activity.setListenPass(true);
                    break;
                case 2:
                    this.activity.setWatchPass(true);
                    break;
                case 4:
                    // finished is set before setPlayPass runs, and returnTypeId changes only
                    // when finishLastGame is 1.
                    this.activity.finished = updatePassResponse.finishLastGame == 1;
                    this.activity.setPlayPass(true);
                    if (this.activity.finished) {
                        this.activity.returnTypeId = updatePassResponse.nextTypeID;
                    }
                    if (!this.activity.noviceGuide) {
                        // A null or empty medal list goes straight to the completion dialog;
                        // otherwise MedalDialogDismissListener shows it after the medal dialog
                        // closes.
                        if (updatePassResponse.mMedalBeenList == null || updatePassResponse.mMedalBeenList.size() <= 0) {
                            this.activity.showCompleteLevelDialog(updatePassResponse.totalCount, updatePassResponse.hzpic);
                        } else {
                            DialogGetMedalList.showDialog(this.activity, updatePassResponse.mMedalBeenList, new MedalDialogDismissListener(this, updatePassResponse));
                        }
                    } else {
                        EventBus.getDefault().post(new NoviceCompleteEvent());
                        // Closing this window finishes the activity 200 ms later through
                        // NoviceGuideDismissListener.
                        NoviceGuiderCompleteWindow.showWindow(this.activity, new NoviceGuideDismissListener(this));
                    }
                    GyLog.d("WatchTvActivity", "通知小分级也当前故事学完了");
                    EventBus.getDefault().post(new StoryFinishedEvent(true));
                    break;
            }
            this.activity.updateArrows();
            this.activity.showPendingHint();
        }
    }
}
