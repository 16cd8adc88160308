/*
 * Handles the response to using the freeze-time tool. It stops the countdown for tooltime seconds
 * and schedules GameLogicToolTimeResetRunnable to resume it.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class GameLogicToolTimeCallback extends HttpCallback {
    final GameLogicActivity activity;

    GameLogicToolTimeCallback(GameLogicActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(GyBaseResponse res) {
        if (res.isSuccess()) {
            // Pending ticks are removed before frozen is set, so none runs during the freeze.
            activity.getHandler().removeCallbacks(activity.clockTicker);
            activity.frozen = true;
            activity.currentModel.tooltimestatus = 0;
            activity.refreshToolViews();

            // tooltime is in seconds, so a tooltime of 5 gives a 5000 ms delay.
            activity.getHandler().postDelayed(new GameLogicToolTimeResetRunnable(this), activity.currentModel.tooltime * 1000);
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
