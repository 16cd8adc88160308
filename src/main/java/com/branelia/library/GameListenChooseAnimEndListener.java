/*
 * Animator listener for GameListenChooseActivity that clears the animating flag when an animation
 * ends. GameListenChooseTouchListener ignores touches while that flag is set.
 */
package com.branelia.library;

import android.animation.Animator;

class GameListenChooseAnimEndListener implements Animator.AnimatorListener {
    final GameListenChooseActivity activity;

    GameListenChooseAnimEndListener(GameListenChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
