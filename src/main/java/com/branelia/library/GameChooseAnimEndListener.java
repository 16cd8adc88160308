/*
 * Animator listener for GameChooseActivity that clears isDragging when an animation ends. The
 * start, cancel and repeat callbacks do nothing.
 */
package com.branelia.library;

import android.animation.Animator;

class GameChooseAnimEndListener implements Animator.AnimatorListener {
    final GameChooseActivity activity;

    GameChooseAnimEndListener(GameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.isDragging = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
