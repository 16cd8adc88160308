/*
 * Runs on the activity's handler after PCM playback has finished, and calls stopPlayback2 on the
 * activity of the thread.
 */
package com.branelia.library;

class GrammarDownloadDoneRunnable implements Runnable {

    final GrammarDownloadListener listener;

    GrammarDownloadDoneRunnable(GrammarDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.thread.activity.stopPlayback2();
    }
}
