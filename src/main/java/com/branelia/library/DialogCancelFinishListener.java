/*
 * Finishes the home activity when the dialog is cancelled, for example by the back key, rather
 * than through one of its buttons.
 */
package com.branelia.library;

import android.content.DialogInterface;

class DialogCancelFinishListener implements DialogInterface.OnCancelListener {
  final HomeMainActivity activity;

  DialogCancelFinishListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    activity.finish();
  }
}
