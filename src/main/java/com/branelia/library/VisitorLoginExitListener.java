package com.branelia.library;

import android.content.DialogInterface;

/**
 * "Exit" in the visitor-login dialog closes the home screen.
 */
class VisitorLoginExitListener implements DialogInterface.OnClickListener {
  final HomeMainActivity activity;

  VisitorLoginExitListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
  }
}
