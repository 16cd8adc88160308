/*
 * Click listener for MedalActivity whose onClick does nothing, so a view it is attached to becomes
 * clickable without any effect.
 */
package com.branelia.library;

import android.view.View;

class MedalEmptyClickListener implements View.OnClickListener {
    final MedalActivity activity;

    MedalEmptyClickListener(MedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // empty method
    }
}
