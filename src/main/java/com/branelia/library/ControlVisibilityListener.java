/*
 * Relays each BooleanObserver20 notification unchanged to the demo screen's setMenuVisible, so the
 * notified flag sets the menu's visibility.
 */
package com.branelia.library;

import com.branelia.event.BooleanObserver20;

class ControlVisibilityListener implements BooleanObserver20 {

    private WatchTvActivityDemo demo;

    public ControlVisibilityListener(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void notify(Boolean msg) {
        onToggle(msg);
    }

    public void onToggle(Boolean show) {
        demo.setMenuVisible(show);
    }
}
