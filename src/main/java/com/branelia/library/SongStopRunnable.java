/*
 * Runnable that turns lyric mode off on the song play activity when it runs.
 */
package com.branelia.library;

class SongStopRunnable implements Runnable {
    final PeSongPlayActivity activity;

    SongStopRunnable(PeSongPlayActivity peSongPlayActivity) {
        this.activity = peSongPlayActivity;
    }

    @Override
    public void run() {
        this.activity.setLyricMode(false);
    }
}
