/*
 * Adapts the untyped QmCallback results of the advert request to a typed HttpCallback. Each result
 * is cast to AdvertListResponse and forwarded when a callback was given.
 */
package com.branelia.network.api;

import com.branelia.network.response.AdvertListResponse;
import com.branelia.network2.base.QmCallback;
import com.cyrerex.lib.http.HttpCallback;

final class AdvertCallback extends QmCallback {

    /**
     * May be null, and both handlers then drop the result.
     */
    final HttpCallback callback;

    AdvertCallback(HttpCallback callback) {
        this.callback = callback;
    }

    public void handleSuccess(AdvertListResponse advertListResponse) {
        if (callback != null) {
            callback.onSuccess(advertListResponse);
        }
    }

    public void handleFailure(AdvertListResponse o, Throwable throwable) {
        if (callback != null) {
            callback.onFailed(o, throwable);
        }
    }

    @Override
    public void onFailed(Object o, Throwable throwable) {
        // A null o passes the cast, but an object of any other type throws ClassCastException
        // here.
        handleFailure((AdvertListResponse) o, throwable);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((AdvertListResponse) o);
    }
}
