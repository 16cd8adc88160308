/*
 * Relays video player events to the detail activity. Only completion and progress do anything; the
 * other callbacks are empty. On completion it sets needsReset and calls initTrendsFragments.
 * Progress moves the seek bar.
 */
package com.branelia.library;

import com.belbebex.sdk.widget.VideoPlayerListener2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerEventListener implements VideoPlayerListener2 {
    final WorkDetailActivity activity;

    PlayerEventListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        this.activity.needsReset = true;
        this.activity.initTrendsFragments();
    }

    @Override
    public void onInfo2(int extra, int info) {
    }

    @Override
    public void onError2(int what, int extra) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPrepared2(IMediaPlayer player) {
    }

    @Override
    public void onProgress(long duration, long position) {
        // the seek bar is left alone while the user drags it
        if (!this.activity.paused && duration > 0) {
            // Progress is a percentage. Position 30000 of duration 120000 gives 100*30000/120000 =
            // 25. Multiplying before dividing keeps the whole-number result from collapsing to 0
            // for positions below the duration.
            this.activity.seekBar.setProgress((int) ((100 * position) / duration));
        }
    }

    @Override
    public void onBuffering(int buffering) {
    }
}
