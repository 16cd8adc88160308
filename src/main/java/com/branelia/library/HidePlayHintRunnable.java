package com.branelia.library;

class HidePlayHintRunnable implements Runnable {
    final WatchTvActivity activity;

    HidePlayHintRunnable(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the play hint stops taking layout space.
        this.activity.hintPlay.setVisibility(8);
    }
}
