/*
 * Observer that passes each Integer it is notified with, through handleValue, to
 * setBackgroundLevel on GameLogicActivity.
 */
package com.branelia.library;

import com.branelia.event.IntegerObserver;

class GameLogicIntegerListener implements IntegerObserver {
    final GameLogicActivity activity;

    GameLogicIntegerListener(GameLogicActivity activity) {
        this.activity = activity;
    }

    public void handleValue(Integer integer) {
        activity.setBackgroundLevel(integer);
    }

    @Override
    public void notify(Integer o) {
        handleValue(o);
    }
}
