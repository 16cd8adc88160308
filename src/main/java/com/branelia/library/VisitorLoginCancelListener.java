package com.branelia.library;

import android.content.DialogInterface;

/**
 * Back on the visitor-login dialog closes the home screen, like "Exit".
 */
class VisitorLoginCancelListener implements DialogInterface.OnCancelListener {
  final HomeMainActivity activity;

  VisitorLoginCancelListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    activity.finish();
  }
}
