/*
 * Runnable posted 200 ms after progress reaches 100; it seeks the activity's media player back to
 * position 0.
 */
package com.branelia.library;

/**
 * 重置播放位置
 */
class RewindRunnable implements Runnable {
    final ProgressSeekListener3 progressListener;

    RewindRunnable(ProgressSeekListener3 listener) {
        progressListener = listener;
    }

    @Override
    public void run() {
        progressListener.activity.player.mediaPlayer.seekTo(0);
    }
}
