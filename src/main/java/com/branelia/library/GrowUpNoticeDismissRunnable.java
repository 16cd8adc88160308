/*
 * Second step of the grow-up notice: posted three seconds after GrowUpNoticeRunnable sets the
 * notice image, it starts the medal animation.
 */
package com.branelia.library;

class GrowUpNoticeDismissRunnable implements Runnable {
    final GrowUpNoticeRunnable noticeRunnable;

    GrowUpNoticeDismissRunnable(GrowUpNoticeRunnable growUpNoticeRunnable) {
        this.noticeRunnable = growUpNoticeRunnable;
    }

    @Override
    public void run() {
        this.noticeRunnable.activity.startMedalAnim();
    }
}
