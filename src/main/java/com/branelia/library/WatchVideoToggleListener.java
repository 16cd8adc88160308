/*
 * Each tap flips the video controls. animateControls receives the opposite of interactive, and
 * then interactive is flipped to match.
 */
package com.branelia.library;

import android.view.View;

class WatchVideoToggleListener implements View.OnClickListener {
    final WatchVideoActivity activity;

    WatchVideoToggleListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.animateControls(!activity.interactive);
        activity.interactive = !activity.interactive;
    }
}
