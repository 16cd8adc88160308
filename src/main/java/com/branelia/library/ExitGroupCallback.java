/*
 * Handles the reply to leaving the group. A successful reply closes the screen, notifies
 * BooleanObserver17 observers with true and shows a success toast.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver17;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.ToastUtils;

class ExitGroupCallback extends HttpCallback {
    final GroupSpaceActivity activity;

    ExitGroupCallback(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    public void handleSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        // An unsuccessful reply only hides the loading indicator and keeps the screen open.
        if (response.isSuccess()) {
            activity.finish();
            NotifyManager.notifyObservers(BooleanObserver17.class, true);
            // The toast is shown through ToastUtils with the activity as its context, after finish
            // has already been called on it.
            ToastUtils.showToast(activity,
                    activity.getResources().getString(R.string.group_exit_success));
        }
    }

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
