/*
 * Callback for the request-time update that AppActivityManager enqueues. It forwards onSuccess and
 * onFailed to handleSuccess and handleFailure, which do nothing here.
 */
package com.branelia.util;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class AskTimeCallback extends QmCallback<BaseRsp> {
    final  AppActivityManager manager;
    AskTimeCallback(AppActivityManager appActivityManager) {
        manager = appActivityManager;
    }

    public void handleSuccess(BaseRsp rsp){
    };

    public void handleFailure(BaseRsp rsp, Throwable throwable){
    };

    @Override
    public void onFailed(BaseRsp rsp, Throwable throwable) {
        handleFailure(rsp, throwable);
    }

    @Override
    public void onSuccess(BaseRsp rsp) {
        handleSuccess(rsp);
    }

}
