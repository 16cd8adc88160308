/*
 * Handles the reset password response, and loading is hidden on both outcomes. Only a response
 * flagged successful shows a confirmation toast and closes the fragment.
 */
package com.branelia.fragment;

import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;

class ResetPasswordCallback extends QmCallback {
    final ResetFragment fragment;

    ResetPasswordCallback(ResetFragment fragment) {
        this.fragment = fragment;
    }

    public void onResetSuccess(BaseRsp rsp) {
        fragment.showLoading(false);
        // A response that arrives but is not successful only hides loading and leaves the fragment
        // open.
        if (rsp.isSuccess()) {
            fragment.showToast(StringUtils.getStringRes(R.string.app_str1052));
            fragment.closeSelf(0);
        }
    }

    public void onResetFailure(BaseRsp rsp, Throwable e) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object entity, Throwable e) {
        onResetFailure((BaseRsp)entity, e);
    }

    @Override
    public void onSuccess(Object entity) {
        onResetSuccess((BaseRsp)entity);
    }
}
