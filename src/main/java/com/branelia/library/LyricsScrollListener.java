package com.branelia.library;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.util.DateUtils;

/**
 * Tracks manual lyric browsing. During a scroll it copies the caption under selectTimeTv's middle
 * into that view's tag and text. On state changes it enters lyric mode for user scrolls, or else
 * schedules hiding ten seconds later.
 */
class LyricsScrollListener implements AbsListView.OnScrollListener {

    final PeSongPlayActivity activity;

    LyricsScrollListener(PeSongPlayActivity owner) {
        activity = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int childCount = view.getChildCount();
        activity.selectTimeTv.getLocationInWindow(activity.locationBuf);
        int top = activity.locationBuf[1];
        // Window coordinates put the label and the rows in one frame. For example, a label at top
        // 600 with height 40 has its middle at 620, which matches a row spanning 580 to 680.
        int middle = top + activity.selectTimeTv.getHeight() / 2;
        for (int i = 0; i < childCount; ++i) {
            View child = view.getChildAt(i);
            child.getLocationInWindow(activity.locationBuf2);
            if (activity.locationBuf2[1] <= middle && activity.locationBuf2[1] + child.getHeight() >= middle) {
                CaptionViewHolder holder = (CaptionViewHolder) child.getTag();
                if (holder != null && holder.caption != null && holder.enTitleView != null) {
                    activity.selectTimeTv.setTag(holder.caption.getStartTime());
                    activity.selectTimeTv.setText(DateUtils.formatElapsedMinSec(holder.caption.getStartTime()));
                }

                break;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.isBound && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.setLyricMode(true);
            activity.getHandler().removeCallbacks(activity.hideLyricRunnable);
        } else {
            activity.getHandler().postDelayed(activity.hideLyricRunnable, 10 * 1000);
        }
        // Clearing the touch flag means only the first state change after a touch-down counts as
        // user-driven.
        activity.isBound = false;
    }

}
