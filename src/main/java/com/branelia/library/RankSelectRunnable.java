package com.branelia.library;

class RankSelectRunnable implements Runnable {
    RankSelectRunnable(RankActivity activity) {

        this.activity = activity;

    }
    @Override
    public void run() {
        // Reads pendingPosition when run, so the value last set before execution wins.
        activity.viewPager.setCurrentItem(activity.pendingPosition);
    }
    final RankActivity activity;
}
