/*
 * Speaker click handler that reads the captured question's English word aloud. It casts the parent
 * activity to TtsBaseActivity, so the fragment must be hosted by one.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.network.model.HDQuestionModel;

class FrogEventSpeakClickListener implements View.OnClickListener {
    final HDFrogEventFragment fragment;
    final HDQuestionModel question;

    FrogEventSpeakClickListener(HDFrogEventFragment fragment, HDQuestionModel question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        ((TtsBaseActivity) fragment.getParentActivity()).speakWord(question.english);
    }
}
