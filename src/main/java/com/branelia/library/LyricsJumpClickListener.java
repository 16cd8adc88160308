/*
 * Seeks playback to the caption start time that the scroll listener stored on selectTimeTv's tag,
 * then leaves lyric mode. With no tag set, the click is ignored.
 */
package com.branelia.library;

import android.view.View;

class LyricsJumpClickListener implements View.OnClickListener {

	final PeSongPlayActivity activity;
	
	LyricsJumpClickListener(PeSongPlayActivity owner) {
		activity = owner;
	}
	
	@Override
    public void onClick(View v) {
    	if (activity.selectTimeTv.getTag() != null) {
    		int startTime = (int) activity.selectTimeTv.getTag();
    		activity.playAt(startTime);
            activity.setLyricMode(false);
    	}
    	
    }
}
