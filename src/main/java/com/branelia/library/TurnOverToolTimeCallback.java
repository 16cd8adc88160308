/*
 * HTTP callback for the time-freeze tool. On success it halts the countdown, sets tooltimestatus
 * to 0 and schedules TurnOverToolTimeResetRunnable to restart the countdown after tooltime
 * seconds.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class TurnOverToolTimeCallback extends HttpCallback {
    final GameTurnOverActivity activity;

    TurnOverToolTimeCallback(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleToolTimeResponse((GyBaseResponse) result);
    }

    public void handleToolTimeResponse(GyBaseResponse response) {
        if (response.isSuccess()) {
            // The pending tick is removed and time_is_frozening is set, so no countdown runs
            // during the freeze.
            activity.getHandler().removeCallbacks(activity.runnable);
            activity.time_is_frozening = true;
            activity.initialModel.tooltimestatus = 0;
            activity.stopMediaPlayer();
            // tooltime is in seconds; for example, a tooltime of 5 posts the reset 5000 ms later.
            activity.getHandler().postDelayed(new TurnOverToolTimeResetRunnable(this), activity.initialModel.tooltime * 1000);
        }
    }

    @Override
    public void onFailed(Object result, Throwable throwable) {
        handleToolTimeError((GyBaseResponse) result, throwable);
    }

    public void handleToolTimeError(GyBaseResponse response, Throwable throwable) {
    }
}
