/*
 * Resumes a scene purchase parked in WatchTvActivityDemo's static fields: on a type-0
 * IntegerObserver3 notification it logs an analytics event with the scene id, calls buyScene with
 * the stored activity, intent and scene, then clears all three.
 */
package com.branelia.library;

import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;

import java.util.HashMap;
import java.util.Map;

final class PendingSceneListener implements IntegerObserver3 {

    @Override
    public void notify(Integer msg) {
        playPendingScene((Integer) msg);
    }

    public void playPendingScene(Integer type) {
        // Other types are ignored, and all three statics must be set, so a partly stored purchase
        // is left untouched.
        if (type == 0) {
            if (WatchTvActivityDemo.sSceneModel != null && WatchTvActivityDemo.sActivity != null
                    && WatchTvActivityDemo.sIntent != null) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("id", String.valueOf(WatchTvActivityDemo.sSceneModel.sceneId));

                Analytics.getInstance().trackEvent("fx_ac3", properties);

                WatchTvActivityDemo.buyScene(WatchTvActivityDemo.sActivity,
                        WatchTvActivityDemo.sIntent,
                        WatchTvActivityDemo.sSceneModel);

                // Clearing the statics after buyScene stops a later type-0 notification from
                // buying the same scene again.
                WatchTvActivityDemo.sIntent = null;
                WatchTvActivityDemo.sActivity = null;
                WatchTvActivityDemo.sSceneModel = null;
            }
        }
    }

}
