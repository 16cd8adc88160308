/*
 * Click handler that dismisses the DialogMedalRuler given at construction. It holds no other
 * state.
 */
package com.branelia.widget;

import android.view.View;

class MedalRulerCloseClickListener implements View.OnClickListener {

    final DialogMedalRuler dialog;

    MedalRulerCloseClickListener(DialogMedalRuler dialog) {
        this.dialog = dialog;
    }


    /**
     * The close button only dismisses.
     */
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
