/*
 * Positive button of the clear dialog: clears the history on the activity first, then dismisses
 * the dialog.
 */
package com.branelia.library;

import android.content.DialogInterface;

class HistoryPlayConfirmListener implements DialogInterface.OnClickListener {
  final MooreHistoryPlayActivity activity;

  HistoryPlayConfirmListener(MooreHistoryPlayActivity act) {
    activity = act;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.clearHistory();
    dialog.dismiss();
  }
}
