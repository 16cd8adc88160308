/*
 * Prepares the preview of the next word: it hides the preview image, then loads the next word's
 * photo into it if there is one.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network2.bean.WordsBean;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class NextWordCoverRunnable implements Runnable {
    final FrogFollowWordActivity activity;

    NextWordCoverRunnable(FrogFollowWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mNextWordCover.setVisibility(View.INVISIBLE);

        // With 3 words, indexes 0 and 1 load the photo for index 1 or 2; index 2 is the last word
        // and loads nothing.
        if (activity.wordIndex >= 0 && activity.wordIndex < activity.wordsList.size() - 1) {
            WordsBean wordsBean = activity.wordsList.get(activity.wordIndex + 1);
            ImageProxy.displayAvatar(activity.mNextWordCover, wordsBean.getPhoto(), R.drawable.frame_round_white);
        }
    }
}
