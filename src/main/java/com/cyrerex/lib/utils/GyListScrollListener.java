/*
 * Scroll listener for list views that runs a load-more callback near the end of the list and
 * pauses ImageProxy while scrolling. onScroll runs the runnable when the last visible position is
 * within preloadNum items of the end. onScrollStateChanged resumes ImageProxy when idle and pauses
 * it during touch scroll or fling, depending on the two flags.
 */
package com.cyrerex.lib.utils;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 监听Listview 的滚动事件
 */
public class GyListScrollListener implements OnScrollListener {
    //触发load方法的preload值
    private int preloadNum;
    private Runnable runnable; // 滚动事件执行的回调函数
    private boolean pauseOnScroll = false; // Whether pause ImageLoader during
    // touch scrolling
    private boolean pauseOnFling = true; // Whether pause ImageLoader during
    // fling

    public GyListScrollListener(int preloadNum, Runnable runnable) {
        // Defaults: images keep loading while dragging and pause during a fling.
        this(preloadNum, runnable, false, true);
    }

    public GyListScrollListener(int preloadNum, Runnable runnable,
                                boolean pauseOnScroll, boolean pauseOnFling) {
        this.preloadNum = preloadNum;
        if (this.preloadNum <= 0) {
            this.preloadNum = 1;
        }
        this.runnable = runnable;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // lastItem is one past the last visible position. With 20 items and preloadNum 3, the
        // runnable runs while lastItem is 17, 18 or 19, and not once it reaches 20. It runs on
        // every onScroll call inside that window, so the runnable must cope with repeated calls.
        int lastItem = firstVisibleItem + visibleItemCount;

        if (runnable != null) {
            if (lastItem >= totalItemCount - preloadNum
                    && lastItem < totalItemCount) {
                runnable.run();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                ImageProxy.resume();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    ImageProxy.pause();
                }
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    ImageProxy.pause();
                }
                break;
        }
    }

}
