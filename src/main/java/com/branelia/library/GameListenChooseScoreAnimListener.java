/*
 * Score animation listener for GameListenChooseActivity. When the animation ends, it clears
 * animating, increments one counter chosen by the fixed correct flag, and shows feedback.
 */
package com.branelia.library;

import android.animation.Animator;

class GameListenChooseScoreAnimListener implements Animator.AnimatorListener {
    final GameListenChooseActivity activity;
    final boolean correct;

    GameListenChooseScoreAnimListener(GameListenChooseActivity activity, boolean correct) {
        this.activity = activity;
        this.correct = correct;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.animating = false;
        if (correct) {
            activity.resultCorrectCount++;
        } else {
            // A wrong answer increments resultTotalCount, which
            // GameListenChoosePopupDismissListener checks before recording the game.
            activity.resultTotalCount++;
        }

        activity.showResultFeedback(correct);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
