/*
 * Stop check for the PCM playback: it tells the player to stop once the fragment's isTapeAnimating
 * flag is cleared.
 */
package com.branelia.fragment;

import com.branelia.util.StopChecker;

class SpeakAudioCondition implements StopChecker {
    final SpeakAudioThread thread;

    SpeakAudioCondition(SpeakAudioThread speakAudioThread) {
        this.thread = speakAudioThread;
    }

    @Override
    public boolean shouldStop() {
        return !thread.fragment.isTapeAnimating;
    }
}
