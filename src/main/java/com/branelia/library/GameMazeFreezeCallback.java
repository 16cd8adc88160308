/*
 * Handles the response to the maze freeze tool. On success it sets toolFrozenTimeUsed, zeroes the
 * tool status, refreshes the tool state and schedules GameMazeFreezeResetRunnable.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class GameMazeFreezeCallback extends HttpCallback {
    final GameMazeActvity activity;

    GameMazeFreezeCallback(GameMazeActvity activity) {
        this.activity = activity;
    }

    public void handleResponse(GyBaseResponse res) {
        if (res.isSuccess()) {
            activity.toolFrozenTimeUsed = true;
            activity.mazeModel.toolFrozeTimeStatus = 0;
            activity.updateToolState();

            // The duration is in seconds, so 8 becomes an 8000 ms delay before the flag is
            // cleared.
            activity.getHandler().postDelayed(new GameMazeFreezeResetRunnable(this), activity.mazeModel.toolFrozeTimeDuration * 1000);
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
