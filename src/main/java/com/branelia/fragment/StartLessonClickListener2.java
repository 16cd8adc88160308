package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.HDLessonInfoModel;

import java.util.ArrayList;

/**
 * Start button handler that opens the scene's first lesson and hides the lesson list page. The
 * fragment's sceneInfoResponse must be non-null, since its lesson list is read without a check.
 */
class StartLessonClickListener2 implements View.OnClickListener {
	final SpeakPartFragment fragment;

	StartLessonClickListener2(SpeakPartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.isActive = true;

		final ArrayList<HDLessonInfoModel> lessons = fragment.sceneInfoResponse.hdLessonInfoModels;
		// When there are no lessons, nothing opens, but the fragment is still marked active and
		// the buttons are still enabled.
		if (lessons != null && lessons.size() > 0) {
			HDLessonInfoModel firstLesson = lessons.get(0);
			fragment.setLessonModel(firstLesson);
			fragment.showLessonListPage(false);
		}

		((WatchTvActivity) fragment.getActivity()).setButtonsEnabled(true);
        fragment.isSentenceNoticeShown = true;
	}
}
