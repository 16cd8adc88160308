/*
 * Start button handler that tells HDFrogEventFragment to begin the question sequence through
 * startQuestions.
 */
package com.branelia.fragment;

import android.view.View;

class FrogEventStartClickListener implements View.OnClickListener {
    final HDFrogEventFragment fragment;

    FrogEventStartClickListener(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startQuestions();
    }
}
