/*
 * Callback for the user info request on the parent mode screen. It clears loading on both paths,
 * and on success it sets the returned user as the app account before updating the profile and
 * medal views.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.bean.UserBean;
import com.branelia.network2.response.UserRsp;

class UserInfoCallback2 extends QmCallback {
    final ParentModeActivity activity;

    UserInfoCallback2(ParentModeActivity parentModeActivity) {
        this.activity = parentModeActivity;
    }

    public void handleSuccess(UserRsp userRsp) {
        this.activity.showLoading(false);
        if (userRsp.isSuccess()) {
            UserBean data = userRsp.getData();
            AppParams.getInstance().setAccount(data);
            // The account is set and saved through saveAppParams2 before the views update, so
            // AppParams holds the same user that is shown. medalModel is assigned before
            // updateMedal for the same reason.
            AppParams.getInstance().saveAppParams2();
            this.activity.updateUserInfo(data);
            this.activity.medalModel = userRsp.getMilitary();
            this.activity.updateMedal();
        }
    }

    public void handleFailure(UserRsp userRsp, Throwable th) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((UserRsp) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((UserRsp) o);
    }
}
