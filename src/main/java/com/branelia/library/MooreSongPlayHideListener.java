/*
 * Hides the activity's notifyLayout on click using GONE, so the layout also stops taking up space.
 */
package com.branelia.library;

import android.view.View;

class MooreSongPlayHideListener implements View.OnClickListener {


    final MooreSongPlayActivity activity;

    MooreSongPlayHideListener(MooreSongPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.notifyLayout.setVisibility(View.GONE);
    }
}
