/*
 * Receives the jump-frog level list from the network layer: on a successful response it stores the
 * list on the activity, gives it to the adapter and refreshes the view, and on failure it does
 * nothing.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.bean.JumpFrogBean;
import com.branelia.network2.response.BaseListRsp;

class JumpFrogListCallback extends QmCallback<BaseListRsp<JumpFrogBean>> {
    final JumpFrogActivity activity;

    JumpFrogListCallback(JumpFrogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseListRsp<JumpFrogBean> response) {
        handleSuccess(response);
    }

    @Override
    public void onFailed(BaseListRsp<JumpFrogBean> response, Throwable t) {
        handleFailure(response, t);
    }

    public void handleSuccess(BaseListRsp<JumpFrogBean> response) {
        // A response that arrives but is not marked successful leaves the current levels and
        // adapter untouched.
        if (response.isSuccess()) {
            activity.levels = response.getList();
            activity.adapter.setItems(activity.levels);
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures are ignored: no message and no retry, and any levels already shown stay on screen.
     */
    public void handleFailure(BaseListRsp<JumpFrogBean> response, Throwable t) {

    }
}
