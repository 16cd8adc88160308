/*
 * Handles the medal list response for MedalActivity. On success it stores the response and
 * replaces the adapter's medals with its medalListModels. On failure it shows a retry dialog. The
 * loading indicator is hidden either way.
 */
package com.branelia.library;

import com.branelia.network.response.MyMedalResponse;
import com.branelia.network2.base.QmCallback;

/**
 * 勋章列表
 */
class MedalListCallback2 extends QmCallback<MyMedalResponse> {
    final MedalActivity activity;

    MedalListCallback2(MedalActivity activity) {
        this.activity = activity;
    }

    public void onMedalsLoaded(MyMedalResponse medalResponse) {
        activity.showLoading(false);
        if (medalResponse.isSuccess()) {
            activity.medalResponse = medalResponse;

            // Cleared before adding, so repeated loads such as one after a retry replace the list
            // instead of duplicating entries.
            activity.adapter.getMedals().clear();
            activity.adapter.getMedals().addAll(activity.medalResponse.medalListModels);
            activity.adapter.notifyDataSetChanged();
        }
    }

    public void onMedalsFailed(MyMedalResponse medalResponse, Throwable throwable) {
        activity.showLoading(false);
        activity.showRetryDialog();
    }

    @Override
    public void onFailed(MyMedalResponse myMedalResponse, Throwable throwable) {
        this.onMedalsFailed(myMedalResponse, throwable);
    }

    @Override
    public void onSuccess(MyMedalResponse myMedalResponse) {
        this.onMedalsLoaded(myMedalResponse);
    }

    @Override
    public boolean showMsgToast() {
        return false;
    }
}
