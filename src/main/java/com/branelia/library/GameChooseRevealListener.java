/*
 * Listener for the reveal animation after an answer in GameChooseActivity. The correct flag is
 * fixed at construction and decides the state, result and speech applied when the animation ends.
 */
package com.branelia.library;

import android.animation.Animator;

class GameChooseRevealListener implements Animator.AnimatorListener {
    final GameChooseActivity activity;
    final boolean correct;

    GameChooseRevealListener(GameChooseActivity activity, boolean correct) {
        this.activity = activity;
        this.correct = correct;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.isDragging = false;
        // state 1 marks a correct answer, 2 a wrong one
        activity.currentItem.state = correct ? 1 : 2;
        activity.showResult(correct);
        if (correct) {
            // Only a correct answer is spoken, 200 ms after showResult runs, through
            // GameChooseAnswerRunnable. A wrong answer gets no speech.
            activity.getHandler().postDelayed(new GameChooseAnswerRunnable(this), 200);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
