/*
 * Playback listener for a speak audio thread. When playback finishes, it posts the done step to
 * the fragment's handler instead of running it inside the callback.
 */
package com.branelia.fragment;

import com.branelia.util.PlaybackListener;

class SpeakAudioCallback implements PlaybackListener {
    final SpeakAudioThread thread;

    SpeakAudioCallback(SpeakAudioThread speakAudioThread) {
        this.thread = speakAudioThread;
    }

    @Override
    public void onFinished() {
        thread.fragment.getHandler().post(new SpeakAudioDoneRunnable(this));
    }
}
