/*
 * Handles the reply to a praise request. Both outcomes hide the loading indicator. On success the
 * loaded work is marked praised (hasPraise 1), its praisecount goes up by one locally and the new
 * count is shown, so the number updates without fetching the work again.
 */
package com.branelia.library;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class PraiseCallback extends QmCallback {
    final WorkDetailActivity activity;

    PraiseCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    public void onPraiseSaved(BaseRsp rsp) {
        this.activity.showLoading(false);
        if (rsp.isSuccess()) {
            this.activity.worksModel.hasPraise = 1;
            this.activity.worksModel.praisecount++;
            this.activity.zanNumText.setText("" + this.activity.worksModel.praisecount);
        }
    }

    public void onPraiseFailed(BaseRsp rsp, Throwable error) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(Object t, Throwable error) {
        onPraiseFailed((BaseRsp) t, error);
    }

    @Override
    public void onSuccess(Object response) {
        onPraiseSaved((BaseRsp) response);
    }
}
