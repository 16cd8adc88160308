/*
 * When notified with 0, sends an analytics event that carries the entered invite code as its id
 * parameter. Other values, or a null invite text, send nothing.
 */
package com.branelia.library;

import java.util.HashMap;
import java.util.Map;

import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;

class RecommendTrackListener implements IntegerObserver3 {
    RecommendTrackListener(RecommendChilerenActivity activity) {

        this.activity = activity;

    }
    public void onTrack(Integer t) {
        if (t == 0){
            if (activity.inviteText!=null){//邀请码不为空
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", activity.inviteText);
                Analytics.getInstance().trackEvent("tj_ac3", params);
            }
        }
    }

    @Override
    public void notify(Integer o) {
        onTrack(o);
    }
    final RecommendChilerenActivity activity;
}
