/*
 * Stop check for the PCM playback that GrammarDownloadThread starts: asks to stop as soon as the
 * thread's activity is no longer playing.
 */
package com.branelia.library;

import com.branelia.util.StopChecker;

class GrammarDownloadCondition implements StopChecker {

    final GrammarDownloadThread thread;

    GrammarDownloadCondition(GrammarDownloadThread thread) {
        this.thread = thread;
    }

    @Override
    public boolean shouldStop() {
        return !thread.activity.playing;
    }
}
