/*
 * Reads position and duration from the owning view's player and reports them to its listener. It
 * re-posts itself every progressIntervalMs for as long as the view's playing flag stays true.
 */
package com.belbebex.sdk.widget;

class ProgressTicker implements Runnable {
    final QmVideoPlayerView owner;

    ProgressTicker(QmVideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.player != null) {
            long pos = owner.player.getCurrentPosition();
            long duration = owner.player.getDuration();
            if (owner.listener != null) owner.listener.onProgress(duration, pos);
            if (owner.playing) {
                owner.handler.postDelayed(owner.progressTicker, owner.progressIntervalMs);
            }
        }
    }
}
