/*
 * Dialog button handler that only dismisses the dialog and leaves the sheet and the activity
 * untouched.
 */
package com.branelia.library;

import android.content.DialogInterface;

class LibraryDetailDismissListener implements DialogInterface.OnClickListener {
  final MooreLibraryDetailActivity activity;

  LibraryDetailDismissListener(MooreLibraryDetailActivity act) {
    activity = act;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
