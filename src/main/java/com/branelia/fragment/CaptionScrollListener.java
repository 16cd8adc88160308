package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.util.DateUtils;

class CaptionScrollListener implements AbsListView.OnScrollListener {
	final PeSongPlayFragment fragment;

	CaptionScrollListener(PeSongPlayFragment fragment) {
		this.fragment = fragment;
	}

	public void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Index 1 of a window location is y. labelMiddle is the label's vertical middle, e.g. top
		// 400 and height 60 give 430.
		int childCount = view.getChildCount();
		this.fragment.selectTimeText
				.getLocationInWindow(this.fragment.firstLocation);
		int labelTop = this.fragment.firstLocation[1];
		int labelMiddle = labelTop + this.fragment.selectTimeText.getHeight() / 2;
		// find the caption row lying under the middle of the time label
		for (int i = 0; i < childCount; i++) {
			View child = view.getChildAt(i);
			child
					.getLocationInWindow(this.fragment.secondLocation);
			int childTop = this.fragment.secondLocation[1];
			// A row matches when it spans labelMiddle, e.g. top 410 and height 40 covers 410 to 450.
			// The loop stops at the first match even if its holder is unusable.
			if ((childTop <= labelMiddle) && (childTop + child.getHeight() >= labelMiddle)) {
				CaptionViewHolder2 holder = (CaptionViewHolder2) child
						.getTag();
				if ((holder != null)
						&& (holder.model != null)
						&& (holder.enTitle != null)) {
					// The start time is kept as the tag so CaptionClickListener can seek to it.
					this.fragment.selectTimeText
							.setTag(Integer.valueOf(holder.model
									.getStartTime()));
					this.fragment.selectTimeText.setText(DateUtils
							.formatElapsedMinSec(holder.model
									.getStartTime()));
				}
				break;
			}
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A touch-started scroll enters caption mode and cancels the hide, while anything else
		// schedules hideRunnable in 10 s.
		if ((this.fragment.isPrepared) && (scrollState != SCROLL_STATE_IDLE)) {
			this.fragment.setCaptionMode(true);
			this.fragment.getHandler().removeCallbacks(
					this.fragment.hideRunnable);
		} else {
			this.fragment.getHandler()
					.postDelayed(this.fragment.hideRunnable, 10000L);
		}
		// This is cleared after every state change, so only the first change after a touch counts.
		this.fragment.isPrepared = false;
	}

}
