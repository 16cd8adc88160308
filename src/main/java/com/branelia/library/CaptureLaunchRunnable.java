/*
 * Runnable that starts the capture screen through GyCaptureActivity.startCapture, using the held
 * NewMainActivity to launch it.
 */
package com.branelia.library;

import com.branelia.activity.GyCaptureActivity;

class CaptureLaunchRunnable implements Runnable {
    final NewMainActivity activity;

    CaptureLaunchRunnable(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public void run() {
        GyCaptureActivity.startCapture(this.activity);
    }
}
