/*
 * Wraps a DialogNotify button callback. onClick runs the caller's listener if one was given, then
 * always dismisses the dialog.
 */
package com.branelia.widget;

import android.view.View;

class NotifyButtonClickListener  implements View.OnClickListener {

    final DialogNotify dialog;
    final View.OnClickListener listener;

    NotifyButtonClickListener(DialogNotify dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }


    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(view);
        }
        this.dialog.dismiss();
    }
}
