/*
 * Keeps the video screen's seek bar and time label in step with the ijk player, counting in whole
 * seconds. It closes the screen when playback completes, and when playback fails it closes the
 * screen after showing a toast.
 */
package com.branelia.library;

import com.branelia.util.TimeFormatUtils;
import com.belbebex.sdk.widget.VideoPlayerListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class WatchVideoPlayerListener implements VideoPlayerListener {
    final WatchVideoActivity activity;

    WatchVideoPlayerListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoPrepared(IMediaPlayer iMediaPlayer) {
        // The player reports duration in milliseconds. The cast binds before the division, so the
        // long is cut to an int first and then divided into seconds for the bar's range.
        activity.progressBar.setMax((int) iMediaPlayer.getDuration() / 1000);
        activity.progressBar.setProgress(0);
        activity.timeText.setText(TimeFormatUtils.formatMinutesSeconds((int) iMediaPlayer.getDuration() / 1000));
    }

    @Override
    public void onProgress(long max, long progress) {
        activity.progressBar.setProgress((int) progress / 1000);
        // The label counts down the time remaining. With max 90000 and progress 30000 it shows 60
        // seconds. Once progress reaches max, left becomes 0 and the label shows the full max.
        long left = progress >= max ? 0 : progress;
        activity.timeText.setText(TimeFormatUtils.formatMinutesSeconds((int) ((max - left) / 1000)));
    }

    @Override
    public void onCompleted() {
        activity.finish();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onError(int what, int extra) {
        activity.showToast("播发失败");
        activity.finish();
    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onInfo(int what, int extra) {

    }
}
