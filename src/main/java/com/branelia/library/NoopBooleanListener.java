/*
 * Receives BooleanObserver11 notifications and unboxes the flag, but takes no action for either
 * value.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver11;

class NoopBooleanListener implements BooleanObserver11 {

    private final WatchTvActivityDemo demo;

    NoopBooleanListener(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void notify(Boolean msg) {
        onFlag(msg);
    }

    public void onFlag(Boolean flag) {
        if (flag) {
        }
    }

}
