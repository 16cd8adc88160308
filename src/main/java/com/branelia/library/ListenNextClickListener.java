/*
 * Advances playback to the next item on click, then plays it.
 */
package com.branelia.library;

import android.view.View;

class ListenNextClickListener implements View.OnClickListener {
    final AllListenActivity activity;

    ListenNextClickListener(AllListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Play mode 1 picks a random index. Any other mode steps forward and wraps from the last
        // item to 0; with size 5, index 4 goes to 0.
        if (activity.playMode == 1) {
            activity.currentIndex = activity.getRandomIndex();
        } else {
            if (activity.currentIndex == activity.modelList.size() - 1) {
                activity.currentIndex = 0;
            } else {
                activity.currentIndex++;
            }
        }
        activity.playCurrent();
    }
}
