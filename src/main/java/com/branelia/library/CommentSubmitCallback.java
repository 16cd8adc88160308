/*
 * Receives the reply to posting a comment on the work detail screen. Every outcome hides the
 * loading indicator. Only a successful reply clears the input box and reloads the comment list
 * through loadComments(true), which empties and refills it.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class CommentSubmitCallback extends QmCallback {
    final WorkDetailActivity activity;

    CommentSubmitCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    public void onCommentSaved(BaseRsp rsp) {
        activity.showLoading(false);
        if (rsp.isSuccess()) {
            this.activity.getInputEdit().setText("");
            this.activity.loadComments(true);
        }
    }

    public void onCommentFailed(BaseRsp rsp, Throwable error) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(Object t, Throwable error) {
        onCommentFailed((BaseRsp) t, error);
    }

    @Override
    public void onSuccess(Object response) {
        onCommentSaved((BaseRsp) response);
    }
}
