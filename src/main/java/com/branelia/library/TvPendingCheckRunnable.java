/*
 * When run, stops the recognize fragment's media player, but only while recognition is active and
 * the fragment exists; otherwise it does nothing.
 */
package com.branelia.library;

class TvPendingCheckRunnable implements Runnable {

    final HDTVConnectActivity activity;

    TvPendingCheckRunnable(HDTVConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.recognizing && activity.recognizeFragment != null) {
            activity.recognizeFragment.stopMediaPlayer();
        }
    }
}
