/*
 * Dialog button handler that dismisses the dialog and then calls loadMainData on NewMainActivity
 * to load its data again.
 */
package com.branelia.library;

import android.content.DialogInterface;

class DialogRefreshListener implements DialogInterface.OnClickListener {

    final NewMainActivity activity;

    DialogRefreshListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loadMainData();
    }
}
