/*
 * Callback for an HDTVConnectActivity request that takes no action on the result: both entry
 * points cast to BaseRsp and reach empty handlers.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class TvEmptyResultCallback extends QmCallback {

    final HDTVConnectActivity activity;


    TvEmptyResultCallback(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    public void handleSuccess(BaseRsp response) {
    }


    /**
     * Failures are dropped as well; the throwable is neither logged nor shown.
     */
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
