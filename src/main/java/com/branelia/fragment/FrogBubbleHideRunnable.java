/*
 * When run, hides the speech bubble and then moves the fragment on to the next question, in that
 * order.
 */
package com.branelia.fragment;

import android.view.View;

class FrogBubbleHideRunnable implements Runnable {
    final HDFrogEventFragment fragment;

    FrogBubbleHideRunnable(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.bubbleLayout.setVisibility(View.GONE);
        fragment.nextQuestion();
    }
}
