/*
 * Records an analytics event for the pending scene, then clears the pending state held in
 * WatchTvActivity's static fields.
 */
package com.branelia.library;

import java.util.HashMap;
import java.util.Map;

import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;

final class WatchTvResetListener implements IntegerObserver3 {
    WatchTvResetListener() {
    }

    public void trackAndReset(Integer num) {
        // Acts only on 0 and only when all three statics are set; any other value or a missing
        // field leaves them untouched, so the event fires at most once per pending scene.
        if (num.intValue() == 0 && WatchTvActivity.pendingSceneModel != null && WatchTvActivity.hostActivity != null && WatchTvActivity.pendingIntent != null) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("id", String.valueOf(WatchTvActivity.pendingSceneModel.sceneId));
            Analytics.getInstance().trackEvent("fx_ac3", hashMap);
            WatchTvActivity.pendingIntent = null;
            WatchTvActivity.hostActivity = null;
            WatchTvActivity.pendingSceneModel = null;
        }
    }

    @Override
    public void notify(Integer obj) {
        trackAndReset(obj);
    }
}
