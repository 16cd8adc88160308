/*
 * Forwards each boolean notification to the activity's setContentVisible, so the observed flag
 * directly shows or hides that content.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver20;

class ActivityFlagListener implements BooleanObserver20 {
    final WatchTvActivity activity;

    ActivityFlagListener(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    public void applyFlag(Boolean bool) {
        // Unboxing means a null notification throws NullPointerException here.
        this.activity.setContentVisible(bool.booleanValue());
    }

    @Override
    public void notify(Boolean obj) {
        applyFlag(obj);
    }
}
