/*
 * Handles the reply for the work detail. Both outcomes hide the loading indicator, and a
 * successful reply binds the work to the screen. Any reply that reaches onSuccess then loads
 * comments with refresh set, even when isSuccess is false. A request that ends in onFailed skips
 * the comments.
 */
package com.branelia.library;

import com.branelia.network.model.WorksModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class WorkDetailLoadCallback extends QmCallback {
    final WorkDetailActivity activity;

    WorkDetailLoadCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    public void onWorkLoaded(BaseRsp<WorksModel> rsp) {
        this.activity.showLoading(false);
        if (rsp.isSuccess()) {
            this.activity.bindWorks(rsp.getData());
        }
        this.activity.loadComments(true);
    }

    public void onWorkLoadFailed(BaseRsp<WorksModel> rsp, Throwable error) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(Object t, Throwable error) {
        onWorkLoadFailed((BaseRsp) t, error);
    }

    @Override
    public void onSuccess(Object response) {
        onWorkLoaded((BaseRsp) response);
    }
}
