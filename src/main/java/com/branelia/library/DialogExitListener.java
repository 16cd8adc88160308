/*
 * Dialog button handler that dismisses the dialog and then finishes NewMainActivity.
 */
package com.branelia.library;

import android.content.DialogInterface;

class DialogExitListener implements DialogInterface.OnClickListener {

    final NewMainActivity activity;

    DialogExitListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
