package com.branelia.library;

import android.view.View;

class HidePlayHintRunnable implements Runnable {
    final WatchTvActivity activity;

    HidePlayHintRunnable(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void run() {
        // GONE, so the play hint stops taking layout space.
        this.activity.hintPlay.setVisibility(View.GONE);
    }
}
