/*
 * Changes the listening activity's play mode on each click, then refreshes its controls to match.
 */
package com.branelia.library;

import android.view.View;

class PlayModeClickListener implements View.OnClickListener {
    final AllListenActivity activity;

    PlayModeClickListener(AllListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Cycle through the three play modes
        switch (activity.playMode) {
            // The order is 0, then 1, then 2, then back to 0.
            case 0:
                activity.playMode = 1;
                break;
            case 1:
                activity.playMode = 2;
                break;
            case 2:
                activity.playMode = 0;
                break;
            // A mode outside 0 to 2 stays as it is, but updateControls still runs.
            default:
                break;
        }
        activity.updateControls();
    }
}
