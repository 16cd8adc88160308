/*
 * While recording, reposts activity.recordTimer one second later until 60 seconds have passed
 * since recordStartTime. When recording is false, it does nothing.
 */
package com.branelia.library;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ToastUtils;

class VoiceTimeLimitRunnable implements Runnable {
	final ChatBaseActivity activity;
	
	VoiceTimeLimitRunnable(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void run() {
		if (activity.recording) {
			// 60 second recording limit
			int time = 60 - (int) ((SystemClock.uptimeMillis() - activity.recordStartTime) / 1000);
			// Example: 59,400 ms elapsed gives 60 - 59 = 1, so it checks again; at 60,100 ms it
			// gives 0, shows the limit toast and stops.
			if (time > 0) {
				activity.handler.postDelayed(activity.recordTimer, 1000);
			} else {
				ToastUtils.showToast(activity, R.string.voice_time_limit);
				activity.stopVoiceRecord();
			}
		}
	}
}
