/*
 * Listener for the animation that leads into a question: when it ends it shows the captured
 * question and resets the answer area, hiding the bubble and stars and clearing the star count.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.network.model.HDQuestionModel;

class FrogEventAnswerAnimationListener implements Animation.AnimationListener {
    final HDFrogEventFragment fragment;
    final HDQuestionModel question;

    FrogEventAnswerAnimationListener(HDFrogEventFragment fragment, HDQuestionModel question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Skipped when the fragment is no longer active, so nothing is shown after leaving. The
        // mic is re-enabled only here, after the question is on screen, so answering cannot begin
        // mid-animation.
        if (fragment.isFragmentActive()) {
            fragment.showQuestion(question);
            fragment.bubbleLayout.setVisibility(View.GONE);
            fragment.mStarLayout.setVisibility(View.INVISIBLE);
            fragment.frogEventMic.setEnabled(true); // 启用mic
            fragment.loseStars();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
