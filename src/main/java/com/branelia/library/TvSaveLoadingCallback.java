/*
 * Callback for an HDTVConnectActivity request that casts each response to BaseRsp and hides the
 * loading view on both success and failure.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class TvSaveLoadingCallback extends QmCallback {

    final HDTVConnectActivity activity;

    TvSaveLoadingCallback(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    /**
     * Success is not checked; the loading view is hidden in any case.
     */
    public void handleSuccess(BaseRsp response) {
        activity.showLoading(false);

    }


    /**
     * The throwable is ignored; hiding loading is the only effect.
     */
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
