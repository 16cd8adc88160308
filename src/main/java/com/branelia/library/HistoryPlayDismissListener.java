/*
 * Dialog button handler that only dismisses the dialog and leaves the history and the activity
 * untouched.
 */
package com.branelia.library;

import android.content.DialogInterface;

class HistoryPlayDismissListener implements DialogInterface.OnClickListener {
  final MooreHistoryPlayActivity activity;

  HistoryPlayDismissListener(MooreHistoryPlayActivity act) {
    activity = act;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
