/*
 * Receives boolean notifications through the observer interface and hands each one to handleFlag,
 * keeping a reference to the watching activity.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver11;

class BooleanFlagListener implements BooleanObserver11 {
    final WatchTvActivity activity;

    BooleanFlagListener(WatchTvActivity watchTvActivity) {
        this.activity = watchTvActivity;
    }

    public void handleFlag(Boolean bool) {
        // A null Boolean throws here on unboxing.
        if (bool.booleanValue()) {
        }
    }

    @Override
    public void notify(Boolean obj) {
        handleFlag(obj);
    }
}
