/*
 * Click handler that passes a click on to the dialog's medalImgClickListener when one is set,
 * leaving the dialog open.
 */
package com.branelia.widget;

import android.view.View;

class MedalImageClickListener implements View.OnClickListener {

    final DialogMedalDetail dialog;

    MedalImageClickListener(DialogMedalDetail dialog) {
        this.dialog = dialog;
    }


    public void onClick(View view) {
        if (this.dialog.medalImgClickListener != null)
            this.dialog.medalImgClickListener.onClick(view);
    }
}
