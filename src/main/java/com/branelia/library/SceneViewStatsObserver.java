/*
 * Reports a scene view to analytics when the observed status becomes 0. If an adapter and a
 * currentScene exist, it sends the event "fx_ac3" with that scene's id. It then clears
 * currentScene, so the same scene is not reported again.
 */
package com.branelia.library;

import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;

import java.util.HashMap;
import java.util.Map;

class SceneViewStatsObserver implements IntegerObserver3 {
    final BookSearchResultActivity activity;

    SceneViewStatsObserver(BookSearchResultActivity activity) {
        this.activity = activity;
    }

    public void onStatusChanged(Integer status) {
        if (status.intValue() == 0 && this.activity.resultAdapter != null && this.activity.currentScene != null) {
            Map<String, String> param = new HashMap<>();
            param.put("id", String.valueOf(this.activity.currentScene.sceneId));
            Analytics.getInstance().onEvent("fx_ac3", param);
            this.activity.currentScene = null;
        }
    }

    @Override
    public void notify(Integer obj) {
        onStatusChanged(obj);
    }
}
