/*
 * Exit button handler: it stops playback, reports the exit, then finishes the activity, so the
 * report call is made before the activity ends.
 */
package com.branelia.library;

import android.view.View;

class TvExitClickListener implements View.OnClickListener {

    final HDTVConnectActivity activity;

    TvExitClickListener(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback2();
        activity.reportExit();
        activity.finish();
    }
}
