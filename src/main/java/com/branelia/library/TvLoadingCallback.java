/*
 * Callback for an HDTVConnectActivity request: onSuccess and onFailed cast the response to
 * BaseRsp, and both typed handlers hide the loading view.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class TvLoadingCallback extends QmCallback {

    final HDTVConnectActivity activity;

    TvLoadingCallback(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    public void handleSuccess(BaseRsp response) {
        // The response content is not read; only the end of the request matters here.
        activity.showLoading(false);

    }


    public void handleFailure(BaseRsp response, Throwable e) {
        activity.showLoading(false);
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
