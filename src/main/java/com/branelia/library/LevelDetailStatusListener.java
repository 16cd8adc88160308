package com.branelia.library;

import com.branelia.event.IntegerObserver3;

/**
 * Observes integer status events for the level detail screen. handleStatus tests for status 0 with
 * an adapter, a selected index and a current scene, and takes no action in either case.
 */
class LevelDetailStatusListener implements IntegerObserver3 {
    final LevelDetailActivity activity;

    LevelDetailStatusListener(LevelDetailActivity levelDetailActivity) {
        activity = levelDetailActivity;
    }

    public void handleStatus(Integer status) {
        // Comparing the Integer to 0 unboxes it, so a null status throws NullPointerException.
        if (status == 0 && activity.adapter != null && activity.currentIndex != -1 && activity.currentScene != null) {//logic empty
        }
    }

    @Override
    public void notify(Integer o) {
        handleStatus(o);
    }
}
