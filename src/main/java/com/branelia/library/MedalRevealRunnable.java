/*
 * Runs after the 300 ms delay posted by MedalAnimationListener. It makes the tapped item view
 * visible and enables animLayout again.
 */
package com.branelia.library;

import android.view.View;

class MedalRevealRunnable implements Runnable {
    final MedalAnimationListener wrapper;

    MedalRevealRunnable(MedalAnimationListener listener) {
        this.wrapper = listener;
    }

    @Override
    public void run() {
        wrapper.wrapper.itemView.setVisibility(View.VISIBLE);
        wrapper.wrapper.activity.animLayout.setEnabled(true);
    }
}
