/*
 * Handles a sign-info load for SignNewActivity1. On success it notifies BooleanObserver10
 * observers, stores the data as signInfo and calls updateSignInfo. It then starts loadUserInfo, so
 * a user load follows each successful sign-info load.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network.model.SignInfoModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseRsp;

class SignInfoCallback2 extends QmCallback {

    final SignNewActivity1 activity;
    SignInfoCallback2(SignNewActivity1 activity) {
        this.activity = activity;
    }

    public void onSignInfoLoaded(BaseRsp<SignInfoModel> rsp) {
        activity.showLoading(false);
        // A failed response only hides the spinner; neither the observers nor the follow-up user
        // load fire.
        if (rsp.isSuccess()) {
            NotifyManager.notifyObservers(BooleanObserver10.class, true);

            activity.signInfo = rsp.getData();
            activity.updateSignInfo();

            activity.loadUserInfo();
        }
    }

    public void onSignInfoError(BaseRsp<SignInfoModel> rsp, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onSignInfoError((BaseRsp) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onSignInfoLoaded((BaseRsp) o);
    }

}
