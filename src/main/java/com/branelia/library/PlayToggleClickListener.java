/*
 * Play and pause toggle for ListenActivity. The activity's playing flag decides the action: true
 * pauses, and false plays.
 */
package com.branelia.library;

import android.view.View;

/**
 * 暂停、播放
 */
class PlayToggleClickListener implements View.OnClickListener {
    final ListenActivity activity;

    PlayToggleClickListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playing) {
            activity.pause();
        } else {
            activity.play();
        }
    }
}
