/*
 * Handles the user-info response for CompleteInfoFragment2: it hides loading, stores the returned
 * user as the app account in AppParams, then notifies BooleanObserver10 observers with true.
 */
package com.branelia.fragment;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.UserRsp;

/**
 * CompleteInfoFragment2 用户信息回调
 */
class UserInfoCallback2 extends QmCallback {
    
    final CompleteInfoFragment2 fragment;
    
    UserInfoCallback2(CompleteInfoFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(Object response) {
        handleUserInfo((UserRsp) response);
    }
    
    @Override
    public void onFailed(Object response, Throwable throwable) {
        handleUserInfoFailure((UserRsp) response, throwable);
    }
    
    public void handleUserInfo(UserRsp response) {
        fragment.showLoading(false);
        AppParams.getInstance().setAccount(response.getData());
        NotifyManager.notifyObservers(BooleanObserver10.class, Boolean.valueOf(true));
    }
    
    /**
     * A failed request changes nothing, neither the loading indicator nor the stored account.
     */
    public void handleUserInfoFailure(UserRsp response, Throwable throwable) {
        // do nothing
    }
}
