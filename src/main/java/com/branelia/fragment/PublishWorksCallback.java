/*
 * Network callback for a reply of type BaseRsp. Either way it hides the fragment's loading view.
 * Only a reply whose isSuccess is true reloads the works list through loadWorks(true).
 */
package com.branelia.fragment;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class PublishWorksCallback extends QmCallback {
    final PublishWorksFragment fragment;

    PublishWorksCallback(PublishWorksFragment fragment) {
        this.fragment = fragment;
    }

    public void handleSuccess(BaseRsp baseRsp) {
        fragment.showLoading(false);
        if (baseRsp.isSuccess()) {
            fragment.loadWorks(true);
        }
    }

    public void handleFailure(BaseRsp baseRsp, Throwable throwable) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable throwable) {
        handleFailure((BaseRsp) response, throwable);
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((BaseRsp) response);
    }
}
