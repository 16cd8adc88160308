package com.branelia.library;

class RankSelectRunnable implements Runnable {
    RankSelectRunnable(RankActivity activity) {

        this.activity = activity;

    }
    @Override
    public void run() {
        // Reads currentPage when run, so the value last set before execution wins.
        activity.rankPager.setCurrentItem(activity.currentPage);
    }
    final RankActivity activity;
}
