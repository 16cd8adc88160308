/*
 * Handles a dialog button by dismissing the dialog, without calling anything on the group space
 * activity.
 */
package com.branelia.library;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final GroupSpaceActivity activity;

    CancelDialogListener(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
