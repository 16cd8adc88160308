/*
 * Dismisses the activity's loading dialog, resets the field to null, then calls loadAll to load
 * again. loadingDialog must be non-null when this is clicked.
 */
package com.branelia.library;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final SignNewActivity1 activity;
    DismissDialogListener(SignNewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        activity.loadingDialog = null;
        activity.loadAll();
    }

}
