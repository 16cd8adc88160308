/*
 * Runnable that pauses the fragment's video view when it runs.
 */
package com.branelia.fragment;

class PauseVideoRunnable implements Runnable {
    final SpeakPartFragment fragment;

    PauseVideoRunnable(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.videoView.pauseVideo();
    }
}
