/*
 * Click handler that stops playback and then submits the result with false;
 * TvRefreshAllClickListener does the same with true.
 */
package com.branelia.library;

import android.view.View;

class TvRefreshClickListener implements View.OnClickListener {

    final HDTVConnectActivity activity;

    TvRefreshClickListener(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback2();
        activity.submitResult(false);
    }
}
