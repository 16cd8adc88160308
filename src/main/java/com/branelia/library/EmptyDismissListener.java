/*
 * Dismiss listener with an empty body; dismissing a dialog that uses it triggers no action.
 */
package com.branelia.library;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener {
  final HomeMainActivity activity;

  EmptyDismissListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {

  }
}
