/*
 * Closes DialogActivity when its popup window is dismissed, so the activity ends together with the
 * popup.
 */
package com.branelia.library;

import android.widget.PopupWindow;

class DialogDismissListener implements PopupWindow.OnDismissListener {
    final DialogActivity activity;

    DialogDismissListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
