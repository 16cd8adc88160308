/*
 * Handles the response to using the hint tool. Only on success does it set guideWayActive, zero
 * toollinestatus, refresh the tool views and ask logicView for a hint card.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class GameLogicToolHintCallback extends HttpCallback {
    final GameLogicActivity activity;

    GameLogicToolHintCallback(GameLogicActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(GyBaseResponse res) {
        if (res.isSuccess()) {
            activity.guideWayActive = true;
            activity.currentModel.toollinestatus = 0;
            activity.refreshToolViews();

            // The hint card is requested after the views refresh. An error response does nothing,
            // because handleError is empty.
            activity.logicView.hintCard();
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
