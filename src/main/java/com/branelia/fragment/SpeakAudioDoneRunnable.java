/*
 * Runs after speak audio finishes. It clears the caption's autoListen flag, re-enables the tape
 * view and restores its image, then stops auto-listening on the fragment.
 */
package com.branelia.fragment;

import com.belbebex.guaeng.R;

class SpeakAudioDoneRunnable implements Runnable {
    final SpeakAudioCallback callback;

    SpeakAudioDoneRunnable(SpeakAudioCallback speakAudioCallback) {
        this.callback = speakAudioCallback;
    }

    @Override
    public void run() {
        callback.thread.model.autoListen = false;
        callback.thread.view.setEnabled(true);
        callback.thread.view.setImageResource(R.drawable.lesson_speak_tape);
        callback.thread.fragment.stopAutoListen();
    }
}
