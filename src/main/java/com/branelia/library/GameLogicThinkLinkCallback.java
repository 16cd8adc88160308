/*
 * Dialog callback that clears frozen and posts clockTicker immediately, so the countdown resumes.
 */
package com.branelia.library;

import com.branelia.widget.DialogThinkLink;

class GameLogicThinkLinkCallback implements DialogThinkLink.MyCallBack {
    final GameLogicActivity activity;

    GameLogicThinkLinkCallback(GameLogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doAction() {
        activity.frozen = false;
        activity.getHandler().post(activity.clockTicker);
    }
}
