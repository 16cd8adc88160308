/*
 * HTTP callback for GameSpellWordActivity. It casts the raw result object to GyBaseResponse and
 * passes it to handleResponse on success, or to handleError together with the throwable on
 * failure.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class SpellWordRequestCallback extends HttpCallback {
    final GameSpellWordActivity activity;

    SpellWordRequestCallback(GameSpellWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the result is not a GyBaseResponse.
        handleResponse((GyBaseResponse) result);
    }

    public void handleResponse(GyBaseResponse response) {
    }

    @Override
    public void onFailed(Object result, Throwable throwable) {
        handleError((GyBaseResponse) result, throwable);
    }

    public void handleError(GyBaseResponse response, Throwable throwable) {
    }
}
