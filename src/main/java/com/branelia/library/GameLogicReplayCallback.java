/*
 * Replay callback that the countdown hands to logicView when time runs out. It stops the
 * activity's media player.
 */
package com.branelia.library;

import com.branelia.widget.gamelogic.GyLogicView;

class GameLogicReplayCallback implements GyLogicView.ReplayCallBack {
    final GameLogicCountdownRunnable parent;

    GameLogicReplayCallback(GameLogicCountdownRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void replayGameTime() {
        parent.activity.stopMediaPlayer();
    }
}
