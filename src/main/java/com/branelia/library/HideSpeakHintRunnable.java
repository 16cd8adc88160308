package com.branelia.library;

class HideSpeakHintRunnable implements Runnable {
    final WatchTvActivity activity;

    HideSpeakHintRunnable(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the speak hint stops taking layout space.
        this.activity.hintSpeak.setVisibility(8);
    }
}
