/*
 * On click, opens ListenActivity from the watching activity with its listenModel and a true flag,
 * reaching both through the dismiss listener that created it.
 */
package com.branelia.library;

import android.view.View;

class ColorEggsClickListener implements View.OnClickListener {
    final ColorEggsDismissListener parent;

    ColorEggsClickListener(ColorEggsDismissListener colorEggsDismissListener) {
        this.parent = colorEggsDismissListener;
    }

    @Override
    public void onClick(View view) {
        ListenActivity.start(this.parent.activity, this.parent.activity.listenModel, true);
    }
}
