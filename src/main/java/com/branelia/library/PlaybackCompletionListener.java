/*
 * Closes the video screen as soon as the media player reports playback complete, by finishing
 * WatchVideoActivity.
 */
package com.branelia.library;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final WatchVideoActivity activity;

    PlaybackCompletionListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }

}
