/*
 * Animator listener that sets a given view to GONE once its animation ends; start, repeat and
 * cancel callbacks do nothing.
 */
package com.branelia.library;

import android.animation.Animator;
import android.view.View;

class HideOnAnimationEndListener implements Animator.AnimatorListener {

    private final WatchTvActivityDemo demo;

    private final View view;

    HideOnAnimationEndListener(WatchTvActivityDemo demo, View view) {
        this.demo = demo;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the end callback hides the view; since a cancelled Animator also reports end, a
        // cancel still leaves it gone.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

}
