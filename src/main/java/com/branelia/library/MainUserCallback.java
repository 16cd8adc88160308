/*
 * Stores the user returned by a user request. On success it logs the returned data into AppParams
 * and saves the parameters; failures are ignored.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

/**
 * 保存用户信息
 */
class MainUserCallback extends QmCallback<UserRsp> {
    final MainActivityDemo activity;

    MainUserCallback(MainActivityDemo activity) {
        this.activity = activity;
    }

    public void saveUser(UserRsp rsp) {
        AppParams.getInstance().loginAccount(rsp.getData());
        AppParams.getInstance().saveAppParams2();
    }

    /**
     * Empty, so a failed request leaves the stored account unchanged.
     */
    public void onUserFailed(UserRsp userRsp, Throwable throwable) {
    }

    @Override
    public void onFailed(UserRsp userRsp, Throwable throwable) {
        this.onUserFailed(userRsp, throwable);
    }

    @Override
    public void onSuccess(UserRsp userRsp) {
        this.saveUser(userRsp);
    }
}
