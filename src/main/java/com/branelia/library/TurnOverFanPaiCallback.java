/*
 * Callback from the pair-success popup in the turn-over game.
 */
package com.branelia.library;

import com.branelia.widget.FanPaiSuccessPopupwindow;

class TurnOverFanPaiCallback implements FanPaiSuccessPopupwindow.TurnOverCallBack {
    final GameTurnOverActivity activity;

    TurnOverFanPaiCallback(GameTurnOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doAction() {
        // If every card is finished, the finish flow runs 200 ms later through
        // TurnOverLinkUpRunnable. Otherwise the timer is unfrozen and its runnable is posted again
        // 1000 ms later, restarting the countdown.
        if (activity.isAllFinished()) {
            activity.getHandler().postDelayed(new TurnOverLinkUpRunnable(this), 200);
        } else {
            activity.time_is_frozening = false;
            activity.stopMediaPlayer();
            activity.getHandler().postDelayed(activity.runnable, 1000);
        }

    }
}
