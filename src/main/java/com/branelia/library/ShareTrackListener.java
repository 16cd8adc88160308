/*
 * Tracks shares started from RecommendChilerenActivity. The chosen platform's enum name is stored
 * in inviteText and sent as the "id" value of the analytics event "tj_ac2". Completion does
 * nothing.
 */
package com.branelia.library;

import com.branelia.analytics.Analytics;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

class ShareTrackListener implements BaseSocialActivity.ShareListener {

    final RecommendChilerenActivity activity;
    ShareTrackListener(RecommendChilerenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareStart(SHARE_MEDIA share) {
        activity.inviteText = share.name();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", share.name());
        Analytics.getInstance().trackEvent("tj_ac2", map);
    }

    @Override
    public void onShareComplete(SHARE_MEDIA share, String text, String url) {

    }

}
