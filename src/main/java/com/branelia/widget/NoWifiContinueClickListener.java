/*
 * Click handler that runs its supplied listener first and then dismisses its DialogNoWifiNetWork.
 */
package com.branelia.widget;

import android.view.View;

class NoWifiContinueClickListener implements View.OnClickListener {

    final DialogNoWifiNetWork dialog;
    /**
     * Optional: when null, only the dismiss happens.
     */
    final View.OnClickListener listener;

    NoWifiContinueClickListener(DialogNoWifiNetWork dialog, View.OnClickListener listener) {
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
