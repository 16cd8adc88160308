/*
 * Unless no cards are loaded or recognition is running, a click cancels scheduled plays and runs
 * idleTask 300 ms later.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;

class StartReadClickListener implements View.OnClickListener {

	final PlayReadActivity activity;
	
	StartReadClickListener(PlayReadActivity owner) {
		activity = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (PlayReadActivity.questionList.size() <= 0) {
			activity.showToast(activity.getString(R.string.notify_no_card));
			return;
		}
		if (!activity.recognizing) {
			activity.cancelScheduled();
			// Removing the task before posting it keeps rapid taps from queueing idleTask twice.
			activity.getHandler().removeCallbacks(activity.idleTask);
			activity.getHandler().postDelayed(activity.idleTask, 300);
		}
	}
}
