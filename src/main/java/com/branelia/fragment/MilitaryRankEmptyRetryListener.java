/*
 * Retry handler for the empty view after a failed load; it calls loadRankList(true, true), the
 * same call a pull-down refresh makes.
 */
package com.branelia.fragment;

import android.view.View;

class MilitaryRankEmptyRetryListener implements View.OnClickListener {
    final MilitaryRankCallback callback;
    MilitaryRankEmptyRetryListener(MilitaryRankCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadRankList(true, true);
    }
}
