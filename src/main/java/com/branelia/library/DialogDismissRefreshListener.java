/*
 * Dialog button handler that dismisses the dialog and then reloads the home data through the
 * activity's loadData.
 */
package com.branelia.library;

import android.content.DialogInterface;

class DialogDismissRefreshListener implements DialogInterface.OnClickListener {
  final HomeMainActivity activity;

  DialogDismissRefreshListener(HomeMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.loadData();
  }
}
