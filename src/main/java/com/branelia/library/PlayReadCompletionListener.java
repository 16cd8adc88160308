/*
 * When a reading clip finishes in auto-start mode and the activity is not paused, schedules the
 * follow-along recording prompt one second later.
 */
package com.branelia.library;

import android.media.MediaPlayer;

class PlayReadCompletionListener implements MediaPlayer.OnCompletionListener {

	final PlayReadActivity activity;
	
	PlayReadCompletionListener(PlayReadActivity owner) {
		activity = owner;
	}
	@Override
    public void onCompletion(MediaPlayer mp) {
    	// 播放完成后，弹出录音提示窗，提示用户跟读
    	if (activity.autoStart && !activity.paused) {
    		activity.getHandler().postDelayed(new ShowRecordNoticeRunnable(this), 1000);
    	}
    	
    }
}
