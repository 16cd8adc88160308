/*
 * Handles the reply to clearing the group's messages. On success it hides the loading indicator,
 * shows a success toast and notifies BooleanObserver16 observers with true.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver16;
import com.branelia.event.NotifyManager;
import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class ClearMessageCallback extends HttpCallback {
    final GroupSpaceActivity activity;

    ClearMessageCallback(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    /**
     * isSuccess is not checked, so any reply that reaches onSuccess shows the toast and notifies.
     */
    public void handleSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        activity.showToast(activity.getResources()
                .getString(R.string.group_clear_message_success));
        NotifyManager.notifyObservers(BooleanObserver16.class, true);
    }

    /**
     * Failure only clears the loading indicator and shows no message.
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
