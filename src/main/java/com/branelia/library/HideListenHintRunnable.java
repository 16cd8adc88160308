package com.branelia.library;

import android.view.View;

class HideListenHintRunnable implements Runnable {
    final WatchTvActivity activity;

    HideListenHintRunnable(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void run() {
        // GONE, so the listen hint stops taking layout space.
        this.activity.hintListen.setVisibility(View.GONE);
    }
}
