/*
 * Deferred step that starts recording in the recognize fragment, but only while the speaking
 * fragment is still recording and that child fragment exists.
 */
package com.branelia.fragment;

class CaptionPlayRunnable implements Runnable {
    final SpeakPartFragment fragment;

    CaptionPlayRunnable(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isRecording && fragment.recognizeFragment != null) {
            fragment.recognizeFragment.startRecord();
        }
    }
}
