/*
 * Click handler that only dismisses the given DialogMedalDetail, whatever view was clicked,
 * calling no listener.
 */
package com.branelia.widget;

import android.view.View;

class MedalDetailOutsideClickListener implements View.OnClickListener {

    final DialogMedalDetail dialog;

    MedalDetailOutsideClickListener(DialogMedalDetail dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
