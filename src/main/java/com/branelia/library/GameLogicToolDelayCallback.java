package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class GameLogicToolDelayCallback extends HttpCallback {
    final GameLogicActivity activity;

    GameLogicToolDelayCallback(GameLogicActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(GyBaseResponse res) {
        if (res.isSuccess()) {
            // remainingTime counts one-second ticks, so adding tooldelay 10 to 30 leaves 40
            // seconds.
            activity.remainingTime += activity.currentModel.tooldelay;
            // Zeroing tooldelaystatus marks the tool used before the views refresh.
            activity.currentModel.tooldelaystatus = 0;
            activity.refreshToolViews();
        }
    }

    public void handleError(GyBaseResponse res, Throwable e) {
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleError((GyBaseResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((GyBaseResponse) o);
    }
}
