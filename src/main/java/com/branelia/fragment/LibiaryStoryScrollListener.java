package com.branelia.fragment;

import android.widget.AbsListView;

/**
 * Tracks how far the story list is scrolled, from 0 at the top to 1 once the first row has left
 * the screen.
 */
class LibiaryStoryScrollListener implements AbsListView.OnScrollListener {

    final LibiaryStoryFragment fragment;

    LibiaryStoryScrollListener(LibiaryStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 0 || view.getChildCount() == 0) {
            fragment.scrollAlpha = firstVisibleItem > 0 ? 1 : 0;
        } else {
            int height = view.getChildAt(0).getHeight();
            fragment.scrollAlpha = height == 0 ? 0 : Math.min(1f, -view.getChildAt(0).getTop() / (float) height);
        }
    }
}
