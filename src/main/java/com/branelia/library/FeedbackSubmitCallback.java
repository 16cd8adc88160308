/*
 * Handles the reply to a feedback submission: it hides loading and, on success, clears the input
 * box and requests a refreshing reload of the feedback list.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class FeedbackSubmitCallback extends QmCallback<BaseRsp> {

    final FeedbackActivity activity;

    FeedbackSubmitCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseRsp baseRsp) {
        activity.showLoading(false);
        if (baseRsp.isSuccess()) {
            // The input is cleared only on success, so a failed send keeps the user's text for
            // retry.
            activity.inputEditText.setText("");
            activity.loadFeedbacks(true);
        }
    }

    @Override
    public void onFailed(BaseRsp baseRsp, Throwable throwable) {
        activity.showLoading(false);
    }
}
