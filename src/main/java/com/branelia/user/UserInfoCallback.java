/*
 * Applies the user info response. On success it stores the account data in AppParams, then
 * notifies BooleanObserver10 observers with true, so observers can read the new account. Failures
 * and unsuccessful responses change nothing.
 */
package com.branelia.user;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

/**
 * Both callbacks cast the raw response to UserRsp.
 */
final class UserInfoCallback extends QmCallback {

    public void handleUserInfo(UserRsp response) {
        if (response.isSuccess()) {
            AppParams.getInstance().setAccount(response.getData());
            NotifyManager.notifyObservers(BooleanObserver10.class, true);
        }
    }

    public void handleUserError(UserRsp response, Throwable error) {

    }

    @Override
    public void onFailed(Object response, Throwable error) {
        handleUserError((UserRsp) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        handleUserInfo((UserRsp) response);
    }

}
