/*
 * Retry click on the network error view after a failed rank load; it calls loadRankList(true,
 * true) on the fragment.
 */
package com.branelia.fragment;

import android.view.View;

class MedalRankRetryListener implements View.OnClickListener{
    final MedalRankCallback callback;

    MedalRankRetryListener(MedalRankCallback callback){
        this.callback=callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.loadRankList(true, true);
    }
}
