/*
 * Delayed task for a caption row that clears the caption's coin count, hides the coin icon and
 * shows the coin text; unlike AutoListenRunnable it keeps the text visible and taps nothing.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.network.model.HDCaptionModel;

class CoinShowRunnable implements Runnable {

	final CaptionListAdapter adapter;
	
	final HDCaptionModel caption;
	
	final CaptionViewHolder holder;
	
	CoinShowRunnable(CaptionListAdapter adapter,HDCaptionModel caption,CaptionViewHolder holder) {
		this.adapter = adapter;
		this.caption = caption;
		this.holder = holder;
	}
	
	@Override
	public void run() {
	
		caption.showCoinNum = 0;
		holder.coinIcon.setVisibility(View.GONE);
		holder.coinText.setVisibility(View.VISIBLE);
	}

}
