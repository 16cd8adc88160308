/*
 * Mic button handler that toggles between starting and ending an answer; the fragment's answering
 * flag picks the branch, and this listener only reads it, never sets it.
 */
package com.branelia.fragment;

import android.view.View;

class FrogEventActionClickListener implements View.OnClickListener {
    final HDFrogEventFragment fragment;

    FrogEventActionClickListener(HDFrogEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.answering) {
            // 开始回答

            fragment.bubbleLayout.setVisibility(View.GONE);
            fragment.mStarLayout.setVisibility(View.INVISIBLE);
            // The bubble and star row are hidden and loseStars is called before recognition
            // starts, so the previous result is cleared first.
            fragment.loseStars();
            fragment.startAnswerRecognition();
        } else {
            // 结束回答
            fragment.setMicTrumpet(true);
            fragment.setMicAnimationVisible(false);
            fragment.stopRecognition();
        }
    }
}
