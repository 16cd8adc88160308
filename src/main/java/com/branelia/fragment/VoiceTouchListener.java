/*
 * Handles hold-to-talk recording from touches on the record button. A press starts the recorder
 * and the animation and sets three flags to true, and moving more than 150 px above the button
 * marks the gesture as cancelled. On release or cancel the recorder stops, and the clip is sent as
 * a type-3 message only if the finger ended in range, the 60-second limit was not hit and at least
 * one second passed. The flags are shared with VoiceTimerRunnable through the fragment.
 */
package com.branelia.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ToastUtils;
import com.branelia.util.ViewUtils;

/**
 * 语音按钮触摸事件监听器
 * 
 */
class VoiceTouchListener implements View.OnTouchListener {

		final GroupChatFragment fragment;

		VoiceTouchListener(GroupChatFragment fragment){
			this.fragment=fragment;
		}
	
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ViewUtils.setGrayFilter(fragment.recordButton);
				// All three flags start true on each press; any one cleared later blocks the send.
				fragment.isInRange = true;
				fragment.isTimeAvailable = true;
				fragment.isLongEnough = true;
				fragment.voiceAnim.setVisibility(View.VISIBLE);
				fragment.voiceAnimation.start();
				fragment.startRecord();
				break;
			case MotionEvent.ACTION_MOVE:
				// Y is relative to the button, so negative values are above it; e.g. -160 cancels
				// while -140 stays in range.
				if (event.getY() < -(100 + 50f)) {
					fragment.voiceAnimation.stop();
					fragment.voiceAnim.setImageResource(R.drawable.cancel_voice);
					fragment.isInRange = false;
				} else {
					fragment.voiceAnim.setImageResource(R.drawable.voice_anim);
					// Setting the image resource replaces the drawable, so the field is refreshed
					// to the one now shown before it is started.
					fragment.voiceAnimation = (AnimationDrawable) fragment.voiceAnim.getDrawable();
					fragment.voiceAnimation.start();
					fragment.isInRange = true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				ViewUtils.clearGrayFilter(fragment.recordButton);
				fragment.voiceAnim.setVisibility(View.GONE);
				fragment.voiceAnimation.stop();
				if (null != fragment.recorder) {
					fragment.stopRecord();
				}
				// Whole seconds since recordStartTime; e.g. a hold of 800 ms gives 0 and counts as
				// too short.
				int second = (int) ((System.currentTimeMillis() - fragment.recordStartTime) / 1000);
				// No short-time toast is shown when the gesture was cancelled by sliding away.
				if (second < 1 && fragment.isInRange) {
					ToastUtils.showToast(fragment.getActivity(), R.string.short_time);
					fragment.isLongEnough = false;
				}
				if (fragment.isInRange && fragment.isTimeAvailable && fragment.isLongEnough) {
					// 3: 语音消息
					fragment.sendMessage(3, fragment.encodeRecordBase64());
				}
				// Removes any pending time-limit check so it cannot stop the recorder or show a
				// toast after release.
				fragment.handler.removeCallbacks(fragment.voiceTimerRunnable);
				break;
			default:
				break;
			}
			// Returning true keeps this listener receiving the rest of the gesture's events.
			return true;
		}
	
}
