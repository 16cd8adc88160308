/*
 * Positive dialog button that removes the user sheet named by the activity's sheetId, then
 * dismisses the dialog.
 */
package com.branelia.library;

import android.content.DialogInterface;

class LibraryDetailConfirmListener implements DialogInterface.OnClickListener {
  final MooreLibraryDetailActivity activity;

  LibraryDetailConfirmListener(MooreLibraryDetailActivity act) {
    activity = act;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.removeUserSheet(activity.sheetId);
    dialog.dismiss();
  }
}
