/*
 * Callback for HDTVConnectActivity requests whose result is ignored: onSuccess and onFailed cast
 * the response to BaseRsp and pass it to handlers that do nothing.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class TvEmptyCallback extends QmCallback {

    final HDTVConnectActivity activity;

    TvEmptyCallback(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so success changes no activity state, not even the loading view.
     */
    public void handleSuccess(BaseRsp response) {
    }


    public void handleFailure(BaseRsp response, Throwable e) {
    }


    @Override
    public void onFailed(Object response, Throwable e) {
        handleFailure((BaseRsp) response, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((BaseRsp) response);
    }
}
