/*
 * Handles the user info request for NewMainActivity. A response that passes isSuccessWithoutToast
 * is merged into the app's user and shown on the activity. The first child's military rank is then
 * stored and the medal refreshed. Every outcome hides the loading indicator.
 */
package com.branelia.library;

import com.branelia.AppParams;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

class UserInfoCallback extends HttpCallback {

    final NewMainActivity activity;

    UserInfoCallback(NewMainActivity activity) {
        this.activity = activity;
    }

    public void onUserLoaded(HDUserResponse response) {
        activity.showLoading(false);
        if (response.isSuccessWithoutToast()) {
            AppParams.getInstance().getUser().update(response.user);
            activity.updateUserInfo(response.user);
            // Reads only the first entry of childrenList; an empty or null list throws here.
            activity.militaryRank = response.childrenList.get(0).militaryRankModel;
            activity.refreshMedal();
        }
    }

    public void onUserFailed(HDUserResponse response, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable t) {
        this.onUserFailed((HDUserResponse)response, t);
    }

    @Override
    public void onSuccess(Object response) {
        this.onUserLoaded((HDUserResponse)response);
    }
}
