/*
 * Playback listener for GrammarDownloadThread: when playback finishes, it posts a
 * GrammarDownloadDoneRunnable to the activity's handler, so stopPlayback2 runs through that
 * handler and not on the thread that reports the finish.
 */
package com.branelia.library;

import com.branelia.util.PlaybackListener;

class GrammarDownloadListener implements PlaybackListener {

    final GrammarDownloadThread thread;

    GrammarDownloadListener(GrammarDownloadThread thread) {
        this.thread = thread;
    }

    @Override
    public void onFinished() {
        thread.activity.getHandler().post(new GrammarDownloadDoneRunnable(this));
    }
}
