/*
 * Finishes an answer animation in the reading game. It tallies the answer using the correct flag
 * given at construction, then shows the result.
 */
package com.branelia.library;

import android.animation.Animator;

class ReadingAnswerAnimationListener implements Animator.AnimatorListener {
    final GameReadingComprehensionActivity activity;
    final boolean correct;

    ReadingAnswerAnimationListener(GameReadingComprehensionActivity activity, boolean correct) {
        this.activity = activity;
        this.correct = correct;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    /**
     * Touch is re-enabled first, then the answer is counted and passed to showResult.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        activity.animating = false;
        if (correct) {
            // A right answer adds to rightCount and a wrong one adds to totalCount.
            // ReadingPopupDismissListener treats a totalCount of 0 as no wrong answers.
            activity.rightCount++;
        } else {
            activity.totalCount++;
        }
        activity.showResult(correct);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
