package com.branelia.library;

class HideListenHintRunnable implements Runnable {
    final WatchTvActivity activity;

    HideListenHintRunnable(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the listen hint stops taking layout space.
        this.activity.hintListen.setVisibility(8);
    }
}
