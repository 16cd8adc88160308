/*
 * Calls the detail activity's toggleFullscreen on every click of its view and keeps no state of
 * its own.
 */
package com.branelia.library;

import android.view.View;

class ControlsHideClickListener implements View.OnClickListener {
    final WorkDetailActivity activity;

    ControlsHideClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toggleFullscreen();
    }
}
