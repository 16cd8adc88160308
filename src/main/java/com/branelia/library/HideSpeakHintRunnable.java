package com.branelia.library;

import android.view.View;

class HideSpeakHintRunnable implements Runnable {
    final WatchTvActivity activity;

    HideSpeakHintRunnable(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void run() {
        // GONE, so the speak hint stops taking layout space.
        this.activity.hintSpeak.setVisibility(View.GONE);
    }
}
