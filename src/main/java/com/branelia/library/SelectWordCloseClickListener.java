/*
 * Finishes the select-word activity when its close view is clicked, ending the game screen.
 */
package com.branelia.library;

import android.view.View;

class SelectWordCloseClickListener implements View.OnClickListener {
    final GameSelectWordActivity activity;

    SelectWordCloseClickListener(GameSelectWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
