/*
 * Passes each integer from an IntegerObserver5 notification to the demo screen's switchTab,
 * choosing which tab it shows.
 */
package com.branelia.library;

import com.branelia.event.IntegerObserver5;

class PlayIndexListener implements IntegerObserver5 {

    private final WatchTvActivityDemo demo;

    PlayIndexListener(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void notify(Integer msg) {
        onIndex(msg);
    }

    public void onIndex(Integer which) {
        demo.switchTab(which);
    }
}
