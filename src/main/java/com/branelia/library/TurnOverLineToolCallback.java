/*
 * HTTP callback for the line tool in GameTurnOverActivity. A successful response sets
 * guide_way_is_using, sets toollinestatus to 0, stops the media player and then calls showHint.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class TurnOverLineToolCallback extends HttpCallback {
    final GameTurnOverActivity activity;

    TurnOverLineToolCallback(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleLineToolResponse((GyBaseResponse) result);
    }

    public void handleLineToolResponse(GyBaseResponse response) {
        // When isSuccess is false, none of these fields change and no hint is shown.
        if (response.isSuccess()) {
            activity.guide_way_is_using = true;
            activity.initialModel.toollinestatus = 0;
            activity.stopMediaPlayer();
            activity.showHint();
        }
    }

    @Override
    public void onFailed(Object result, Throwable throwable) {
        handleLineToolError((GyBaseResponse) result, throwable);
    }

    public void handleLineToolError(GyBaseResponse response, Throwable throwable) {
    }
}
