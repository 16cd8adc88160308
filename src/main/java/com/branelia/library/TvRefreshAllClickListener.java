/*
 * Click handler that stops playback and then submits the result with true; TvRefreshClickListener
 * does the same with false.
 */
package com.branelia.library;

import android.view.View;

class TvRefreshAllClickListener implements View.OnClickListener {

    final HDTVConnectActivity activity;

    TvRefreshAllClickListener(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback2();
        activity.submitResult(true);
    }
}
