/*
 * Handles the reply to a create-group request. Any outcome hides the loading indicator. Only a
 * successful reply shows a success toast, notifies GroupObserver listeners with a null payload and
 * closes the screen.
 */
package com.branelia.library;

import com.branelia.event.GroupObserver;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class CreateGroupCreateCallback extends HttpCallback {
    final CreateGroupActivity activity;

    CreateGroupCreateCallback(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public void handleSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.showToast(activity.getResources().getString(R.string.group_create_success));
            NotifyManager.notifyObservers(GroupObserver.class, null);
            activity.finish();
        }
    }

    public void handleFailure(GyBaseResponse response, Throwable t) {
        // On failure, or on an unsuccessful reply, the screen stays open.
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object t, Throwable e) {
        handleFailure((GyBaseResponse) t, e);
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((GyBaseResponse) t);
    }
}
