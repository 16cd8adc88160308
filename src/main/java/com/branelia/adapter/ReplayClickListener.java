/*
 * Replay-icon handler that asks the adapter's listener to hide the caption icon for the row's
 * caption, passing the replay icon view; with no listener a tap does nothing.
 */
package com.branelia.adapter;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {

	final CaptionListAdapter adapter;
	
	final CaptionViewHolder holder;
	
	ReplayClickListener(CaptionListAdapter adapter,CaptionViewHolder holder) {
		this.adapter = adapter;
    	this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.hideCaptionIcon(holder.caption, holder.replayIcon);
		}
	}

}
