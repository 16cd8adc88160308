/*
 * Click handler from AnnouncementAdapter: it logs an analytics event with the announcement's
 * linkLeft as id, then opens TinShowActivity with the announcement model and the value 2.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

class TinShowClickListener implements View.OnClickListener {

    final AnnouncementAdapter holder;

    TinShowClickListener(AnnouncementAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> params = new HashMap<String, String>();
        // Read through the adapter's activity at click time, so the current announceModel is used.
        params.put("id", holder.activity.announceModel.linkLeft);
        Analytics.getInstance().onEvent("gg_ac1", params);
        TinShowActivity.start(holder.context, holder.activity.announceModel, 2);
    }
}
