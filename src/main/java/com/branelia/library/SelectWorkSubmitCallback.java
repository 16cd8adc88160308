/*
 * Handles the submit request from SelectWorkActivity. Both outcomes hide the loading indicator,
 * and only a successful response sets RESULT_OK and finishes the activity.
 */
package com.branelia.library;

import android.app.Activity;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class SelectWorkSubmitCallback extends QmCallback {

    final SelectWorkActivity activity;
    SelectWorkSubmitCallback(SelectWorkActivity activity) {
        this.activity = activity;
    }

    public void onSubmitSuccess(BaseRsp rsp) {
        activity.showLoading(false);
        // An unsuccessful response keeps the activity open and sets no result.
        if (rsp.isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void onSubmitError(BaseRsp rsp, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onSubmitError((BaseRsp) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onSubmitSuccess((BaseRsp) o);
    }

}
