/*
 * Speaks a word when clicked: it holds one word bean and passes its word key to the activity's
 * speakWord.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network2.bean.WordsBean;

class FrogFollowWordClickListener implements View.OnClickListener {
    final FrogFollowWordActivity activity;
    final WordsBean wordsBean;

    FrogFollowWordClickListener(FrogFollowWordActivity activity, WordsBean wordsBean) {
        this.activity = activity;
        this.wordsBean = wordsBean;
    }

    @Override
    public void onClick(View v) {
        // The key is read at click time from the bean given at construction, not from the
        // activity's current word.
        activity.speakWord(wordsBean.getWord_key());
    }
}
