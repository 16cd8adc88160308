/*
 * Time-limit check for voice recording. It reposts itself through the fragment's handler once a
 * second until 60 seconds have passed since recordStartTime, then stops the recorder, clears
 * isTimeAvailable so VoiceTouchListener will not send, hides the animation and shows the limit
 * toast. Nothing happens while isRecording is true.
 */
package com.branelia.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ToastUtils;

class VoiceTimerRunnable implements Runnable {
	
		final GroupChatFragment fragment;
		
		VoiceTimerRunnable(GroupChatFragment fragment){
			this.fragment=fragment;
		}
	
		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public void run() {
			if (!fragment.isRecording) {
				final int MAX_DURATION = 60;
				// Elapsed time is truncated to whole seconds; e.g. 59.9 s gives 59 and leaves 1,
				// so the limit applies from the first check at 60 s or later.
				int second = (int) ((System.currentTimeMillis() - fragment.recordStartTime) / 1000);
				int leftSeconds = MAX_DURATION - second;
				if (leftSeconds > 0) {
					// 每隔1秒检查是否超时
					fragment.handler.postDelayed(fragment.voiceTimerRunnable, 1000);
				} else {
					if (null != fragment.recorder) {
						fragment.stopRecord();
					}
					fragment.isTimeAvailable = false;
					fragment.voiceAnim.setVisibility(View.GONE);
					if (fragment.voiceAnimation.isRunning()) {
						fragment.voiceAnimation.stop();
					}
					ToastUtils.showToast(fragment.getActivity(), R.string.voice_time_limit);
				}
			}
		}
	
}
