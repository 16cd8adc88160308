/*
 * Handles the response to the maze add-time tool. On success it adds toolAddTimeDuration to
 * timeLeft, zeroes the tool status and refreshes the tool state.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class GameMazeAddTimeCallback extends HttpCallback {
    final GameMazeActvity activity;

    GameMazeAddTimeCallback(GameMazeActvity activity) {
        this.activity = activity;
    }

    public void handleResponse(GyBaseResponse res) {
        if (res.isSuccess()) {
            // For example, timeLeft 30 with toolAddTimeDuration 15 gives 45.
            activity.timeLeft += activity.mazeModel.toolAddTimeDuration;
            activity.mazeModel.toolAddTimeStatus = 0;
            activity.updateToolState();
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
