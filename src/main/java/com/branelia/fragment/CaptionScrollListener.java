package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.util.DateUtils;

class CaptionScrollListener implements AbsListView.OnScrollListener {
	final PeSongPlayFragment fragment;

	CaptionScrollListener(PeSongPlayFragment paramPeSongPlayFragment) {
		this.fragment = paramPeSongPlayFragment;
	}

	public void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
		// Index 1 of a window location is y. m is the label's vertical middle, e.g. top 400 and
		// height 60 give 430.
		int j = paramAbsListView.getChildCount();
		this.fragment.selectTimeText
				.getLocationInWindow(this.fragment.firstLocation);
		int k = this.fragment.firstLocation[1];
		int m = k + this.fragment.selectTimeText.getHeight() / 2;
		// find the caption row lying under the middle of the time label
		for (int n = 0; n < j; n++) {
			View localView = paramAbsListView.getChildAt(n);
			localView
					.getLocationInWindow(this.fragment.secondLocation);
			int i1 = this.fragment.secondLocation[1];
			// A row matches when it spans m, e.g. top 410 and height 40 covers 410 to 450. The
			// loop stops at the first match even if its holder is unusable.
			if ((i1 <= m) && (i1 + localView.getHeight() >= m)) {
				CaptionViewHolder2 localCaptionViewHolder2 = (CaptionViewHolder2) localView
						.getTag();
				if ((localCaptionViewHolder2 != null)
						&& (localCaptionViewHolder2.model != null)
						&& (localCaptionViewHolder2.enTitle != null)) {
					// The start time is kept as the tag so CaptionClickListener can seek to it.
					this.fragment.selectTimeText
							.setTag(Integer.valueOf(localCaptionViewHolder2.model
									.getStartTime()));
					this.fragment.selectTimeText.setText(DateUtils
							.formatElapsedMinSec(localCaptionViewHolder2.model
									.getStartTime()));
				}
				break;
			}
		}
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		// State 0 is SCROLL_STATE_IDLE. A touch-started scroll enters caption mode and cancels the
		// hide, while anything else schedules hideRunnable in 10 s.
		if ((this.fragment.isPrepared) && (paramInt != 0)) {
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
