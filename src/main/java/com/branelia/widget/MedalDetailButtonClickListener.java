/*
 * Click handler that forwards a DialogMedalDetail button press to the dialog's optional
 * btnClickListener.
 */
package com.branelia.widget;

import android.view.View;

class MedalDetailButtonClickListener implements View.OnClickListener {

    final DialogMedalDetail dialog;

    MedalDetailButtonClickListener(DialogMedalDetail dialog) {
        this.dialog = dialog;
    }


    public void onClick(View view) {
        if (this.dialog.btnClickListener != null) {
            this.dialog.btnClickListener.onClick(view);
        }
        // The dialog closes even when no listener is set, and only after the listener has run.
        this.dialog.dismiss();
    }
}
