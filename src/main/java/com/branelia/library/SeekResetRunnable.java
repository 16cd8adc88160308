/*
 * Restarts playback and sets the play button to its stop icon. WatchVideoSeekListener posts this
 * 200 ms after the user releases the seek bar.
 */
package com.branelia.library;

import com.belbebex.guaeng.R;

class SeekResetRunnable implements Runnable {
    final WatchVideoSeekListener listener;

    SeekResetRunnable(WatchVideoSeekListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.videoPlayer.start();
        listener.activity.playImage.setImageResource(R.drawable.speakfinish_stop_icon);
    }
}
