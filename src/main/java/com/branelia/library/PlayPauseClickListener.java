/*
 * Toggles video playback on click, flipping the screen's controlsVisible flag and swapping the
 * play image between the stop and play icons.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class PlayPauseClickListener implements View.OnClickListener {

    final WatchVideoActivity activity;

    PlayPauseClickListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.controlsVisible = !activity.controlsVisible;
        activity.playImage.setImageResource(activity.controlsVisible ? R.drawable.speakfinish_stop_icon
                : R.drawable.speakfinish_play_icon);
        // The player's own isPlaying state decides between pause and start, while the icon follows
        // the flag.
        if (activity.videoPlayer.isPlaying()) {
            activity.videoPlayer.pause();
        } else {
            activity.videoPlayer.start();
        }
    }

}
