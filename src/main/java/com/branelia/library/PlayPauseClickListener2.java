/*
 * Handles the play button. With no worksModel loaded, a click does nothing. Otherwise a playing
 * video leads to initTrendsFragments, and a video that is not playing leads to resumePlayback.
 */
package com.branelia.library;

import android.view.View;

class PlayPauseClickListener2 implements View.OnClickListener {
    final WorkDetailActivity activity;

    PlayPauseClickListener2(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.worksModel != null) {
            if (this.activity.videoPlayer.isPlaying()) {
                this.activity.initTrendsFragments();
            } else {
                this.activity.resumePlayback();
            }
        }
    }
}
