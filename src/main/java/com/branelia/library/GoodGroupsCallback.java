/*
 * Receives the goods-groups HTTP response for the TV-user list and hides the loading indicator on
 * success and on failure. A successful response replaces goodGroupsResponse on the activity and
 * then triggers refreshVipGoods.
 */
package com.branelia.library;

import com.branelia.network.response.HDGoodGroupsResponse;
import com.cyrerex.lib.http.HttpCallback;

class GoodGroupsCallback extends HttpCallback {
    final GoodList4TVUserActivity activity;

    GoodGroupsCallback(GoodList4TVUserActivity activity){
        this.activity = activity;
    }

    public void handleResponse(HDGoodGroupsResponse response) {
        activity.showLoading(false);
        // An unsuccessful response keeps whatever groups were stored before.
        if (response.isSuccess()) {
            activity.goodGroupsResponse = response;
            activity.refreshVipGoods();
        }
    }

    public void handleFailure(HDGoodGroupsResponse response, Throwable e) {
        activity.showLoading(false);

    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((HDGoodGroupsResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((HDGoodGroupsResponse) o);
    }
}
