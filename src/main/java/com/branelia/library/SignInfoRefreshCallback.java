/*
 * Refreshes the sign info of SignNewActivity1: a successful response replaces signInfo and calls
 * updateSignInfo. Unlike SignInfoCallback2, it sends no BooleanObserver10 notice and does not go
 * on to load user info. A failure only hides the loading indicator.
 */
package com.branelia.library;

import com.branelia.network.model.SignInfoModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class SignInfoRefreshCallback extends QmCallback {

    final SignNewActivity1 activity;
    SignInfoRefreshCallback(SignNewActivity1 activity) {
        this.activity = activity;
    }

    public void onSignInfoRefreshed(BaseRsp<SignInfoModel> rsp) {
        activity.showLoading(false);
        if (rsp.isSuccess()) {
            activity.signInfo = rsp.getData();
            activity.updateSignInfo();
        }
    }

    public void onSignInfoRefreshError(BaseRsp<SignInfoModel> rsp, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onSignInfoRefreshError((BaseRsp) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onSignInfoRefreshed((BaseRsp) o);
    }

}
