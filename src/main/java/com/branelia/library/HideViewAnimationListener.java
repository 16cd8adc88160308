/*
 * Hides a given view with GONE when an Animator finishes, so an exit animation ends with the view
 * also removed from layout; the start, repeat and cancel callbacks do nothing.
 */
package com.branelia.library;

import android.animation.Animator;
import android.view.View;

class HideViewAnimationListener implements Animator.AnimatorListener {
    final WatchTvActivity activity;
    final View view;

    HideViewAnimationListener(WatchTvActivity watchTvActivity, View view) {
        this.activity = watchTvActivity;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    /**
     * Animator.cancel also ends the animation, so a cancelled animation hides the view too.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
