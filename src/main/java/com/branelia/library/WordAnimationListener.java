/*
 * Shows a word when its animation ends. The word bean is fixed at construction. At the end the
 * word is displayed, the star row is hidden and loseStars is called, in that order; start and
 * repeat do nothing.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

import com.branelia.network2.bean.WordsBean;

class WordAnimationListener implements Animation.AnimationListener {
    final WordsBean wordsBean;
    final FrogFollowWordActivity activity;

    WordAnimationListener(FrogFollowWordActivity activity, WordsBean wordsBean) {
        this.activity = activity;
        this.wordsBean = wordsBean;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.showWord(wordsBean);
        // The star row is hidden only after the new word is displayed.
        activity.mStarlayout.setVisibility(View.INVISIBLE);
        activity.loseStars();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
