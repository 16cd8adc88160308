/*
 * Handles the previous button of AllListenActivity by choosing a new currentIndex and then playing
 * the entry at that index.
 */
package com.branelia.library;

import android.view.View;

class AllListenPrevListener implements View.OnClickListener {
    final AllListenActivity activity;

    AllListenPrevListener(AllListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // play mode 1 picks a random entry, otherwise step back with wrap-around
        if (activity.playMode == 1) {
            activity.currentIndex = activity.getRandomIndex();
        } else {
            if (activity.currentIndex == 0) {
                // With five entries, index 0 wraps to 4; an empty modelList would set the index to
                // -1.
                activity.currentIndex = activity.modelList.size() - 1;
            } else {
                activity.currentIndex--;
            }
        }

        activity.playCurrent();
    }
}
