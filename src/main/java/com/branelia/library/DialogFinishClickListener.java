/*
 * Dialog button handler that dismisses the dialog before finishing the home activity, so the
 * dialog is closed before the activity goes.
 */
package com.branelia.library;

import android.content.DialogInterface;

class DialogFinishClickListener implements DialogInterface.OnClickListener {
  final HomeMainActivity activity;

  DialogFinishClickListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
  }
}
