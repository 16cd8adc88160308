/*
 * Handles the HTTP result of a goods action on the TV-user list. The loading indicator is hidden
 * on success and on failure alike. On success, the activity is marked checked and its VIP goods
 * are refreshed.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class GoodActionCallback extends HttpCallback {
    final GoodList4TVUserActivity activity;

    GoodActionCallback(GoodList4TVUserActivity activity){
        this.activity = activity;
    }

    public void handleResponse(GyBaseResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.isChecked = true;
            activity.refreshVipGoods();
        }
    }

    /**
     * A failure only clears the loading state and changes nothing else.
     */
    public void handleFailure(GyBaseResponse response, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((GyBaseResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((GyBaseResponse) o);
    }
}
