/*
 * Forwards the logic view's rule-time events: onPause starts the activity's freeze and onStart
 * ends it.
 */
package com.branelia.library;

import com.branelia.widget.gamelogic.GyLogicView;

class GameLogicRuleTimeCallback implements GyLogicView.RuleTimeCallBack {
    final GameLogicActivity activity;

    GameLogicRuleTimeCallback(GameLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
        activity.startFreeze();
    }

    @Override
    public void onStart() {
        activity.endFreeze();
    }
}
