/*
 * Closes an image dialog when run. Both fields are fixed at construction, and the dialog is
 * dismissed only if it is non-null and still showing.
 */
package com.branelia.library;

import com.branelia.widget.DialogGameShowImg;

class DismissImageRunnable implements Runnable {
    final GameChooseActivity activity;
    final DialogGameShowImg dialog;

    DismissImageRunnable(GameChooseActivity activity, DialogGameShowImg dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The check makes a late run harmless when the dialog was already closed by other means.
        if (dialog != null && dialog.isShowing() == true) {
            dialog.dismiss();
        }
    }
}
