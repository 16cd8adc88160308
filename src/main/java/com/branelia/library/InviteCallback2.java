/*
 * Handles the reply to an invite sent from the search screen. It always hides the loading
 * indicator, and shows a success toast only when the reply reports success.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;

class InviteCallback2 extends HttpCallback {
    final InviteChildrenAdapter adapter;

    InviteCallback2(InviteChildrenAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleSuccess(GyBaseResponse response) {
        adapter.activity.showLoading(false);
        if (response.isSuccess()) {
            // The message string comes from the adapter's context rather than from the activity.
            adapter.activity.showToast(adapter.context.getResources()
                    .getString(R.string.group_send_invite_success));
        }
    }

    /**
     * Failure only hides the loading indicator and shows no message.
     */
    public void handleFailure(GyBaseResponse response, Throwable e) {
        adapter.activity.showLoading(false);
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
