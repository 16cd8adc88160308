/*
 * Refresh-button handler on the net error view; it makes the same loadRankList(true, true) call as
 * a pull-down refresh.
 */
package com.branelia.fragment;

import android.view.View;

class MilitaryRankRetryListener implements View.OnClickListener {
    final MilitaryRankCallback callback;
    MilitaryRankRetryListener(MilitaryRankCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadRankList(true, true);
    }
}
