/*
 * Handles the reply to setting a manager. Any reply that reaches onSuccess hides loading and shows
 * the success toast, and isSuccess is not checked.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class SetManagerCallback extends HttpCallback {
    final GroupSpaceActivity activity;

    SetManagerCallback(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    public void handleSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        activity.showToast(activity.getResources().getString(R.string.group_setmanager_success));
    }

    /**
     * Failure only hides the loading indicator.
     */
    public void handleFailure(GyBaseResponse response, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object result, Throwable e) {
        handleFailure((GyBaseResponse) result, e);
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((GyBaseResponse) result);
    }

}
