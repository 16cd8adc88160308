/*
 * Handles the response to the maze guide-way tool. On success it marks the tool used, shows the
 * guide way in the maze view and schedules GameMazeGuideResetRunnable to hide it.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class GameMazeGuideCallback extends HttpCallback {
    final GameMazeActvity activity;

    GameMazeGuideCallback(GameMazeActvity activity) {
        this.activity = activity;
    }

    public void handleResponse(GyBaseResponse res) {
        if (res.isSuccess()) {
            activity.toolGuideWayUsed = true;
            activity.mazeModel.toolGuideWayStatus = 0;
            activity.updateToolState();

            activity.mMazeGameView.showGuideWay(true);
            // toolGuideWayDuration is in seconds, so 10 keeps the guide shown for 10000 ms.
            activity.getHandler().postDelayed(new GameMazeGuideResetRunnable(this), activity.mazeModel.toolGuideWayDuration * 1000);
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
