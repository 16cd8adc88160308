/*
 * Handles the verification code response, and both outcomes hide the loading view. A successful
 * response records the request time, disables the button and greys it out, then posts the
 * countdown task with no delay.
 */
package com.branelia.fragment;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;
import com.belbebex.guaeng.R;

class GetVerifyCodeCallback extends QmCallback {
    final ResetFragment fragment;

    GetVerifyCodeCallback(ResetFragment fragment) {
        this.fragment = fragment;
    }

    public void onGetCodeSuccess(BaseRsp rsp) {
        fragment.showLoading(false);
        if (rsp.isSuccess()) {
            fragment.lastClickTime = System.currentTimeMillis();
            fragment.getVerCodeButton.setEnabled(false);
            fragment.getVerCodeButton.setTextColor(fragment.getResources().getColor(R.color.gray));
            // lastClickTime is set before this post, so the first countdown tick measures from the
            // new request.
            fragment.getHandler().postDelayed(fragment.delayTask, 0);
        }
    }

    public void onGetCodeFailure(BaseRsp rsp, Throwable e) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object entity, Throwable e) {
        onGetCodeFailure((BaseRsp)entity, e);
    }

    @Override
    public void onSuccess(Object entity) {
        onGetCodeSuccess((BaseRsp)entity);
    }
}
