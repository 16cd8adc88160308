/*
 * Retry click on the empty view after a failed rank load; it reloads with loadRankList(true,
 * true).
 */
package com.branelia.fragment;

import android.view.View;

class MedalRankEmptyRetryListener implements View.OnClickListener{
    final MedalRankCallback callback;

    MedalRankEmptyRetryListener(MedalRankCallback callback){
        this.callback=callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.loadRankList(true, true);
    }
}
