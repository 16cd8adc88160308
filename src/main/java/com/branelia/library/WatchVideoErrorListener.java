/*
 * Reacts to a MediaPlayer error by showing a failure toast and closing the video screen.
 */
package com.branelia.library;

import android.media.MediaPlayer;

class WatchVideoErrorListener implements MediaPlayer.OnErrorListener {
    final WatchVideoActivity activity;

    WatchVideoErrorListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showToast("播放失败");
        activity.finish();
        // Returning false tells MediaPlayer the error was not handled, so it also calls any
        // completion listener that is set.
        return false;
    }
}
