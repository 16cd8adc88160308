/*
 * Click handler that passes a fixed flag, set when the listener is built, to postReplayState; each
 * flag value needs its own instance.
 */
package com.branelia.library;

import android.view.View;

class TvWordToggleClickListener implements View.OnClickListener {

    final HDTVConnectActivity activity;

    final boolean enable;

    TvWordToggleClickListener(HDTVConnectActivity activity, boolean enable) {
        this.activity = activity;
        this.enable = enable;

    }

    @Override
    public void onClick(View view) {
        activity.postReplayState(enable);
    }
}
