/*
 * Callback for an HDTVConnectActivity request whose response, cast to BaseRsp, is not read; both
 * success and failure just hide the loading view.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class TvUpdateLoadingCallback extends QmCallback {

    final HDTVConnectActivity activity;

    TvUpdateLoadingCallback(HDTVConnectActivity activity) {
        this.activity = activity;

    }

    public void handleSuccess(BaseRsp response) {
        // Runs on any reply, whatever the response holds.
        activity.showLoading(false);

    }


    public void handleFailure(BaseRsp response, Throwable e) {
        // Failures also clear loading, so the view never stays in a loading state after the call
        // ends.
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
