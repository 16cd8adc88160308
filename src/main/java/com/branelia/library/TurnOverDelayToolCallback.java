/*
 * HTTP callback for the delay tool in GameTurnOverActivity. It casts the result to GyBaseResponse.
 * On a successful response it extends the countdown, sets the tool status and stops the media
 * player.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class TurnOverDelayToolCallback extends HttpCallback {
    final GameTurnOverActivity activity;

    TurnOverDelayToolCallback(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleDelayToolResponse((GyBaseResponse) result);
    }

    public void handleDelayToolResponse(GyBaseResponse response) {
        if (response.isSuccess()) {
            // tooldelay is added as seconds; 20 seconds left plus 15 gives 35.
            activity.second = activity.second + activity.initialModel.tooldelay;
            // tooldelaystatus is set to 0 only when isSuccess is true, so an unsuccessful response
            // leaves both it and the countdown unchanged.
            activity.initialModel.tooldelaystatus = 0;
            activity.stopMediaPlayer();
        }
    }

    @Override
    public void onFailed(Object result, Throwable throwable) {
        handleDelayToolError((GyBaseResponse) result, throwable);
    }

    public void handleDelayToolError(GyBaseResponse response, Throwable throwable) {
    }
}
