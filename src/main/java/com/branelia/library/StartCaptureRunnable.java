/*
 * Posted task that starts the capture screen through GyCaptureActivity.startCapture from the home
 * activity.
 */
package com.branelia.library;

import com.branelia.activity.GyCaptureActivity;

class StartCaptureRunnable implements Runnable {
  final HomeMainActivity activity;

  StartCaptureRunnable(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    GyCaptureActivity.startCapture(activity);
  }
}
