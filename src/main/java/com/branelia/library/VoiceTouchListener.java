/*
 * Drives voice recording from touches on the record view: pressing starts it, and lifting or
 * cancelling stops it.
 */
package com.branelia.library;

import android.view.MotionEvent;
import android.view.View;

import com.cyrerex.lib.utils.GyLog;

class VoiceTouchListener implements View.OnTouchListener {
	final ChatBaseActivity activity;
	
	VoiceTouchListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		GyLog.d("AAAAAAAAAAAAAA", "onTouch action:" + action);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 点击录音
			activity.startRecord();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 停止录音
			activity.stopVoiceRecord();
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag more than 150 px above the view's top also stops recording.
			if (activity.recording && (event.getY() < -150)) {
				activity.stopVoiceRecord();
			}
			break;
		}
		// Consuming every event, ACTION_DOWN included, keeps MOVE and UP events coming here.
		return true;
	}
}
