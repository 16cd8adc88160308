/*
 * Dismisses the image dialog only if it exists and is still showing. Running it after the user has
 * closed the dialog, or with a null dialog, does nothing.
 */
package com.branelia.library;

import com.branelia.widget.DialogGameShowImg;

class ReadingDismissImgRunnable implements Runnable {
    final GameReadingComprehensionActivity activity;
    final DialogGameShowImg dialog;

    ReadingDismissImgRunnable(GameReadingComprehensionActivity activity, DialogGameShowImg dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
