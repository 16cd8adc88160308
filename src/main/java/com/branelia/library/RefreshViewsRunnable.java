/*
 * Rebuilds the activity's views and raises the cover view, then starts the timer and speech
 * recognition in that order.
 */
package com.branelia.library;

import android.view.View;

class RefreshViewsRunnable implements Runnable {

    final PlayReadActivity activity;

    RefreshViewsRunnable(PlayReadActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        activity.initViews();
        // 显示蒙板
        activity.coverView.setVisibility(View.VISIBLE);
        activity.startTimer();
        activity.startRecognition();
    }
}
