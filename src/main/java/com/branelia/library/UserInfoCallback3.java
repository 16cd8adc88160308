/*
 * Handles the user-info load for SignNewActivity1. A successful response is kept as userInfo, set
 * as the AppParams account and saved, and then updateUserSign is called. A failure only hides the
 * spinner.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

class UserInfoCallback3 extends QmCallback {

    final SignNewActivity1 activity;
    UserInfoCallback3(SignNewActivity1 activity) {
        this.activity = activity;
    }

    public void onUserLoaded(UserRsp rsp) {
        activity.showLoading(false);
        if (rsp.isSuccess()) {
            activity.userInfo = rsp.getData();
            // setAccount runs before saveAppParams2, so the saved parameters include the new
            // account.
            AppParams.getInstance().setAccount(activity.userInfo);
            AppParams.getInstance().saveAppParams2();
            activity.updateUserSign();
        }
    }

    public void onUserError(UserRsp rsp, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onUserError((UserRsp) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onUserLoaded((UserRsp) o);
    }

}
