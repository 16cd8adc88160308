/*
 * Handles the back button by leaving fullscreen first. When the fullscreen button is not VISIBLE
 * (0), a click calls toggleFullscreen. Otherwise it finishes the detail activity.
 */
package com.branelia.library;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final WorkDetailActivity activity;

    BackButtonClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.fullscreenButton.getVisibility() != 0) {
            this.activity.toggleFullscreen();
        } else {
            this.activity.finish();
        }
    }
}
