package com.branelia.library;

import android.content.DialogInterface;

/**
 * "Try again" in the visitor-login dialog: loads the home data again, which retries the login.
 */
class VisitorLoginRetryListener implements DialogInterface.OnClickListener {
  final HomeMainActivity activity;

  VisitorLoginRetryListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.loadData();
  }
}
