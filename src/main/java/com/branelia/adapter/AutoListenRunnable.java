/*
 * Delayed task for a caption row that clears the caption's coin count and hides the coin icon and
 * text, then, when the caption has autoListen set, taps the row's play button in code so that
 * button's own listener runs.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.network.model.HDCaptionModel;

class AutoListenRunnable implements Runnable {

	final CaptionListAdapter adapter;
	
	final HDCaptionModel caption;
	
	final CaptionViewHolder holder;
	
	AutoListenRunnable(CaptionListAdapter adapter,HDCaptionModel caption,CaptionViewHolder holder) {
		this.adapter = adapter;
		this.caption = caption;
		this.holder = holder;
	}
	
	@Override
	public void run() {
		caption.showCoinNum = 0;
		holder.coinIcon.setVisibility(View.GONE);
		holder.coinText.setVisibility(View.GONE);
		if (caption.autoListen) {
			holder.playButton.performClick();
		}
	}

}
