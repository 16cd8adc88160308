/*
 * Handles the dialog's confirm button: it asks the activity to disband the group and then
 * dismisses the dialog.
 */
package com.branelia.library;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final GroupSpaceActivity activity;

    ConfirmDialogListener(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.disbandGroup();
        dialog.dismiss();
    }
}
