/*
 * Drives the speaking-finish screen's video controls from player events. Once the player is
 * prepared, it sizes the seek bar in whole seconds and attaches the seek listener. Progress events
 * move the bar and show the remaining time. When playback completes, it rewinds and may show the
 * next-step notice. Rendering start or buffering end starts the video and then pauses it 10 ms
 * later.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.util.TimeFormatUtils;
import com.branelia.widget.SpeakFinishNextNoticeWindow;
import com.belbebex.guaeng.R;
import com.belbebex.sdk.widget.VideoPlayerListener2;
import com.cyrerex.lib.utils.GyLog;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoPlayerListener implements VideoPlayerListener2 {
	final SpeakFinishActivity activity;
	VideoPlayerListener(SpeakFinishActivity baseActivity) {
		activity = baseActivity;
	}
	
	@Override
	public void onBuffering(int percent) {
		GyLog.d("SpeakFinishActivity", "--------------------onBufferingUpdate()");
	}

	@Override
	public void onInfo2(int what, int extra) {
		GyLog.d("SpeakFinishActivity", "--------------------onInfo()");
		// Each of these events starts playback and posts DelayedVideoResumeTask, so the video
		// pauses again 10 ms later.
		if (what == tv.danmaku.ijk.media.player.IjkMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ||
			what == tv.danmaku.ijk.media.player.IjkMediaPlayer.MEDIA_INFO_BUFFERING_END) {
			activity.videoPlayerView.start();
			activity.getHandler().postDelayed(new DelayedVideoResumeTask(this), 10);
		}
	}
	
	@Override
	public void onPrepared2(IMediaPlayer mp) {
		GyLog.d("SpeakFinishActivity", "--------------------onPrepared()");
		// Without sceneInfo the seek bar and time label are left unset.
		if (activity.sceneInfo == null) {
			return;
		}
		
		GyLog.d("SpeakFinishActivity", "duration-----------------" + mp.getDuration());
		// The cast applies before the division, so a 95500 ms duration gives a maximum of 95
		// seconds.
		activity.mSeekbarProgress.setMax((int) mp.getDuration() / 1000);
		activity.mSeekbarProgress.setProgress(0);
		activity.mSeekbarProgress.setSecondaryProgress(0);
		// A new seek listener is attached on each prepare, bound to the same bar.
		activity.mSeekbarProgress.setOnSeekBarChangeListener(new ProgressSeekListener(activity, activity.mSeekbarProgress));

		activity.mVideoTime.setText(TimeFormatUtils.formatMinutesSeconds((int) mp.getDuration() / 1000));
	}
	
	@Override
	public void onStart() {
		GyLog.d("SpeakFinishActivity", "--------------------onVideoPlay()");
	}
	
	@Override
	public void onPause() {
		GyLog.d("SpeakFinishActivity", "--------------------onVideoPause()");
	}

	@Override
	public void onCompleted() {
		GyLog.d("SpeakFinishActivity", "--------------------onCompletion()");
		activity.playBtn.setImageResource(R.drawable.speakfinish_play_icon);
		activity.frameImg.setVisibility(View.VISIBLE);
		// Rewinding to 0 makes the next play start from the beginning.
		activity.videoPlayerView.seekTo(0L);

		// The notice appears only during the novice guide, when noticeShown is false and the
		// screen is not in full screen.
		if (activity.noviceGuide && !activity.noticeShown && !activity.fullScreen) {
			SpeakFinishNextNoticeWindow.showWindow(activity, new ReplayClickListener(this));
		}
	}

	@Override
	public void onError2(int what, int extra) {
		GyLog.d("SpeakFinishActivity", "--------------------onError()");
		
	}

	@Override
	public void onProgress(long durationTime, long currentPos) {
		GyLog.d("SpeakFinishActivity", "--------------------onProgessUpdate()---currentPos:" + currentPos);
		// The bar counts seconds: a position of 15400 ms sets it to 15.
		activity.mSeekbarProgress.setProgress((int) currentPos / 1000);
		// A position at or past the end counts as 0, so the label shows the full length. For
		// example, a position of 15000 in a 60000 ms video leaves 45000 ms, shown from 45 seconds.
		long currentTime = (currentPos >= durationTime) ? 0 : currentPos;
		long remainTime = durationTime - currentTime;
		
		activity.mVideoTime.setText(TimeFormatUtils.formatMinutesSeconds((int) (remainTime / 1000)));
		
	}
}
