/*
 * Runnable that preloads the next question's picture into the hidden nextQuestionPic view, so it
 * is ready before the fragment moves on.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.HDQuestionModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class FrogEventPreloadRunnable implements Runnable {
    final HDFrogEventFragment fragment;

    FrogEventPreloadRunnable(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // It runs only while the fragment still has a parent activity and a view; if the screen
        // has already been closed, nothing is touched.
        if (fragment.getParentActivity() != null && fragment.getView()!=null) {//界面主动关闭了
            fragment.nextQuestionPic.setVisibility(View.INVISIBLE);
            int currentIndex = HDFrogEventFragment.questions.indexOf(fragment.currentQuestion);
            // The image loads only when the current question is in the list and is not the last
            // one. With 5 questions and the current one at index 4, nothing loads. With a current
            // question missing from the list, indexOf gives -1 and nothing loads.
            if (currentIndex >= 0 && currentIndex < HDFrogEventFragment.questions.size() - 1) {
                HDQuestionModel nextQuestion = HDFrogEventFragment.questions.get(currentIndex + 1);
                ImageProxy.displayImage(fragment.nextQuestionPic, nextQuestion.picture.filePath, R.drawable.frame_round_white);
            }
        }
    }
}
