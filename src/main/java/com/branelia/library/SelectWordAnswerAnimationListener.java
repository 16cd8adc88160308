/*
 * Finishes an answer animation in the select-word game. It marks the current child, toggles the
 * success tag and shows the result.
 */
package com.branelia.library;

import android.animation.Animator;
import android.view.View;

class SelectWordAnswerAnimationListener implements Animator.AnimatorListener {
    final GameSelectWordActivity activity;
    final boolean correct;

    SelectWordAnswerAnimationListener(GameSelectWordActivity activity, boolean correct) {
        this.activity = activity;
        this.correct = correct;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.animating = false;
        // State 1 means correct and 2 means wrong. The popup dismiss listener counts a pass only
        // when every child is 1.
        activity.currentChild.state = correct ? 1 : 2;
        if (correct) {
            activity.successTag.setVisibility(View.VISIBLE);
        } else {
            activity.successTag.setVisibility(View.GONE);
        }
        activity.showResult(correct);
        if (correct) {
            // On a correct answer the word is spoken again after 200 ms. This delay is posted on
            // the activity handler, so the next-page dismiss listener's callback purge drops it if
            // the popup closes first.
            activity.getHandler().postDelayed(new SelectWordDelayedSpeakRunnable(this), 200L);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
