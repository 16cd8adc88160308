/*
 * Forwards each integer from an IntegerObserver5 notification to the watch screen's switchTab, so
 * the notified index selects a tab there.
 */
package com.branelia.library;

import com.branelia.event.IntegerObserver5;

class ActivityIndexListener implements IntegerObserver5 {

    final WatchTvActivity activity;

    ActivityIndexListener(WatchTvActivity activity) {
        this.activity = activity;
    }

    public void applyIndex(Integer position) {
        activity.switchTab(position);
    }

    @Override
    public void notify(Integer msg) {
        applyIndex(msg);
    }

}
