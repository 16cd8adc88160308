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
     * 8 is View.GONE. Animator.cancel also ends the animation, so a cancelled animation hides the
     * view too.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
