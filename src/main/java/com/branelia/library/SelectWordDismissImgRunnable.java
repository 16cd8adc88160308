/*
 * Dismisses the image dialog only if it exists and is still showing, so a late or repeated run
 * does nothing.
 */
package com.branelia.library;

import com.branelia.widget.DialogGameShowImg;

class SelectWordDismissImgRunnable implements Runnable {
    final GameSelectWordActivity activity;
    final DialogGameShowImg dialog;

    SelectWordDismissImgRunnable(GameSelectWordActivity activity, DialogGameShowImg dialog) {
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
