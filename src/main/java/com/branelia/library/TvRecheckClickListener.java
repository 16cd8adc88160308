/*
 * Click handler that stops playback and then calls reportEnd on HDTVConnectActivity; the activity
 * is not finished.
 */
package com.branelia.library;

import android.view.View;

class TvRecheckClickListener implements View.OnClickListener {

    final HDTVConnectActivity activity;

    TvRecheckClickListener(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback2();
        activity.reportEnd();
    }
}
