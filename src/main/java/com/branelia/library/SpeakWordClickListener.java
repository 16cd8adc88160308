/*
 * Opens the word dialog for the current question's English word. With no loaded cards it shows a
 * no-card toast instead, and with no current question it does nothing.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class SpeakWordClickListener implements View.OnClickListener {

	final PlayReadActivity activity;
	
	SpeakWordClickListener(PlayReadActivity owner) {
		activity = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (PlayReadActivity.questionList.size() <= 0) {
			activity.showToast(activity.getString(R.string.notify_no_card));
			return;
		}
		if (activity.currentQuestion != null) {
			activity.showWordDialog(activity.currentQuestion.english);
		}
	}
}
