/*
 * Click handler that calls togglePlayback on HDTVConnectActivity, one toggle per click.
 */
package com.branelia.library;

import android.view.View;

class TvLeftClickListener implements View.OnClickListener {

    final HDTVConnectActivity activity;

    TvLeftClickListener(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.togglePlayback();
    }
}
