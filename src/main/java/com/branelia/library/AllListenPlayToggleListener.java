/*
 * Handles clicks on the play toggle of AllListenActivity. While isPlaying is true a click moves on
 * to the next entry; otherwise it resumes playback.
 */
package com.branelia.library;

import android.view.View;

class AllListenPlayToggleListener implements View.OnClickListener {
    final AllListenActivity activity;

    AllListenPlayToggleListener(AllListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPlaying) {
            activity.playNext();
        } else {
            activity.resumePlaying();
        }
    }
}
