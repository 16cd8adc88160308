/*
 * Handles taps on a lesson list whose row 0 is the read-along entry and whose row n shows
 * lessons[n-1].
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.library.PlayReadActivity;
import com.branelia.network.model.HDLessonInfoModel;
import com.cyrerex.lib.utils.GyLog;

class LessonItemClickListener implements AdapterView.OnItemClickListener {

	final LessonListFragment fragment;

	LessonItemClickListener(LessonListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored until the fragment has a speakPartFragment to hand the lesson to.
		if (fragment.speakPartFragment == null) {
			return;
		}

		GyLog.e("position-------", position + "");
		if(position < 0) {
			return;
		}
		// Row 0 opens PlayReadActivity for the current scene and does not select a lesson.
		if(position == 0) {
			PlayReadActivity.launchWithResponse(fragment.getActivity(), fragment.curScene.sceneId, fragment.sceneInfoResponse);
			return;
		}
		fragment.speakPartFragment.lessonSelected = true;
		// Row 3, for example, selects lessons[2], the same offset LessonListAdapter uses.
		HDLessonInfoModel model = fragment.lessons.get(position - 1);
		fragment.speakPartFragment.setLessonModel(model);
		fragment.speakPartFragment.showLessonListPage(false);
	}
}
